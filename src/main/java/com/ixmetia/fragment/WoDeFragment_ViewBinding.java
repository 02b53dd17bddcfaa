/*
 * Connects WoDeFragment's name label and list to their views and routes eight menu rows to its
 * onViewClicked. The constructor finds each view by id under source, assigns the two fields and
 * attaches a debounced click listener to each row, keeping the row reference here. unbind reverses
 * this once: it clears the two fields and the eight listeners, and throws if called again.
 */
package com.ixmetia.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.R;

public class WoDeFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the binding as already cleared.
     */
    private WoDeFragment target;

    /**
     * Row views kept only so unbind can remove their listeners; none of them is stored on the
     * fragment.
     */
    private View viewTsfk;
    private View viewZxkf;
    private View viewWddd;
    private View viewWdsc;
    private View viewXxzx;
    private View viewZhaq;
    private View viewBzzx;
    private View viewSzzx;

    /**
     * An id missing under source, or a field view of another class, makes the lookup throw with
     * the quoted description. target is final because every listener captures it.
     */
    public WoDeFragment_ViewBinding(final WoDeFragment target, View source) {
        this.target = target;

        View view;
        target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_name, "field 'tv_Name'", TextView.class);
        target.lv_List = Utils.findRequiredViewAsType(source, R.id.lv_wode_fragment_list, "field 'lv_List'", ListView.class);
        // Each row gets its own listener, so the order of these blocks has no effect on which
        // handler runs.
        view = Utils.findRequiredView(source, R.id.rl_wode_fragment_tsfk, "method 'onViewClicked'");
        viewTsfk = view;
        // Debouncing drops a repeat tap that arrives before the previous click has been let
        // through, then passes the row to onViewClicked, whose switch branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_wode_fragment_zxkf, "method 'onViewClicked'");
        viewZxkf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_wode_fragment_wddd, "method 'onViewClicked'");
        viewWddd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_wode_fragment_wdsc, "method 'onViewClicked'");
        viewWdsc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_wode_fragment_xxzx, "method 'onViewClicked'");
        viewXxzx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_wode_fragment_zhaq, "method 'onViewClicked'");
        viewZhaq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_wode_fragment_bzzx, "method 'onViewClicked'");
        viewBzzx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_wode_fragment_szzx, "method 'onViewClicked'");
        viewSzzx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled first, so a second unbind sees null and throws
        // IllegalStateException.
        WoDeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Name = null;
        target.lv_List = null;

        // Detaching is needed because each listener still reaches the fragment through the
        // captured parameter, not through this.target.
        viewTsfk.setOnClickListener(null);
        viewTsfk = null;
        viewZxkf.setOnClickListener(null);
        viewZxkf = null;
        viewWddd.setOnClickListener(null);
        viewWddd = null;
        viewWdsc.setOnClickListener(null);
        viewWdsc = null;
        viewXxzx.setOnClickListener(null);
        viewXxzx = null;
        viewZhaq.setOnClickListener(null);
        viewZhaq = null;
        viewBzzx.setOnClickListener(null);
        viewBzzx = null;
        viewSzzx.setOnClickListener(null);
        viewSzzx = null;
    }
}
