/*
 * Binds RegisterActivity's three text inputs, the code button and the password icon. Taps on the
 * code button, the back icon and the login view all go to the single onViewClicked(View), which
 * branches on the view's id. Each clickable view is kept in its own field so unbind can detach its
 * listener. unbind nulls the five view fields, removes the three listeners and throws if it is
 * called twice.
 */
package com.ixmetia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmetia.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View tvGetcodeView;

  private View zhaohuiView;

  private View backView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.et_Phione = Utils.findRequiredViewAsType(source, R.id.et_register_phione, "field 'et_Phione'", EditText.class);
    // The code button is both a field and a click source, so it is looked up once and then cast.
    // The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_register_getcode, "field 'tv_Getcode' and method 'onViewClicked'");
    target.tv_Getcode = Utils.castView(view, R.id.tv_register_getcode, "field 'tv_Getcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged; that is what lets one method tell the three
        // buttons apart.
        target.onViewClicked(p0);
      }
    });
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_Code'", EditText.class);
    target.et_Password = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_Password'", EditText.class);
    // The password icon is bound as a field only; no listener is attached to it here.
    target.iv_Password = Utils.findRequiredViewAsType(source, R.id.iv_register_password, "field 'iv_Password'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_register_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_zhaohui, "method 'onViewClicked'");
    zhaohuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Phione = null;
    target.tv_Getcode = null;
    target.et_Code = null;
    target.et_Password = null;
    target.iv_Password = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the released activity.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    zhaohuiView.setOnClickListener(null);
    zhaohuiView = null;
  }
}
