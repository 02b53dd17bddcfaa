package com.ixmetia.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.R;

public class YiSiZengCeActivity_ViewBinding implements Unbinder {
  private YiSiZengCeActivity target;

  private View view2131165346;

  public YiSiZengCeActivity_ViewBinding(YiSiZengCeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YiSiZengCeActivity_ViewBinding(final YiSiZengCeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    view2131165346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131165346.setOnClickListener(null);
    view2131165346 = null;
  }
}
