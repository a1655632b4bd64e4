/*
 * Wires a FillActivity to its layout by finding the balance label, both edit fields, the radio
 * group and buttons, and the confirm view under a root view. The confirm and back views forward
 * clicks to the activity's onClick, which switches on view id. The one-argument constructor uses
 * the window's decor view as the root. unbind nulls all seven fields and detaches both click
 * listeners.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class FillActivity_ViewBinding implements Unbinder {
  private FillActivity target;

  private View viewImgBack;

  private View viewTvFillConfirm;

  @UiThread
  public FillActivity_ViewBinding(FillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillActivity_ViewBinding(final FillActivity target, View source) {
    this.target = target;

    View view;
    target.mTvFillWegeNumber = Utils.findRequiredViewAsType(source, R.id.tv_fill_wege_number, "field 'mTvFillWegeNumber'", TextView.class);
    target.mEditFillExchNumber = Utils.findRequiredViewAsType(source, R.id.edit_fill_exch_number, "field 'mEditFillExchNumber'", EditText.class);
    target.mEditFillExchIntegral = Utils.findRequiredViewAsType(source, R.id.edit_fill_exch_integral, "field 'mEditFillExchIntegral'", EditText.class);
    // The confirm view is both a bound field and a click target, so it is found once and then
    // cast. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_fill_confirm, "field 'mTvFillConfirm' and method 'onClick'");
    target.mTvFillConfirm = Utils.castView(view, R.id.tv_fill_confirm, "field 'mTvFillConfirm'", TextView.class);
    // The untyped reference is kept so unbind can remove the listener without going through the
    // field it nulls.
    viewTvFillConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFillRadioGroup = Utils.findRequiredViewAsType(source, R.id.fill_radio_group, "field 'mFillRadioGroup'", RadioGroup.class);
    target.mFillRadioButtonSmall = Utils.findRequiredViewAsType(source, R.id.fill_radio_button_small, "field 'mFillRadioButtonSmall'", RadioButton.class);
    target.mFillRadioButtonBigger = Utils.findRequiredViewAsType(source, R.id.fill_radio_button_bigger, "field 'mFillRadioButtonBigger'", RadioButton.class);
    // The back view is bound only for its click, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillActivity target = this.target;
    // unbind may run once; target is cleared just below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFillWegeNumber = null;
    target.mEditFillExchNumber = null;
    target.mEditFillExchIntegral = null;
    target.mTvFillConfirm = null;
    target.mFillRadioGroup = null;
    target.mFillRadioButtonSmall = null;
    target.mFillRadioButtonBigger = null;

    // Listeners are detached after the fields are nulled, using the references this binder kept.
    viewTvFillConfirm.setOnClickListener(null);
    viewTvFillConfirm = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
