/*
 * Screen showing the activity_yszc layout; its only behaviour is closing itself when the back
 * image is tapped, because every setup hook is empty.
 */
package com.ixmetia.activity;

import butterknife.OnClick;

import com.ixmetia.R;
import com.ixmetia.base.BaseActivity;

public class YiSiZengCeActivity extends BaseActivity {
    @Override
    protected void initOper() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLay() {
        return R.layout.activity_yszc;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.img_back})
    public void backClick(){
        finish();
    }
}
