/*
 * Binds WalletActivity's layout: four balance TextViews are looked up and stored in the activity's
 * fields, and nine clickable views are wired to the activity's single onClick(View), which has to
 * tell them apart by the view it receives. Each listener is a debouncing one, so rapid repeated
 * taps are collapsed. The clickable views are kept in this object's fields so that unbind can
 * detach their listeners. unbind may run only once; afterwards both the activity's fields and
 * these references are null.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released,
   * so a second unbind throws.
   */
  private WalletActivity target;

  private View viewImgBack;

  private View viewLockWegeCash;

  private View viewLockWegeUnlock;

  private View viewWegeWithdraw;

  private View viewWegeTransaction;

  private View viewRmbWithdraw;

  private View viewRmbRecharge;

  private View viewTusdWithdraw;

  private View viewWalletDetail;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.mTvCanlockWegeNumber = Utils.findRequiredViewAsType(source, R.id.tv_canlock_wege_number, "field 'mTvCanlockWegeNumber'", TextView.class);
    target.mTvWegeNumber = Utils.findRequiredViewAsType(source, R.id.tv_wege_number, "field 'mTvWegeNumber'", TextView.class);
    target.mTvRmbNumber = Utils.findRequiredViewAsType(source, R.id.tv_rmb_number, "field 'mTvRmbNumber'", TextView.class);
    target.mTvTusdNumber = Utils.findRequiredViewAsType(source, R.id.tv_tusd_number, "field 'mTvTusdNumber'", TextView.class);
    // The view is both stored and given a listener; the stored reference is what unbind later
    // clears.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_wege_cash, "method 'onClick'");
    viewLockWegeCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock_wege_unlock, "method 'onClick'");
    viewLockWegeUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wege_withdraw, "method 'onClick'");
    viewWegeWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wege_transaction, "method 'onClick'");
    viewWegeTransaction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rmb_withdraw, "method 'onClick'");
    viewRmbWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rmb_recharge, "method 'onClick'");
    viewRmbRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tusd_withdraw, "method 'onClick'");
    viewTusdWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Adding another clickable view means adding a field, a block like this one, and a matching
    // pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.ll_wallet_detail, "method 'onClick'");
    viewWalletDetail = view;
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
    // The target is copied and the field cleared first, so a repeated call hits the null check and
    // throws instead of clearing twice.
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCanlockWegeNumber = null;
    target.mTvWegeNumber = null;
    target.mTvRmbNumber = null;
    target.mTvTusdNumber = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the released activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLockWegeCash.setOnClickListener(null);
    viewLockWegeCash = null;
    viewLockWegeUnlock.setOnClickListener(null);
    viewLockWegeUnlock = null;
    viewWegeWithdraw.setOnClickListener(null);
    viewWegeWithdraw = null;
    viewWegeTransaction.setOnClickListener(null);
    viewWegeTransaction = null;
    viewRmbWithdraw.setOnClickListener(null);
    viewRmbWithdraw = null;
    viewRmbRecharge.setOnClickListener(null);
    viewRmbRecharge = null;
    viewTusdWithdraw.setOnClickListener(null);
    viewTusdWithdraw = null;
    viewWalletDetail.setOnClickListener(null);
    viewWalletDetail = null;
  }
}
