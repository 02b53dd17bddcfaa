/*
 * Shows a product list on a screen that reuses the order layout. On start it sends the server a
 * fixed string and the installed version name and gets back a UI type. Type 0 leads to a second
 * request whose category-1 products fill the list. Any other type fills the list with one product
 * built locally. Both paths replace the shared list field and attach a fresh ShouYeAdapter to the
 * ListView. Failed requests are ignored, so the list then stays without an adapter.
 */
package com.ixmetia.activity;

import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmetia.R;
import com.ixmetia.adapter.ShouYeAdapter;
import com.ixmetia.base.BaseActivity;
import com.ixmetia.base.Urlbean;
import com.ixmetia.model.ABModel;
import com.ixmetia.model.BaseBean;
import com.ixmetia.model.LieBiaoModel;
import com.ixmetia.model.ShouYeModel;
import com.ixmetia.net_utils.DataUtils;
import com.ixmetia.utils.GetVersion;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表
 * **/
public class LieBiaoActivity extends BaseActivity{

    @BindView(R.id.tv_myorder_activity_title)
    TextView tv_Title;
    @BindView(R.id.lv_myorder_activity_list)
    ListView lv_List;

    /**
     * A new adapter is made on each successful load rather than updated, so the ListView always
     * shows the one from the latest callback.
     */
    private ShouYeAdapter shouYeAdapter;
    /**
     * Backing data for the adapter; it stays null until one of the two success callbacks assigns
     * it.
     */
    private List<ShouYeModel.HotProductListBean> list;
    @Override
    protected int getLay() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void initView() {
        // Loading starts from initView; initData and initOper are left empty.
        listajax();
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

    /**
     * 获取是否开ab
     */
    private void listajax(){
        DataUtils.indexui("xiaomi_bk", GetVersion.getAppVersionName(this), new DataUtils.Get<BaseBean<ABModel>>() {
            @Override
            public void Success(BaseBean<ABModel> bean) {
                // Only exactly 0 leads to the server list; every other value, including unknown
                // ones, takes the local branch.
                if(bean.data.getUiType() == 0){
                    url();
                }else{
                    // This branch needs no network: one hand-filled product with a term range, a
                    // daily rate of 0.03 and amounts from 1000 to 20000.
                    List<ShouYeModel.HotProductListBean> products = new ArrayList<>();
                    ShouYeModel.HotProductListBean product = new ShouYeModel.HotProductListBean();
                    product.setLoanTerm("30天-12月");
                    product.setProductId(1);
                    product.setProductIconUrl("http://loan.example/Application/Home/Common/images/logo_blue.png");
                    product.setProductH5Url("http://loan.example/denglu/login.html");
                    product.setDayLoanRate(0.03);
                    product.setProductSellPoint("只要身份证，就能借到钱");
                    product.setMaxLoanAmount(20000);
                    product.setMinLoanAmount(1000);
                    product.setProductName("示例贷");
                    products.add(product);
                    list = products;
                    shouYeAdapter = new ShouYeAdapter(list,LieBiaoActivity.this);
                    // Wired the same way as in url(), so either branch leaves the screen in the
                    // same shape.
                    lv_List.setAdapter(shouYeAdapter);
                }
            }

            @Override
            public void Errors(Throwable e) {

            }
        });
    }

    private void url(){
        // This object is only logged. The request below sends just the number 1, and its success
        // handler fills the list with category 1's products.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("timestamp",System.currentTimeMillis());
        jsonObject.addProperty("typeId",0);
        jsonObject.addProperty("moneyMax",0);
        jsonObject.addProperty("moneyMin",0);
        jsonObject.addProperty("sort",0);
        jsonObject.addProperty("listType",0);
        jsonObject.addProperty("bannerId",0);
        jsonObject.addProperty("pageNum",1);
        jsonObject.addProperty("pageSize",100);
        Log.e("taggggg",Urlbean.bean(jsonObject,this));

        DataUtils.getliebiao(1, new DataUtils.Get<BaseBean<LieBiaoModel>>() {
            @Override
            public void Success(BaseBean<LieBiaoModel> bean) {
                // Replaces the field outright, and the new adapter gets this list reference.
                list = bean.data.getDataListX();
                shouYeAdapter = new ShouYeAdapter(list, LieBiaoActivity.this);
                lv_List.setAdapter(shouYeAdapter);
            }

            @Override
            public void Errors(Throwable e) {

            }
        });
    }
}
