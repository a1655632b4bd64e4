/*
 * Wires a DealToUserActivity to its layout by finding its avatar, name, id, two input fields and
 * total view under a root view. The back and confirm views both forward clicks to onViewClicked,
 * which tells them apart by view id. The one-argument constructor uses the window's decor view as
 * the root. unbind nulls the fields and detaches both listeners.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class DealToUserActivity_ViewBinding implements Unbinder {
  private DealToUserActivity target;

  private View viewImgBack;

  private View viewTvConfirm;

  @UiThread
  public DealToUserActivity_ViewBinding(DealToUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealToUserActivity_ViewBinding(final DealToUserActivity target, View source) {
    this.target = target;

    View view;
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    // The back view has no field of its own; it is only kept here so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    // The shared variable is reused for the confirm view after the back listener is attached; both
    // views are still kept in their own fields.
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
    DealToUserActivity target = this.target;
    // Guards against a second unbind: target is nulled just below, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mEtCount = null;
    target.mEtPrice = null;
    target.mTvTotalPrice = null;

    // Both listeners are cleared because each anonymous listener holds the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
