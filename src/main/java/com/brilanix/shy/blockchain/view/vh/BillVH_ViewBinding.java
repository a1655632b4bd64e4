/*
 * Connects BillVH's five view fields to the views in one row layout, and clears them again. The
 * constructor looks each one up by id in the given source view, and unbind nulls them all. One
 * instance serves one holder and can be unbound only once.
 */
package com.brilanix.shy.blockchain.view.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class BillVH_ViewBinding implements Unbinder {
  private BillVH target;

  @UiThread
  public BillVH_ViewBinding(BillVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the given
    // class; the quoted field name is used in that error message.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillVH target = this.target;
    // A second unbind fails loudly here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the holder.
    this.target = null;

    target.mTvTime = null;
    target.mTvType = null;
    target.mTvCount = null;
    target.mTvCurrency = null;
    target.mImg = null;
  }
}
