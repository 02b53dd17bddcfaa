/*
 * Fills ten view fields of MainActivity from the given root: a MyViewPager plus an icon, a label
 * and a container layout for each of three tabs (home, category, my). No click listeners are
 * attached here. unbind clears the same ten fields and refuses to run twice.
 */
package com.ixmetia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmetia.R;
import com.ixmetia.view.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws at bind time
    // instead of leaving a null field.
    target.my_pager = Utils.findRequiredViewAsType(source, R.id.fl_replace, "field 'my_pager'", MyViewPager.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.linHome = Utils.findRequiredViewAsType(source, R.id.lin_home, "field 'linHome'", LinearLayout.class);
    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.linCategory = Utils.findRequiredViewAsType(source, R.id.lin_category, "field 'linCategory'", LinearLayout.class);
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    target.linMy = Utils.findRequiredViewAsType(source, R.id.lin_my, "field 'linMy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the check above rather than
    // touching the activity again.
    this.target = null;

    target.my_pager = null;
    target.ivHome = null;
    target.tvHome = null;
    target.linHome = null;
    target.ivCategory = null;
    target.tvCategory = null;
    target.linCategory = null;
    target.ivMy = null;
    target.tvMy = null;
    target.linMy = null;
  }
}
