/*
 * Binds GongGongActivity's title TextView and sends back-image taps to its no-argument
 * onViewClicked; unbind clears the title field and detaches the listener.
 */
package com.ixmetia.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.R;

public class GongGongActivity_ViewBinding implements Unbinder {
  private GongGongActivity target;

  private View backView;

  public GongGongActivity_ViewBinding(GongGongActivity target) {
    // Uses the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public GongGongActivity_ViewBinding(final GongGongActivity target, View source) {
    this.target = target;

    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_gonggong_activity_title, "field 'tv_Title'", TextView.class);
    backView = Utils.findRequiredView(source, R.id.iv_gonggong_activity_back, "method 'onViewClicked'");
    // The listener drops the clicked view, as the target method takes none.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GongGongActivity target = this.target;
    // Throws on a second unbind; target is nulled before the field and listener are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
