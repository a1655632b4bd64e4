/*
 * Connects DealVH's six view fields to the views of a deal row by id, and releases them in unbind.
 * A missing view or a view of the wrong class makes construction throw, and unbinding twice throws
 * too.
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

public class DealVH_ViewBinding implements Unbinder {
  private DealVH target;

  @UiThread
  public DealVH_ViewBinding(DealVH target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The field name and layout id differ here: mTvPrice is read from tv_total_price.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvPrice'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // The same lookup rules apply to the cancel view, even though DealVH often hides it.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealVH target = this.target;
    // After the first unbind the target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its hold on the holder first.
    this.target = null;

    target.mTvName = null;
    target.mTvTime = null;
    target.mTvPrice = null;
    target.mTvStatus = null;
    target.mTvCancel = null;
    target.mImgHead = null;
  }
}
