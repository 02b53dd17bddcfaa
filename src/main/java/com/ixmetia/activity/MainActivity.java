/*
 * Holds the three bottom-tab pages in one pager and keeps the tab icons and colors in step with
 * the page shown. initView registers with EventBus, builds the adapter, wires each tab to select
 * and opens the page named by the "id" extra; onDestroy unregisters. Events drive the rest:
 * MainEvent jumps to the Category page, SubmitEvent reports a product click and opens its page in
 * WebViewActivity, and FinishEvent closes the screen.
 */
package com.ixmetia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixmetia.R;
import com.ixmetia.adapter.MainFragAdapter;
import com.ixmetia.base.BaseActivity;
import com.ixmetia.base.JsonBean;
import com.ixmetia.event.FinishEvent;
import com.ixmetia.event.MainEvent;
import com.ixmetia.event.SubmitEvent;
import com.ixmetia.fragment.LieBiaoFragment;
import com.ixmetia.fragment.ShouYeFragment;
import com.ixmetia.fragment.WoDeFragment;
import com.ixmetia.model.BaseBean;
import com.ixmetia.net_utils.DataUtils;
import com.ixmetia.sharepre.BenSharedPreferences;
import com.ixmetia.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home, Category and My pages under three bottom tabs. The first page comes from the "id" extra.
 */
public class MainActivity extends BaseActivity {

    MyViewPager my_pager;
    ImageView ivHome;
    TextView tvHome;
    LinearLayout linHome;
    ImageView ivCategory;
    TextView tvCategory;
    LinearLayout linCategory;
    ImageView ivMy;
    TextView tvMy;
    LinearLayout linMy;

    @Override
    protected int getLay() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the subscribers below only fire while
        // this activity exists.
        EventBus.getDefault().register(this);
        // Page order sets the indices select uses: ShouYeFragment 0, LieBiaoFragment 1,
        // WoDeFragment 2.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ShouYeFragment());
        fragments.add(new LieBiaoFragment());
        fragments.add(new WoDeFragment());
        my_pager.setAdapter(new MainFragAdapter(getSupportFragmentManager(), fragments));
        // A limit of 2 keeps both other pages within range from any page, so none of the three is
        // dropped when tabs change.
        my_pager.setOffscreenPageLimit(2);
        linHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
            }
        });
        linCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
            }
        });
        linMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(2);
            }
        });
        // Defaults to 0; with "id" 2 the My page opens, and any value outside 0 to 2 leaves every
        // tab drawn off.
        select(getIntent().getIntExtra("id", 0));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    /**
     * Shows page i and marks its tab.
     */
    private void select(int i) {
        // false switches without the swipe animation.
        my_pager.setCurrentItem(i, false);
        // Each tab tests its own index, so for i in 0 to 2 only that tab is drawn on.
        ivHome.setImageResource(i == 0 ? R.drawable.ic_home_on : R.drawable.ic_home_off);
        ivCategory.setImageResource(i == 1 ? R.drawable.ic_category_on : R.drawable.ic_category_off);
        ivMy.setImageResource(i == 2 ? R.drawable.ic_my_on : R.drawable.ic_my_off);
        tvHome.setTextColor(getResources().getColor(i == 0 ? R.color.tab_on : R.color.tab_off));
        tvCategory.setTextColor(getResources().getColor(i == 1 ? R.color.tab_on : R.color.tab_off));
        tvMy.setTextColor(getResources().getColor(i == 2 ? R.color.tab_on : R.color.tab_off));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(MainEvent event) {
        // Any MainEvent, whatever it carries, selects the Category page on the main thread.
        select(1);
    }

    /**
     * Records the apply click, then opens the product's page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void submitEvent(SubmitEvent event) {
        String token = BenSharedPreferences.getInstance(this).getStringValue("token");
        JsonBean jsonBean = new JsonBean();
        jsonBean.setProductId(event.getProductId());
        // The token goes in twice and the reply is ignored; the product page opens at once without
        // waiting for this call.
        DataUtils.getclick(event.getProductId(), token, token, jsonBean, new DataUtils.Get<BaseBean>() {
            @Override
            public void Success(BaseBean bean) {

            }

            @Override
            public void Errors(Throwable e) {

            }
        });
        Intent intent = new Intent(this, WebViewActivity.class);
        // WebViewActivity loads "url" and shows "title".
        intent.putExtra("url", event.getH5Url());
        intent.putExtra("title", event.getName());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy() runs BaseActivity's unbind first.
        EventBus.getDefault().unregister(this);
    }
}
