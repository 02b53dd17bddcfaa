/*
 * Lists the signed-in user's orders and opens one when it is tapped. initView installs the item
 * listener, then requests the orders with the token that RegisterActivity saved under "token". The
 * success callback stores the rows and builds a JiLuAdapter. A tap requests that product's details
 * and posts a SubmitEvent on the default EventBus. The event carries the row's product id and name
 * and the H5 address from the details. Errors from both requests are ignored.
 */
package com.ixmetia.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmetia.R;
import com.ixmetia.adapter.JiLuAdapter;
import com.ixmetia.base.BaseActivity;
import com.ixmetia.base.Urlbean;
import com.ixmetia.event.SubmitEvent;
import com.ixmetia.model.BaseBean;
import com.ixmetia.model.DetailsModel;
import com.ixmetia.model.MyOrderModel;
import com.ixmetia.net_utils.DataUtils;
import com.ixmetia.sharepre.BenSharedPreferences;
import com.google.gson.JsonObject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单
 * **/
public class MyOrderActivity extends BaseActivity{

    @BindView(R.id.tv_myorder_activity_title)
    TextView tv_Title;
    @BindView(R.id.lv_myorder_activity_list)
    ListView lv_List;

    /**
     * Assigned in the same callback as the adapter, so every row that can be tapped has a matching
     * entry here.
     */
    private List<MyOrderModel.DataListBean> list;
    private JiLuAdapter jiLuAdapter;
    @Override
    protected int getLay() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void initView() {
        lv_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list the adapter was built from. The token is read from
                // preferences again on each tap.
                DataUtils.details(list.get(position).getProductId(), BenSharedPreferences.getInstance(MyOrderActivity.this).getStringValue("token"), new DataUtils.Get<BaseBean<DetailsModel>>() {
                    @Override
                    public void Success(BaseBean<DetailsModel> bean) {
                        // The event mixes sources: id and name come from the order row, the H5
                        // address from the detail response.
                        EventBus.getDefault().post(new SubmitEvent(list.get(position).getProductId(),bean.data.getProductH5Url(),list.get(position).getProductName()));
                    }

                    @Override
                    public void Errors(Throwable e) {

                    }
                });
            }
        });

        // This object is only logged; getmyorder below receives just the token, so these page
        // values are not sent with it.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp",System.currentTimeMillis());
        jsonObject.addProperty("pageNum",1);
        jsonObject.addProperty("pageSize",100);
        Log.e("taggggg",Urlbean.bean(jsonObject,this));

        DataUtils.getmyorder( BenSharedPreferences.getInstance(MyOrderActivity.this).getStringValue("token"), new DataUtils.Get<BaseBean<MyOrderModel>>() {
            @Override
            public void Success(BaseBean<MyOrderModel> bean) {

                list = bean.data.getDataList();
                jiLuAdapter = new JiLuAdapter(bean.data.getDataList(), MyOrderActivity.this);
                lv_List.setAdapter(jiLuAdapter);
            }

            @Override
            public void Errors(Throwable e) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_myorder_activity_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initOper() {
    }
}
