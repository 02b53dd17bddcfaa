/*
 * Binds WangJiCodeActivity's three edit texts, its image view and tv_Getcode, and routes the
 * get-code, back and zhaohui views to onViewClicked through debouncing listeners. It holds
 * references to the three clickable views so unbind can remove their listeners. unbind also nulls
 * the five target fields and throws if called twice.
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

public class WangJiCodeActivity_ViewBinding implements Unbinder {
  private WangJiCodeActivity target;

  private View tvGetcodeView;
  private View backView;
  private View zhaohuiView;

  public WangJiCodeActivity_ViewBinding(WangJiCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WangJiCodeActivity_ViewBinding(final WangJiCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails at bind time if the id is missing or the view is not of
    // the given class.
    target.et_Phione = Utils.findRequiredViewAsType(source, R.id.et_wangjicode_phione, "field 'et_Phione'", EditText.class);
    // tv_Getcode is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_wangjicode_getcode, "field 'tv_Getcode' and method 'onViewClicked'");
    target.tv_Getcode = Utils.castView(view, R.id.tv_wangjicode_getcode, "field 'tv_Getcode'", TextView.class);
    tvGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_Code = Utils.findRequiredViewAsType(source, R.id.et_wangjicode_code, "field 'et_Code'", EditText.class);
    target.et_Password = Utils.findRequiredViewAsType(source, R.id.et_wangjicode_password, "field 'et_Password'", EditText.class);
    target.iv_Password = Utils.findRequiredViewAsType(source, R.id.iv_wangjicode_password, "field 'iv_Password'", ImageView.class);
    // The back and zhaohui views have no field on the target; they are kept here only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_wangjicode_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wangjicode_zhaohui, "method 'onViewClicked'");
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
    WangJiCodeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this.target before the fields means a repeat call throws instead of acting on
    // released views.
    this.target = null;

    target.et_Phione = null;
    target.tv_Getcode = null;
    target.et_Code = null;
    target.et_Password = null;
    target.iv_Password = null;

    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    zhaohuiView.setOnClickListener(null);
    zhaohuiView = null;
  }
}
