/*
 * Butter Knife binding for WritePasswordActivity. The constructor finds each view by id under the
 * root and stores it in the activity's fields. It gives the code, back and submit views debouncing
 * click listeners that all forward to onViewClicked. It keeps references to those three views so
 * that unbind can detach their listeners. unbind clears the fields and listeners and may run only
 * once.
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

public class WritePasswordActivity_ViewBinding implements Unbinder {
  private WritePasswordActivity target;

  private View tvGetcodeView;

  private View zhaohuiView;

  private View backView;

  public WritePasswordActivity_ViewBinding(WritePasswordActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WritePasswordActivity_ViewBinding(final WritePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_Phione = Utils.findRequiredViewAsType(source, R.id.et_writepassword_phione, "field 'et_Phione'", EditText.class);
    // The get-code view is both a bound field and a click target, so it is looked up once, cast,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_writepassword_getcode, "field 'tv_Getcode' and method 'onViewClicked'");
    target.tv_Getcode = Utils.castView(view, R.id.tv_writepassword_getcode, "field 'tv_Getcode'", TextView.class);
    tvGetcodeView = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_writepassword_code, "field 'et_Code'", EditText.class);
    target.et_Password = Utils.findRequiredViewAsType(source, R.id.et_writepassword_password, "field 'et_Password'", EditText.class);
    target.iv_Password = Utils.findRequiredViewAsType(source, R.id.iv_writepassword_password, "field 'iv_Password'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_writepassword_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_writepassword_zhaohui, "method 'onViewClicked'");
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
    WritePasswordActivity target = this.target;
    // A second call throws; target is cleared before anything else so that the next call can
    // detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Phione = null;
    target.tv_Getcode = null;
    target.et_Code = null;
    target.et_Password = null;
    target.iv_Password = null;

    // Listeners are removed through the kept view references, because the activity's fields have
    // already been nulled above.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    zhaohuiView.setOnClickListener(null);
    zhaohuiView = null;
  }
}
