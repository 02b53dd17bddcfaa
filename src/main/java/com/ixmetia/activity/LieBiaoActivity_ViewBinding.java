/*
 * Connects LieBiaoActivity's title and list fields to views from its layout and sends taps on the
 * back icon to onViewClicked. unbind reverses each assignment and the listener.
 */
package com.ixmetia.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.R;

public class LieBiaoActivity_ViewBinding implements Unbinder {
  private LieBiaoActivity target;

  private View backView;

  public LieBiaoActivity_ViewBinding(LieBiaoActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LieBiaoActivity_ViewBinding(final LieBiaoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_myorder_activity_title, "field 'tv_Title'", TextView.class);
    target.lv_List = Utils.findRequiredViewAsType(source, R.id.lv_myorder_activity_list, "field 'lv_List'", ListView.class);
    // The back icon is kept only to hold its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_myorder_activity_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LieBiaoActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;
    target.lv_List = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
