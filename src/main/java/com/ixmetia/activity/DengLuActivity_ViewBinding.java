/*
 * Does ButterKnife's binding for DengLuActivity: the constructor fills its two EditText fields and
 * points four click views at onViewClicked, keeping those views so unbind can detach them.
 * Utils.findRequired* throws when the layout lacks an id, so a missing view fails at bind time
 * rather than on first use.
 */
package com.ixmetia.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.R;

/**
 * Binds the phone and password fields and sends the login button and the three links to
 * onViewClicked.
 */
public class DengLuActivity_ViewBinding implements Unbinder {
  private DengLuActivity target;

  private View loginView;
  private View registerView;
  private View forgetView;
  private View yszcView;

  public DengLuActivity_ViewBinding(DengLuActivity target) {
    // The activity form binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DengLuActivity_ViewBinding(final DengLuActivity target, View source) {
    this.target = target;

    target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_denglu_phone, "field 'et_Phone'", EditText.class);
    target.et_Password = Utils.findRequiredViewAsType(source, R.id.et_denglu_password, "field 'et_Password'", EditText.class);
    // One debouncing listener serves all four views, so a quick second tap on any of them is
    // dropped.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    loginView = Utils.findRequiredView(source, R.id.tv_denglu_login, "method 'onViewClicked'");
    loginView.setOnClickListener(listener);
    registerView = Utils.findRequiredView(source, R.id.tv_denglu_register, "method 'onViewClicked'");
    registerView.setOnClickListener(listener);
    forgetView = Utils.findRequiredView(source, R.id.tv_denglu_forget, "method 'onViewClicked'");
    forgetView.setOnClickListener(listener);
    yszcView = Utils.findRequiredView(source, R.id.tv_denglu_yszc, "method 'onViewClicked'");
    yszcView.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    DengLuActivity target = this.target;
    // A second unbind throws; the target is cleared first so the activity is no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Phone = null;
    target.et_Password = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
  }
}
