/*
 * Drives a screen that shows the phone number saved in shared preferences, a product list and menu
 * rows that open other screens. getab asks the server which layout variant to use; variant 0 loads
 * products over the network through url, any other variant shows one built-in entry. Both paths
 * assign list and the adapter, and the item click listener set in initView reads list by position
 * to post a SubmitEvent on the default EventBus. Row taps reach onViewClicked through the
 * generated binding class.
 */
package com.ixmetia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmetia.R;
import com.ixmetia.activity.FeecBackActivity;
import com.ixmetia.activity.GongGongActivity;
import com.ixmetia.activity.MyOrderActivity;
import com.ixmetia.activity.SettingActivity;
import com.ixmetia.activity.WebViewActivity;
import com.ixmetia.adapter.ShouYeAdapter;
import com.ixmetia.application.Application;
import com.ixmetia.base.BaseFragment;
import com.ixmetia.base.Urlbean;
import com.ixmetia.event.SubmitEvent;
import com.ixmetia.model.ABModel;
import com.ixmetia.model.BaseBean;
import com.ixmetia.model.ShouYeModel;
import com.ixmetia.net_utils.DataUtils;
import com.ixmetia.sharepre.BenSharedPreferences;
import com.ixmetia.utils.GetVersion;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WoDeFragment extends BaseFragment {
    /**
     * Both view fields are filled by WoDeFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_my_fragment_name)
    TextView tv_Name;
    @BindView(R.id.lv_wode_fragment_list)
    ListView lv_List;
    /**
     * Must hold the same entries, in the same order, as the adapter on lv_List, since item clicks
     * index it by row position; it stays null until a success callback in getab or url assigns it.
     */
    private List<ShouYeModel.HotProductListBean> list;
    private ShouYeAdapter shouYeAdapter;

    @Override
    protected void initView() {
        // Starts an asynchronous request; the list is filled later from its callback, not during
        // initView.
        getab();
        lv_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry's product id, H5 page URL and name travel in the event; this
                // fragment does not open the page itself.
                EventBus.getDefault().post(new SubmitEvent(list.get(position).getProductId(), list.get(position).getProductH5Url(), list.get(position).getProductName()));
            }
        });
    }

    @Override
    protected void initData() {
//获取手机号
        tv_Name.setText(BenSharedPreferences.getInstance(getActivity()).getStringValue("phone"));

    }

    @Override
    public View initLayout(LayoutInflater inflater) {

        // Inflated with no parent, so layout attributes on the root element have no container to
        // be applied against.
        return inflater.inflate(R.layout.wode_frag, null);
    }

    @Override
    protected void initOper() {

    }

    @Override
    public void destory() {

    }

    /**
     * Sends a fixed channel string and the app's version name; the returned uiType picks which
     * source fills the list.
     */
    private void getab() {
        DataUtils.indexui("xiaomi_bk", GetVersion.getAppVersionName(getActivity()), new DataUtils.Get<BaseBean<ABModel>>() {
            @Override
            public void Success(BaseBean<ABModel> abModelBaseBean) {
                // Example: uiType 0 triggers a second request through url(); uiType 1, or any
                // other value, builds the local one-item list below.
                if (abModelBaseBean.data.getUiType() == 0) {
                    url();
                } else {
                    // One hard-coded product: term 30天-12月, daily rate 0.03, amounts from 1000 to
                    // 20000; its productId 1 and H5 URL are what an item click posts.
                    List<ShouYeModel.HotProductListBean> list1 = new ArrayList<>();
                    ShouYeModel.HotProductListBean bean = new ShouYeModel.HotProductListBean();
                    bean.setLoanTerm("30天-12月");
                    bean.setProductId(1);
                    bean.setProductIconUrl("http://static.partner.example/Application/Home/Common/images/logo_blue.png");
                    bean.setProductH5Url("http://static.partner.example/denglu/login.html");
                    bean.setDayLoanRate(0.03);
                    bean.setProductSellPoint("只要身份证，就能借到钱");
                    bean.setMaxLoanAmount(20000);
                    bean.setMinLoanAmount(1000);
                    bean.setProductName("马上金融");
                    list1.add(bean);
                    // list is replaced before the adapter is built, so both refer to the same
                    // one-entry list.
                    list = list1;
                    shouYeAdapter = new ShouYeAdapter(list, getActivity());
                    lv_List.setAdapter(shouYeAdapter);
                }
            }

            // On failure neither list nor the adapter is set, so lv_List shows no rows.
            @Override
            public void Errors(Throwable e) {

            }
        });
    }

    /**
     * Eight row ids share this handler; the switch picks the destination by the clicked view's id.
     */
    @OnClick({R.id.rl_wode_fragment_wddd, R.id.rl_wode_fragment_wdsc, R.id.rl_wode_fragment_xxzx, R.id.rl_wode_fragment_zhaq, R.id.rl_wode_fragment_bzzx, R.id.rl_wode_fragment_szzx, R.id.rl_wode_fragment_tsfk, R.id.rl_wode_fragment_zxkf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wode_fragment_wddd://我的订单
                startActivity(MyOrderActivity.class);
                break;
            // This row and the next open the same GongGongActivity and differ only in the title
            // extra.
            case R.id.rl_wode_fragment_wdsc://我的收藏
                Intent intent = new Intent(getActivity(), GongGongActivity.class);
                intent.putExtra("title", "我的收藏");
                startActivity(intent);
                break;
            case R.id.rl_wode_fragment_xxzx://消息中心
                Intent intent2 = new Intent(getActivity(), GongGongActivity.class);
                intent2.putExtra("title", "消息中心");
                startActivity(intent2);
                break;
            // Opens the web support page, with Application.APP_ID appended as the app query
            // parameter, under the title 联系客服.
            case R.id.rl_wode_fragment_zhaq://账户安全
                Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                intent1.putExtra("url", "http://support.service.example/?app=" + Application.APP_ID);
                intent1.putExtra("title", "联系客服");
                startActivity(intent1);

                break;
            case R.id.rl_wode_fragment_bzzx://帮助中心
                // Unlike the previous page, this URL carries a fixed app=3 rather than
                // Application.APP_ID.
                Intent intent3 = new Intent(getActivity(), WebViewActivity.class);
                intent3.putExtra("url", "https://www.service.example/html/question.html?app=3");
                intent3.putExtra("title", "帮助中心");
                startActivity(intent3);
                break;
            case R.id.rl_wode_fragment_szzx://设置中心
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_wode_fragment_tsfk://投诉反馈
                startActivity(FeecBackActivity.class);
                break;
            case R.id.rl_wode_fragment_zxkf://在线客服
                // 打开QQ会话，未安装QQ时提示
                if (isQQInstall(getContext())){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "123456789")));
                    break;
                }else {
               Toast.makeText(getActivity(),"请安装QQ客户端",Toast.LENGTH_LONG).show();
                }
            default:
                break;
        }
    }

    private void url() {
        JsonObject params = new JsonObject();
        params.addProperty("timestamp",System.currentTimeMillis());
        // params only feeds this log string; getshouye below is called without it.
        Log.e("taggggg", Urlbean.bean(params, getActivity()));
        DataUtils.getshouye(new DataUtils.Get<BaseBean<ShouYeModel>>() {
            @Override
            public void Success(BaseBean<ShouYeModel> shouYeModelBaseBean) {
                // getHotProductList is called twice, once for list and once for the adapter; both
                // calls must yield the same entries for click positions to match the rows.
                list = shouYeModelBaseBean.data.getHotProductList();
                shouYeAdapter = new ShouYeAdapter(shouYeModelBaseBean.data.getHotProductList(), getActivity());
                lv_List.setAdapter(shouYeAdapter);
            }

            @Override
            public void Errors(Throwable e) {

            }
        });
    }
    /**
     * Scans each installed package for an exact package-name match and returns true on the first
     * hit; a null list or no match gives false.
     */
    private boolean isQQInstall(Context context){
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        if (packageInfos !=null){
            for (int i=0;i<packageInfos.size();i++){
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")){
                    return true;
                }
            }
        }
        return false;

    }

}
