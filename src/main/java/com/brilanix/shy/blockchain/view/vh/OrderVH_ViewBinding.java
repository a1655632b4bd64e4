/*
 * Connects OrderVH's seven view fields to the views of an order row by id, and clears them in
 * unbind. Construction throws if any required view is missing or has the wrong class. A holder
 * bound this way must not be unbound twice, or IllegalStateException follows.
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

public class OrderVH_ViewBinding implements Unbinder {
  private OrderVH target;

  @UiThread
  public OrderVH_ViewBinding(OrderVH target, View source) {
    this.target = target;

    // Each lookup names its field in the error text, so a failure points to the exact view, for
    // example "field 'mTvPrice'".
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNoPay = Utils.findRequiredViewAsType(source, R.id.tv_no_pay, "field 'mTvNoPay'", TextView.class);
    target.mTvPaid = Utils.findRequiredViewAsType(source, R.id.tv_paid, "field 'mTvPaid'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // The field name and id differ here: the product picture view tv img_product_pic fills mImg.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img_product_pic, "field 'mImg'", ImageView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderVH target = this.target;
    // The null check makes unbind one-shot: a repeat call throws instead of touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order as the constructor assigned them; afterwards the
    // holder's views must not be used.
    target.mTvPrice = null;
    target.mTvName = null;
    target.mTvNoPay = null;
    target.mTvPaid = null;
    target.mTvNum = null;
    target.mImg = null;
    target.mTvNo = null;
  }
}
