/*
 * Wires the home fragment's views to its fields and its click handler, and undoes that wiring
 * later. The constructor finds each view by id under the inflated layout, casts it and stores it
 * on the fragment. Six views also get a listener that forwards taps to the fragment's
 * onViewClicked, and those views are kept in this object's own fields. unbind can run once: it
 * clears the fragment's fields, detaches the listeners and drops every reference held here.
 */
package com.ixmetia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.R;
import com.ixmetia.view.MyListView;
import com.youth.banner.Banner;

public class ShouYeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how a second unbind call is
     * detected.
     */
    private ShouYeFragment target;

    /**
     * Views that received a click listener, kept so unbind can detach it; ll_type5 is also stored
     * on the fragment, the other five are not.
     */
    private View viewType5;
    private View viewType1;
    private View viewType2;
    private View viewType3;
    private View viewType4;
    private View viewGd;

    /**
     * source is the root the ids are searched under. A missing id, or a view of the wrong class,
     * makes the lookup throw, and the quoted string names the field or method in that error.
     * target is final because each listener closure captures it.
     */
    public ShouYeFragment_ViewBinding(final ShouYeFragment target, View source) {
        this.target = target;

        View view;
        // Each line below fills one view field of the fragment; all fields are assigned before any
        // listener is attached.
        target.lv_List = Utils.findRequiredViewAsType(source, R.id.lv_shouye_fragment_list, "field 'lv_List'", MyListView.class);
        target.swf = Utils.findRequiredViewAsType(source, R.id.swf_shouye_fragment, "field 'swf'", SwipeRefreshLayout.class);
        target.banner_phone = Utils.findRequiredViewAsType(source, R.id.banner_home_heard, "field 'banner_phone'", Banner.class);
        target.banner_ptop = Utils.findRequiredViewAsType(source, R.id.banner_home_top, "field 'banner_ptop'", Banner.class);
        target.ll_tuijian1 = Utils.findRequiredViewAsType(source, R.id.ll_home_tuijian1, "field 'll_tuijian1'", LinearLayout.class);
        target.tv_tuijian1_name = Utils.findRequiredViewAsType(source, R.id.tv_home_tuijian1_name, "field 'tv_tuijian1_name'", TextView.class);
        target.iv_tuijian1 = Utils.findRequiredViewAsType(source, R.id.iv_home_tuijian1, "field 'iv_tuijian1'", ImageView.class);
        target.ll_tuijian2 = Utils.findRequiredViewAsType(source, R.id.ll_home_tuijian2, "field 'll_tuijian2'", LinearLayout.class);
        target.tv_tuijian2_name = Utils.findRequiredViewAsType(source, R.id.tv_home_tuijian2_name, "field 'tv_tuijian2_name'", TextView.class);
        target.iv_tuijian2 = Utils.findRequiredViewAsType(source, R.id.iv_home_tuijian2, "field 'iv_tuijian2'", ImageView.class);
        target.ll_tuijian3 = Utils.findRequiredViewAsType(source, R.id.ll_home_tuijian3, "field 'll_tuijian3'", LinearLayout.class);
        target.tv_tuijian3_name = Utils.findRequiredViewAsType(source, R.id.tv_home_tuijian3_name, "field 'tv_tuijian3_name'", TextView.class);
        target.iv_tuijian3 = Utils.findRequiredViewAsType(source, R.id.iv_home_tuijian3, "field 'iv_tuijian3'", ImageView.class);
        target.ll_tuijian4 = Utils.findRequiredViewAsType(source, R.id.ll_home_tuijian4, "field 'll_tuijian4'", LinearLayout.class);
        target.tv_tuijian4_name = Utils.findRequiredViewAsType(source, R.id.tv_home_tuijian4_name, "field 'tv_tuijian4_name'", TextView.class);
        target.iv_tuijian4 = Utils.findRequiredViewAsType(source, R.id.iv_home_tuijian4, "field 'iv_tuijian4'", ImageView.class);
        // This id serves as both a field and a click target, so it is fetched once as a plain
        // View, cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ll_shouye_fragment_type5, "field 'll_type5' and method 'onViewClicked'");
        target.ll_type5 = Utils.castView(view, R.id.ll_shouye_fragment_type5, "field 'll_type5'", LinearLayout.class);
        viewType5 = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // let through, then hands the tapped view to onViewClicked so the handler can branch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // From here on the views are only click targets: nothing is stored on the fragment, just
        // the reference unbind needs.
        view = Utils.findRequiredView(source, R.id.ll_shouye_fragment_type1, "method 'onViewClicked'");
        viewType1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_shouye_fragment_type2, "method 'onViewClicked'");
        viewType2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_shouye_fragment_type3, "method 'onViewClicked'");
        viewType3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_shouye_fragment_type4, "method 'onViewClicked'");
        viewType4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_shouye_fragemnt_gd, "method 'onViewClicked'");
        viewGd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Target is read into a local and the field nulled before anything is cleared, so a second
     * call hits the null check and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        ShouYeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, fragment code that reads these view fields gets null.
        target.lv_List = null;
        target.swf = null;
        target.banner_phone = null;
        target.banner_ptop = null;
        target.ll_tuijian1 = null;
        target.tv_tuijian1_name = null;
        target.iv_tuijian1 = null;
        target.ll_tuijian2 = null;
        target.tv_tuijian2_name = null;
        target.iv_tuijian2 = null;
        target.ll_tuijian3 = null;
        target.tv_tuijian3_name = null;
        target.iv_tuijian3 = null;
        target.ll_tuijian4 = null;
        target.tv_tuijian4_name = null;
        target.iv_tuijian4 = null;
        target.ll_type5 = null;

        // Removing each listener matters because the closures still reach the fragment through the
        // captured constructor parameter, even after this.target is null.
        viewType5.setOnClickListener(null);
        viewType5 = null;
        viewType1.setOnClickListener(null);
        viewType1 = null;
        viewType2.setOnClickListener(null);
        viewType2 = null;
        viewType3.setOnClickListener(null);
        viewType3 = null;
        viewType4.setOnClickListener(null);
        viewType4 = null;
        viewGd.setOnClickListener(null);
        viewGd = null;
    }
}
