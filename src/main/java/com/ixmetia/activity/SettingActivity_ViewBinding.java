/*
 * Wires SettingActivity's layout into its fields and its click handler. The constructor looks up
 * each view by id, stores the four annotated fields on the target, and gives the six clickable
 * views a debouncing listener that forwards to onViewClicked. It keeps its own references to those
 * six views so unbind can detach their listeners and null them along with the target's fields. A
 * binding is single use: after unbind, target is null and a second call throws.
 */
package com.ixmetia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvNotifyView;
  private View tvClearView;
  private View tvExitView;
  private View xiugaiView;
  private View backView;
  private View zhuxiaoView;

  /**
   * Binds against the activity's whole window decor view, so the layout must already be set when
   * this runs.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method given here, if the id is absent. A
    // layout missing any of these views therefore fails at bind time rather than on the first
    // click.
    view = Utils.findRequiredView(source, R.id.tv_notify, "field 'tvNotify' and method 'onViewClicked'");
    target.tvNotify = Utils.castView(view, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    tvNotifyView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a row
    // opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCache is only a field, not a click target, so no listener is attached and no view
    // reference is kept for unbind.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", LinearLayout.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_xiugai, the back icon and tv_zhuxiao have no field on the target. They are held only here
    // so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_xiugai, "method 'onViewClicked'");
    xiugaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gonggong_activity_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhuxiao, "method 'onViewClicked'");
    zhuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first means a second call stops at the null
    // check instead of touching views again.
    SettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvNotify = null;
    target.tvCache = null;
    target.tvClear = null;
    target.tvExit = null;

    tvNotifyView.setOnClickListener(null);
    tvNotifyView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    xiugaiView.setOnClickListener(null);
    xiugaiView = null;
    backView.setOnClickListener(null);
    backView = null;
    zhuxiaoView.setOnClickListener(null);
    zhuxiaoView = null;
  }
}
