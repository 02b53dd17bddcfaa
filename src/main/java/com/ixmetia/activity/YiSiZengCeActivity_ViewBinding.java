/*
 * Butter Knife binding for YiSiZengCeActivity. It finds the required back image under the root
 * view and sends its debounced clicks to backClick. unbind removes that listener and may be called
 * only once.
 */
package com.ixmetia.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.R;

public class YiSiZengCeActivity_ViewBinding implements Unbinder {
  private YiSiZengCeActivity target;

  private View backView;

  public YiSiZengCeActivity_ViewBinding(YiSiZengCeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YiSiZengCeActivity_ViewBinding(final YiSiZengCeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call; no activity fields are bound here, so only the listener needs
    // removing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
