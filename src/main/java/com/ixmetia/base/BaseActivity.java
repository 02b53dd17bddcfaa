/*
 * Subclasses supply a layout id and three setup hooks; binding comes before the hooks, so
 * @BindView fields are set when initView runs. Adds a class-based startActivity and a short toast
 * helper.
 */
package com.ixmetia.base;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every screen: sets the layout from getLay, binds its views, then runs initView, initData and
 * initOper in that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLay());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        initOper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(); bound fields are null afterwards, so subclass code after
        // its own super.onDestroy() must not use them.
        unbinder.unbind();
    }

    protected abstract int getLay();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initOper();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void toastS(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
