/*
 * Shows a product list in a pull-to-refresh ListView and reloads it when a category radio button
 * changes, when the user pulls to refresh, or when a LieBiaoEvent arrives. Every reload starts
 * with getab, which asks DataUtils.indexui for a UI type. Type 0 fetches the list for the current
 * cateId through url, and any other type shows a single built-in entry. Each load replaces the
 * list field and adapter rather than appending, and item clicks post a SubmitEvent built from that
 * list. The fragment registers with EventBus in initView and unregisters in onDestroy.
 */
package com.ixmetia.fragment;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ixmetia.R;
import com.ixmetia.adapter.ShouYeAdapter;
import com.ixmetia.base.BaseFragment;
import com.ixmetia.base.Urlbean;
import com.ixmetia.event.LieBiaoEvent;
import com.ixmetia.event.SubmitEvent;
import com.ixmetia.model.ABModel;
import com.ixmetia.model.BaseBean;
import com.ixmetia.model.LieBiaoModel;
import com.ixmetia.model.ShouYeModel;
import com.ixmetia.net_utils.DataUtils;
import com.ixmetia.utils.GetVersion;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LieBiaoFragment extends BaseFragment {
    @BindView(R.id.lv_centerfragment_list)
    ListView lv_List;

    private ShouYeAdapter shouYeAdapter;
    @BindView(R.id.sef_liebiao_fragment)
    SwipeRefreshLayout swf;

    //商品列表数据
    private List<ShouYeModel.HotProductListBean> list;


    /**
     * Category passed to DataUtils.getliebiao; starts at 1, the radio buttons set it to 1, 2 or 5,
     * and a LieBiaoEvent can set it to any id.
     */
    private int cateId = 1;

    @Override
    protected void initData() {
    }

    @BindView(R.id.rg_center_framgent)
    RadioGroup rg;

    @Override
    protected void initView() {
        // Matched by the unregister in onDestroy, which stops EventBus from holding and calling
        // this fragment after it is destroyed.
        EventBus.getDefault().register(this);
        getab();


        swf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getab();
            }
        });


        lv_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes list by the clicked position, which lines up with the rows because list
                // and adapter are always replaced together.
                EventBus.getDefault().post(new SubmitEvent(list.get(position).getProductId(), list.get(position).getProductH5Url(), list.get(position).getProductName()));

            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The third button maps to category 5, not 3; an id not listed here leaves cateId
                // unchanged and starts no load.
                switch (checkedId) {

                    case R.id.rb_center_fragment_1:
                        cateId = 1;

                        getab();
                        break;
                    case R.id.rb_center_fragment_2:
                        cateId = 2;

                        getab();
                        break;
                    case R.id.rb_center_fragment_3:
                        cateId=5;

                        getab();
                        break;
                }
            }
        });
    }

    @Override
    protected void initOper() {

    }


    private void getab(){
        // Sends a fixed channel string and the running app's version name; the reply's uiType
        // decides which list is shown.
        DataUtils.indexui("xiaomi_bk", GetVersion.getAppVersionName(getActivity()), new DataUtils.Get<BaseBean<ABModel>>() {
            @Override
            public void Success(BaseBean<ABModel> bean) {
                // uiType 0 hands off to url, which stops the refresh spinner itself once its own
                // request finishes.
                if(bean.data.getUiType()==0){
                    url();
                }else{
                    if(swf.isRefreshing())
                        swf.setRefreshing(false);
                    // Any nonzero uiType shows exactly one hard-coded product with fixed rate and
                    // amounts, and makes no list request.
                    List<ShouYeModel.HotProductListBean> listBeans=new ArrayList<>();
                    ShouYeModel.HotProductListBean hotProductListBean=new ShouYeModel.HotProductListBean();
                    hotProductListBean.setLoanTerm("30天-12月");
                    hotProductListBean.setProductId(1);
                    hotProductListBean.setProductIconUrl("http://img.loanhost.example/Application/Home/Common/images/logo_blue.png");
                    hotProductListBean.setProductH5Url("http://img.loanhost.example/denglu/login.html");
                    hotProductListBean.setDayLoanRate(0.03);
                    hotProductListBean.setProductSellPoint("只要身份证，就能借到钱");
                    hotProductListBean.setMaxLoanAmount(20000);
                    hotProductListBean.setMinLoanAmount(1000);
                    hotProductListBean.setProductName("马上金融");
                    listBeans.add(hotProductListBean);
                    list=listBeans;
                    shouYeAdapter = new ShouYeAdapter(list, getActivity());
                    lv_List.setAdapter(shouYeAdapter);
                }

            }

            @Override
            public void Errors(Throwable e) {
                // On failure only the spinner is stopped; the previous list and adapter stay as
                // they were.
                if(swf.isRefreshing())
                    swf.setRefreshing(false);

            }
        });
    }

    private void url() {

        // This object is only passed to Urlbean.bean for logging; the list request below sends
        // cateId alone.
        JsonObject object = new JsonObject();
        object.addProperty("timestamp", System.currentTimeMillis());
        object.addProperty("typeId", 0);
        object.addProperty("moneyMax", 0);
        object.addProperty("moneyMin", 0);
        object.addProperty("sort", 0);
        object.addProperty("listType", 0);
        object.addProperty("bannerId", 0);
        object.addProperty("pageNum", 1);
        object.addProperty("pageSize", 100);
        Log.e("taggggg", Urlbean.bean(object, getActivity()));
        // Reads cateId when the request is made, so the most recent category change before this
        // call is the one fetched.
        DataUtils.getliebiao(cateId, new DataUtils.Get<BaseBean<LieBiaoModel>>() {
            @Override
            public void Success(BaseBean<LieBiaoModel> bean) {
                if(swf.isRefreshing())
                    swf.setRefreshing(false);
                // The whole list is replaced by getDataListX, and a new adapter is built instead
                // of updating the old one.
                list = bean.data.getDataListX();
                shouYeAdapter = new ShouYeAdapter(list, getActivity());
                lv_List.setAdapter(shouYeAdapter);

            }

            @Override
            public void Errors(Throwable e) {
                if(swf.isRefreshing())
                    swf.setRefreshing(false);

            }
        });
    }


    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.liebiao_frag, null);
    }

    @Override
    public void destory() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(LieBiaoEvent event) {
        // Delivered on the main thread; overwrites cateId with any id, including ones no radio
        // button uses, then reloads through getab.
        cateId = event.id;
        getab();
    }
}
