/*
 * Shows a full-screen update popup over a WebViewActivity that downloads an update package and
 * then launches the system installer. The constructor inflates the layout, builds a BeanDownload
 * record for the download URL, and wires up the progress views and action button. It then asks for
 * storage permissions at once and starts the download when they are granted. A DownloadThread runs
 * NetworkTool.download2File off the UI thread, sets the bean's final state and posts REFRESH to a
 * Handler that redraws the views. The button's action and label both follow bean.state, and the
 * first refresh that sees a completed download starts installation automatically.
 */
package com.ixmetia.versionupdate;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixmetia.R;
import com.ixmetia.activity.WebViewActivity;
import com.ixmetia.permiss.RxPermissions;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

public class UPeditionSharaedPopup extends PopupWindow implements View.OnClickListener {
    private WebViewActivity context;
    /**
     * 更新包名称
     */
    private String versionname;
    /**
     * 更新包下载地址
     */
    private String mdownloadurl;
    /**
     * 更新提示内容
     */
    private String updatecontext;
    private TextView tv_quxiao;
    private ImageView iv_guanbi;
    private View mMenuView;

    private ListView lv_neirong;
    private TextView tv_content;

    int type;
    private RelativeLayout rl_genxin;
    List<String> updatainfo;

    /**
     * Guards the automatic install in getTxt: the first completed refresh raises it to 1, it is
     * then set to 3, and it never equals 1 again, so later refreshes only relabel the button.
     */
    int installCount = 0;

    public UPeditionSharaedPopup(WebViewActivity context, String mdownloadurl, String versionname, String updatecontext, int type) {
        super(context);
        this.context = context;
        this.versionname = versionname;
        this.mdownloadurl = mdownloadurl;
        this.updatecontext = updatecontext;
        this.type = type;
        // Splits the prompt on literal '|' characters, e.g. "fix a|fix b" gives two entries; a
        // null updatecontext throws here.
        updatainfo = Arrays.asList(updatecontext.split("\\|"));
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.l_download, null);

        // The bean must exist before initViewsAndHandler, which reads it for the initial labels
        // and then starts the permission request and download.
        initBeanDownload();
        initViewsAndHandler();


        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x80000000);
        setBackgroundDrawable(dw);
    }

    /**
     * Starts waiting, with zero sizes and enable false, so the first label is the update-now text
     * and isEnable still reports true.
     */
    private void initBeanDownload() {
        bean = new BeanDownload();
        bean.name = "simu.apk";
        bean.url = mdownloadurl;
        bean.state = BeanDownload.STATE_WAITING;// 待更新
        bean.loadedSize = bean.size = 0;
        bean.enable = false;
    }

    /**
     * Absolute folder under /sdcard; bean.name is appended to it both to rename the finished
     * download and to locate the package for installation.
     */
    public static final String RES_LOAD_FOLDER = File.separator + "sdcard" + File.separator + "sodino" + File.separator;

    private TextView txtName;
    private TextView txtSize;
    private TextView txtProgress;
    private ProgressBar progressBar;
    private BeanDownload bean;
    private DontPressWithParentButton btnAction;// 按钮--点击事件
    private BtnListener btnListener;

    private Handler handler;
    public static final int REFRESH = 1;//更新界面

    private void initViewsAndHandler() {
        rl_genxin = mMenuView.findViewById(R.id.rl_genxin);

        txtProgress = mMenuView.findViewById(R.id.txtProgress);
        txtProgress.setText("下载中..." + getProgressTxt(bean));
        progressBar = mMenuView.findViewById(R.id.progressBar);
        progressBar.setProgress(getProgressInt(bean, progressBar.getMax()));

        btnListener = new BtnListener();
        btnAction = mMenuView.findViewById(R.id.btnAction);
        btnAction.setOnClickListener(btnListener);
        btnAction.setText(getTxt(bean));
        btnAction.setEnabled(isEnable(bean));

        // Built on the constructing thread, which must have a Looper; DownloadThread posts REFRESH
        // from its background thread and this handler redraws the views on that Looper's thread,
        // ignoring the message contents.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                txtProgress.setText("下载中..." + getProgressTxt(bean));
                progressBar.setProgress(getProgressInt(bean, progressBar.getMax()));
                btnAction.setText(getTxt(bean));
                btnAction.setEnabled(isEnable(bean));
            }
        };
        requestPermissionsAndDownload();// 开始下载
    }

    /**
     * 状态: 0 下载中, 1 安装, 2 暂停, 3 重新下载, 4 待更新
     */
    class BtnListener implements View.OnClickListener {
        public void onClick(View v) {
            Log.e("state:", "" + bean.state);
            // Each click acts on the current state: pause while loading, install when complete,
            // restart from zero after failure, resume after a pause, or ask for permissions while
            // waiting.
            switch (bean.state) {
                case BeanDownload.STATE_LOADING:
                    pauseDownload();
                    break;
                case BeanDownload.STATE_COMPLETED:
                    installDownload();
                    break;
                case BeanDownload.STATE_DOWNLOAD_FAIL:
                    reloadDownload();
                    break;
                case BeanDownload.STATE_INTERRUPTED:
                    doDownload();
                    break;
                case BeanDownload.STATE_WAITING:
                    requestPermissionsAndDownload();
                    break;
                default:
                    break;
            }
        }
    }

    private void pauseDownload() {
        // Pausing only clears enable and redraws; isEnable then disables the button while the
        // state is still loading, and when download2File returns, DownloadThread reads enable
        // false as STATE_INTERRUPTED rather than a failure.
        bean.enable = false;
        handler.sendEmptyMessage(REFRESH);
    }

    private void doDownload() {
        handler.sendEmptyMessage(REFRESH);
        // A new thread starts on every call, including a resume after a pause, which keeps the
        // existing loadedSize.
        new DownloadThread().start();// 开启下载
    }

    /**
     * 重新下载 清理数据 从 0 开始
     */
    private void reloadDownload() {
        // Zeroing both sizes makes the progress text and bar read 0 until new values are reported.
        bean.size = bean.loadedSize = 0;
        bean.enable = true;
        doDownload();
    }

    /**
     * 安装下载
     */
    private void installDownload() {
        String fileName = RES_LOAD_FOLDER + bean.name;

        // initBeanDownload sets a .apk name, so this branch is taken.
        if (fileName != null && fileName.endsWith(".apk")) {
            // From Android N a file Uri may not be handed to another app, so the package is shared
            // through the FileProvider authority with a temporary read grant.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                File file = new File(fileName);
                Uri contentUri = FileProvider.getUriForFile(context, "com.ixmetia.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//设置临时访问的读URI权限
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

                context.startActivity(intent);
                // mhandler dismisses the popup once the installer has been launched.
                mhandler.sendEmptyMessage(REFRESH);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Below N the plain file Uri is used and the installer is started for a result
                // with request code CODE.
                context.startActivityForResult(intent, CODE);
                mhandler.sendEmptyMessage(REFRESH);
            }
        }
    }


    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };
    /**
     * 返回下载进度字符串
     */
    public static String getProgressTxt(BeanDownload bean) {
        // E.g. a loadedSize of 512 out of a size of 1024 formats as "50%"; a size of zero gives
        // "0%" instead of dividing by zero.
        return (bean.size != 0) ? new DecimalFormat("#.#%").format(bean.loadedSize * 1.0 / bean.size) : "0%";
    }

    /**
     * 返回文件总长度字符串
     */
    private String formatSizeTxt(long size) {
        // Shifting right by 10 gives whole kilobytes, e.g. 2048 becomes "2k"; a zero or negative
        // size gives the unknown text.
        return (size > 0) ? String.valueOf(size >> 10) + "k" : "未知";
    }

    /**
     * 返回总大小相对于现在progressBar的进度值
     */
    public static int getProgressInt(BeanDownload bean, int barMaxValue) {
        // Scales the loaded fraction to the bar's maximum, e.g. 256 of 1024 bytes with a max of
        // 100 gives 25; the cast truncates the fraction.
        return (bean.size > 0) ? (int) (barMaxValue * bean.loadedSize * 1.0 / bean.size) : 0;
    }

    private String getTxt(BeanDownload bean) {
        // The install text is the default for any state not matched below.
        String result = context.getResources().getString(R.string.installation);
        switch (bean.state) {
            case BeanDownload.STATE_WAITING:
                result = context.getResources().getString(R.string.Update_now);//立即更新
                break;
            case BeanDownload.STATE_COMPLETED:
                installCount = installCount + 1;
                result = context.getResources().getString(R.string.installation);//安装
                if (installCount == 1) {
                    installCount = 3;
                    // Building the label has a side effect: the first refresh after completion
                    // launches the installer.
                    installDownload();
                }
                break;
            case BeanDownload.STATE_LOADING:
                result = context.getResources().getString(R.string.suspended); //暂停
                break;
            case BeanDownload.STATE_INTERRUPTED:
                result = context.getResources().getString(R.string.Continue_to);
                break;
            case BeanDownload.STATE_DOWNLOAD_FAIL:
                result = context.getResources().getString(R.string.Overloading);
                break;
        }
        return result;
    }

    private boolean isEnable(BeanDownload bean) {
        // The button is disabled only when enable is false and the state is still loading, that
        // is, after a pause click until the thread reports back.
        return (bean.enable) ? true : (bean.state != BeanDownload.STATE_LOADING) ? true : false;
    }

    @Override
    public void onClick(View v) {
    }

    private void requestPermissionsAndDownload() {
        RxPermissions rxPermissions = new RxPermissions(context);
        // Both storage permissions are requested together; a grant starts the download, a refusal
        // shows a toast and closes the popup, and errors or completion do nothing.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    doDownload();
                } else {
                    Toast.makeText(context, "请到设置中允许部分权限，否则无法完成版本更新！", Toast.LENGTH_LONG).show();
                    dismiss();
                }
            }
        });


    }

    class DownloadThread extends Thread {
        public void run() {
            // Marks the bean as loading before the blocking download2File call, so a click during
            // the transfer acts as pause.
            bean.state = BeanDownload.STATE_LOADING;// 下载中
            bean.enable = true;
            NetworkTool.download2File(context, bean, handler);
            Log.e("size", "size:" + bean.size + " loaded:" + bean.loadedSize + " enable:" + bean.enable);
            // Completion needs a known positive size that is fully loaded, e.g. 1024 of 1024;
            // anything less is a pause if enable was cleared, and a failure otherwise.
            if (bean.size > 0 && bean.loadedSize == bean.size) {
                // 下载完毕更换重命名文件名
                String fileName = RES_LOAD_FOLDER + bean.name;
                File file = new File(fileName + ".tmp");
                // 重命名
                file.renameTo(new File(fileName));
                //主动关闭enable状态
                bean.enable = false;
                bean.state = BeanDownload.STATE_COMPLETED;// 安装
            } else if (!bean.enable) {
                bean.state = BeanDownload.STATE_INTERRUPTED;// 暂停
            } else {
                bean.state = BeanDownload.STATE_DOWNLOAD_FAIL;// 重新下载
            }
            Log.e("state", "state=" + bean.state);
            // This refresh relabels the button for the final state and, on the first completion,
            // triggers installation through getTxt.
            handler.sendEmptyMessage(REFRESH);
        }
    }

    /**
     * Request code passed to startActivityForResult when installing below Android N.
     */
    public static final int CODE = 10;
}
