/*
 * Connects DealDetailAct's annotated fields and click handler to views found under a root view,
 * and clears them again later. The constructor looks up each required view, assigns it to the
 * matching field of the target, and wires the confirm text and the back image to onViewClicked
 * through debouncing listeners. It keeps those two views so that unbind can detach the listeners.
 * unbind may run only once per instance, and afterwards the target's view fields are null.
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

public class DealDetailAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to tell that the bindings were already cleared.
   */
  private DealDetailAct target;

  /**
   * Kept only so unbind can remove the click listener set on it; the same holds for viewTvConfirm.
   */
  private View viewImgBack;

  private View viewTvConfirm;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole view hierarchy.
   */
  @UiThread
  public DealDetailAct_ViewBinding(DealDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealDetailAct_ViewBinding(final DealDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'mTvMode'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'mTvStatusValue'", TextView.class);
    target.mTvTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_type_value, "field 'mTvTypeValue'", TextView.class);
    target.mImgModeValue = Utils.findRequiredViewAsType(source, R.id.img_mode_value, "field 'mImgModeValue'", ImageView.class);
    target.mTvAccountValue = Utils.findRequiredViewAsType(source, R.id.tv_account_value, "field 'mTvAccountValue'", TextView.class);
    target.mTvTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'mTvTimeValue'", TextView.class);
    target.mTvIdValue = Utils.findRequiredViewAsType(source, R.id.tv_id_value, "field 'mTvIdValue'", TextView.class);
    // tv_confirm is both a field and a click target, so it is found once as a plain View, cast for
    // the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // img_back has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DealDetailAct target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mImgIcon = null;
    target.mTvName = null;
    target.mTvCount = null;
    target.mTvType = null;
    target.mTvMode = null;
    target.mTvAccount = null;
    target.mTvTime = null;
    target.mTvId = null;
    target.mTvStatusValue = null;
    target.mTvTypeValue = null;
    target.mImgModeValue = null;
    target.mTvAccountValue = null;
    target.mTvTimeValue = null;
    target.mTvIdValue = null;
    target.mTvConfirm = null;
    target.mTvStatus = null;

    // Removing the listeners stops the views from holding the target through the anonymous
    // listener classes.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
