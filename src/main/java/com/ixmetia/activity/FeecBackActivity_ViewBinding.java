/*
 * Binds FeecBackActivity's feedback EditText and routes the back and submit views to onViewClicked
 * through one debouncing listener; unbind clears the field and both listeners.
 */
package com.ixmetia.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.R;

public class FeecBackActivity_ViewBinding implements Unbinder {
  private FeecBackActivity target;

  private View backView;
  private View submitView;

  public FeecBackActivity_ViewBinding(FeecBackActivity target) {
    // Binds against the decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public FeecBackActivity_ViewBinding(final FeecBackActivity target, View source) {
    this.target = target;

    target.et_Content = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'et_Content'", EditText.class);
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each findRequiredView throws if the layout lacks that id, so both views exist before
    // listeners are set.
    backView = Utils.findRequiredView(source, R.id.iv_feedback_back, "method 'onViewClicked'");
    backView.setOnClickListener(listener);
    submitView = Utils.findRequiredView(source, R.id.tv_feedback_submit, "method 'onViewClicked'");
    submitView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    FeecBackActivity target = this.target;
    // Unbinding twice throws; clearing target first drops the reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Content = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
