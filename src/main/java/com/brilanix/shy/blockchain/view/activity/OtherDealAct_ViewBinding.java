/*
 * Binds OtherDealAct to its layout in one pass and undoes it in another. The constructor finds
 * each required view under source, casts it and writes it into the activity's fields, then puts
 * debounced listeners on the back and confirm views that forward to onViewClicked. unbind must
 * follow construction exactly once: it nulls the fields and detaches the listeners.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.view.wight.PayViewNew;

/**
 * Injects OtherDealAct's deal and pay-option views and routes the back and confirm views to
 * onViewClicked.
 */
public class OtherDealAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that the bindings are already
   * cleared.
   */
  private OtherDealAct target;

  /**
   * Kept only so unbind can remove the listener it installed.
   */
  private View viewImgBack;

  private View viewTvConfirm;

  @UiThread
  public OtherDealAct_ViewBinding(OtherDealAct target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherDealAct_ViewBinding(final OtherDealAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mAli = Utils.findRequiredViewAsType(source, R.id.ali, "field 'mAli'", PayViewNew.class);
    target.mWeChat = Utils.findRequiredViewAsType(source, R.id.we_chat, "field 'mWeChat'", PayViewNew.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", PayViewNew.class);
    // Both click views call the single onViewClicked(View), which switches on the view ID.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // DebouncingOnClickListener lets one click through and drops clicks that arrive right after
    // it, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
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
    OtherDealAct target = this.target;
    // A second unbind call fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields stops the activity from holding its views after unbind.
    target.mTvPrice = null;
    target.mTvNum = null;
    target.mTvCount = null;
    target.mImgIcon = null;
    target.mTvName = null;
    target.mAli = null;
    target.mWeChat = null;
    target.mBalance = null;

    // Detaching listeners drops each view's reference, through the anonymous listener, to the
    // activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
