package com.ixmetia.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every tab: the view from initLayout is bound, then initView, initData and initOper run; when the
 * view goes it is unbound and destory runs.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initLayout(inflater);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        initOper();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        destory();
    }

    public abstract View initLayout(LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initOper();

    public abstract void destory();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
