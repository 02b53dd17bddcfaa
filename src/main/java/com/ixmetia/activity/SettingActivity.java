/*
 * Settings screen whose one click handler routes six views. Back closes the screen, and the notify
 * row opens the system notification settings for this app. The clear, exit and zhuxiao rows each
 * open a SelectDialog whose left button carries out the action. Exit and zhuxiao run the same
 * steps: start DengLuActivity, blank the stored phone and token, post a FinishEvent on the default
 * EventBus, then finish.
 */
package com.ixmetia.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmetia.R;
import com.ixmetia.base.BaseActivity;
import com.ixmetia.event.FinishEvent;
import com.ixmetia.sharepre.BenSharedPreferences;
import com.ixmetia.view.SelectDialog;
import com.ixmetia.view.SelectDialogListener;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_clear)
    LinearLayout tvClear;
    @BindView(R.id.tv_exit)
    TextView tvExit;

    @Override
    protected int getLay() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

        // Shows a fixed size string, not a measured one; the clear dialog's left button later
        // blanks this same label.
        tvCache.setText("40KB");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    /**
     * Only the ids listed here are routed to this method, and each has its own case in the switch
     * below; an id added to the list without a case would be clicked with no effect.
     */
    @OnClick({R.id.iv_gonggong_activity_back, R.id.tv_notify, R.id.tv_clear, R.id.tv_exit, R.id.tv_xiugai, R.id.tv_zhuxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_gonggong_activity_back:
                finish();
                break;
            case R.id.tv_notify:

                // The extras chosen depend on SDK_INT. On API 30, for example, only the package
                // name is sent under the platform key; below API 26 both the package name and the
                // app uid go under plain keys.
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                if (Build.VERSION.SDK_INT >= 26) {
                    // android 8.0引导
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                } else {
                    // android 8.0 以下
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                }
                startActivity(intent);
                break;
            case R.id.tv_clear:
                // Left button confirms, and all it does is empty the tvCache label. The right
                // button does nothing here.
                new SelectDialog(this).setTitle("确认清除缓存的数据和图片？").setListener(new SelectDialogListener() {


                    @Override
                    public void leftClick() {

                        tvCache.setText("");
                    }

                    @Override
                    public void rightClick() {

                    }
                }).show();
                break;
            case R.id.tv_exit:
                new SelectDialog(this).setTitle("确认退出登录？").setListener(new SelectDialogListener() {


                    @Override
                    public void leftClick() {
                        // Order matters: the login screen is started before the stored credentials
                        // are blanked and FinishEvent is posted to any subscribers on the default
                        // bus. Last, this screen finishes itself so it is not left behind.
                        startActivity(DengLuActivity.class);
                        BenSharedPreferences.getInstance(SettingActivity.this).putValue("phone", "");
                        BenSharedPreferences.getInstance(SettingActivity.this).putValue("token", "");
                        EventBus.getDefault().post(new FinishEvent());
                        finish();
                    }

                    @Override
                    public void rightClick() {

                    }
                }).show();
                break;
            case R.id.tv_xiugai:
                startActivity(WritePasswordActivity.class);
                break;
            case R.id.tv_zhuxiao:
                // Runs the same steps as the exit dialog; no request of any kind is made from this
                // screen for zhuxiao.
                new SelectDialog(this).setTitle("确认注销账号？").setListener(new SelectDialogListener() {


                    @Override
                    public void leftClick() {

                        startActivity(DengLuActivity.class);
                        BenSharedPreferences.getInstance(SettingActivity.this).putValue("phone", "");
                        BenSharedPreferences.getInstance(SettingActivity.this).putValue("token", "");
                        EventBus.getDefault().post(new FinishEvent());
                        finish();


                    }

                    @Override
                    public void rightClick() {

                    }
                }).show();
                break;
        }
    }
}
