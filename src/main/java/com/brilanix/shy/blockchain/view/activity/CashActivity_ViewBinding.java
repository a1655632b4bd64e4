/*
 * Binds the cash screen's TabLayout and LazyViewPager into the activity's fields and sends
 * back-image clicks to its no-argument onViewClicked through a debouncing listener. Lookups use
 * ButterKnife's required-view helpers, so a missing id throws while binding. unbind nulls the
 * target, both fields and the stored back view, and detaches its listener. Any second call throws.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.view.wight.LazyViewPager;

public class CashActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which the repeated-unbind check relies on.
   */
  private CashActivity target;

  private View viewImgBack;

  /**
   * Uses the window's decor view as the search root, so the layout must be inflated first.
   */
  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    target.mTbCash = Utils.findRequiredViewAsType(source, R.id.tb_cash, "field 'mTbCash'", TabLayout.class);
    target.mVpCash = Utils.findRequiredViewAsType(source, R.id.vp_cash, "field 'mVpCash'", LazyViewPager.class);
    // The back image is wired for clicks only and never assigned to a field, so it is kept here
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target locally before clearing the member, so the fields can still be nulled
    // after the guard.
    CashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbCash = null;
    target.mVpCash = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
