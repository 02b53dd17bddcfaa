/*
 * Pager adapter over a fixed list of fragment instances: getItem returns the stored fragment for
 * each position instead of creating a new one. Both destroyItem overloads are empty, so the base
 * class never removes or saves off-screen pages and they stay attached.
 */
package com.ixmetia.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MainFragAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> datas;

    public MainFragAdapter(FragmentManager fm, List<Fragment> datas){
        super(fm);
        this.datas = datas;
    }
    @Override
    public int getCount() {
        return datas.size();
    }
    @Override
    public Fragment getItem(int position) {
        return datas.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public void destroyItem(View container, int position, Object object) {

    }
}
