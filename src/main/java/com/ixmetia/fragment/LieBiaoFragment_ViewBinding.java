/*
 * Binds the radio group, list view and refresh layout of a LieBiaoFragment from an inflated view,
 * and clears them again. The constructor looks up each field by id and requires the view to exist
 * with the given type. unbind nulls the fields and may run only once.
 */
package com.ixmetia.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.R;

public class LieBiaoFragment_ViewBinding implements Unbinder {
    private LieBiaoFragment target;

    public LieBiaoFragment_ViewBinding(LieBiaoFragment target, View source) {
        this.target = target;

        target.rg = Utils.findRequiredViewAsType(source, R.id.rg_center_framgent, "field 'rg'", RadioGroup.class);
        target.lv_List = Utils.findRequiredViewAsType(source, R.id.lv_centerfragment_list, "field 'lv_List'", ListView.class);
        target.swf = Utils.findRequiredViewAsType(source, R.id.sef_liebiao_fragment, "field 'swf'", SwipeRefreshLayout.class);

    }

    @Override
    public void unbind() {
        LieBiaoFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding is released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail fast instead of touching
        // the fragment again.
        this.target = null;

        target.rg = null;
        target.lv_List = null;
        target.swf = null;

    }
}
