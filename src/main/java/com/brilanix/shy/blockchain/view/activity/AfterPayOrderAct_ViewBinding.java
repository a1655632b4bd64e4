/*
 * Looks up the views of the after-pay order screen by resource id, stores them in the activity's
 * fields, and routes clicks on the back image to the activity's no-argument onViewClicked through
 * a debouncing listener. Each lookup uses ButterKnife's required-view helpers, so binding throws
 * if an id is absent from the inflated layout. The binding must therefore be created after the
 * activity's layout is in place. unbind reverses the work: it drops the target reference first,
 * nulls every bound field and detaches the click listener, so a second unbind throws.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class AfterPayOrderAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to detect a repeated call.
   */
  private AfterPayOrderAct target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewImgBack;

  /**
   * Convenience form that searches the whole window, which works only once the activity's content
   * view has been inflated.
   */
  @UiThread
  public AfterPayOrderAct_ViewBinding(AfterPayOrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterPayOrderAct_ViewBinding(final AfterPayOrderAct target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mImgProductPic = Utils.findRequiredViewAsType(source, R.id.img_product_pic, "field 'mImgProductPic'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvDealId = Utils.findRequiredViewAsType(source, R.id.tv_deal_id, "field 'mTvDealId'", TextView.class);
    target.mTvStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'mTvStatusValue'", TextView.class);
    target.mImgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'mImgType'", ImageView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvStatusWelfare = Utils.findRequiredViewAsType(source, R.id.tv_status_welfare, "field 'mTvStatusWelfare'", TextView.class);
    target.mLlAfterPayWege = Utils.findRequiredViewAsType(source, R.id.ll_after_pay_wege, "field 'mLlAfterPayWege'", LinearLayout.class);
    target.mLlAfterPayRmb = Utils.findRequiredViewAsType(source, R.id.ll_after_pay_rmb, "field 'mLlAfterPayRmb'", LinearLayout.class);
    // img_back is a click target only, not a field, so it is found as a plain View and never cast.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Callers must invoke this at most once per binding, on the UI thread, since every field write
   * touches the activity's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AfterPayOrderAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the already-cleared check.
    this.target = null;

    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mImgProductPic = null;
    target.mTvNum = null;
    target.mTvOrderId = null;
    target.mTvDealId = null;
    target.mTvStatusValue = null;
    target.mImgType = null;
    target.mTvCreateTime = null;
    target.mTvPayTime = null;
    target.mTvProductName = null;
    target.mTvPrice = null;
    target.mTvStatusWelfare = null;
    target.mLlAfterPayWege = null;
    target.mLlAfterPayRmb = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
