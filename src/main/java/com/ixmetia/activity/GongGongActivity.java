/*
 * Titled page: the title comes from the "title" extra and the back image closes the screen.
 */
package com.ixmetia.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmetia.R;
import com.ixmetia.base.BaseActivity;

/**
 * Common page under the "title" extra (我的收藏, 消息中心).
 */
public class GongGongActivity extends BaseActivity {

    @BindView(R.id.tv_gonggong_activity_title)
    TextView tv_Title;

    @Override
    protected int getLay() {
        return R.layout.activity_gonggong;
    }

    @Override
    protected void initView() {
        // A missing extra gives null, which TextView shows as empty text.
        tv_Title.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initOper() {

    }

    /**
     * Takes no View, unlike the other screens, since it serves one id.
     */
    @OnClick({R.id.iv_gonggong_activity_back})
    public void onViewClicked() {
        finish();
    }
}
