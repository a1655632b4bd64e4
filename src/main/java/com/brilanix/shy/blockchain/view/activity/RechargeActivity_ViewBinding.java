/*
 * Binds RechargeActivity to its layout: the constructor injects the amount field and the two
 * PayViewNew options, then puts debounced listeners on the back and confirm views, both forwarding
 * to onViewClicked. unbind, run once after construction, nulls the three fields and detaches both
 * listeners.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.view.wight.PayViewNew;

/**
 * Injects the amount field and the two pay options, and routes the back and confirm views to
 * onViewClicked.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View viewImgBack;

  private View viewTvConfirm;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view is the search root, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or has another type; the quoted text names the field
    // in that error.
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    target.mAli = Utils.findRequiredViewAsType(source, R.id.ali, "field 'mAli'", PayViewNew.class);
    target.mWeChat = Utils.findRequiredViewAsType(source, R.id.we_chat, "field 'mWeChat'", PayViewNew.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    // Debouncing drops a click arriving right after another, so a fast double tap on confirm
    // starts one recharge.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAmount = null;
    target.mAli = null;
    target.mWeChat = null;

    // Detaching the listeners drops the views' references to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
