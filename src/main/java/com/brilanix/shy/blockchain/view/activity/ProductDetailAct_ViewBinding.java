/*
 * Binds ProductDetailAct to its layout: the constructor injects the picture, name, title, price
 * and buy views and puts debounced listeners on the buy and back views, both forwarding to
 * onViewClicked. unbind, run once after construction, nulls the five fields and detaches both
 * listeners.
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

/**
 * Injects the product views and routes the back and buy views to onViewClicked.
 */
public class ProductDetailAct_ViewBinding implements Unbinder {
  private ProductDetailAct target;

  private View viewImgBack;

  private View viewTvBuy;

  @UiThread
  public ProductDetailAct_ViewBinding(ProductDetailAct target) {
    // The decor view is the search root, so the activity's content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailAct_ViewBinding(final ProductDetailAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or has another type; the quoted text names the field
    // in that error.
    target.mImgProductPic = Utils.findRequiredViewAsType(source, R.id.img_product_pic, "field 'mImgProductPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // tv_buy is both an injected field and a click target, so it is found once as a plain View.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
    // castView types the same View for the field, and that View also receives the listener below.
    target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view is bound only for clicks, so no field is set for it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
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
    ProductDetailAct target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgProductPic = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvBuy = null;

    // Removing the listeners drops the views' references to the activity.
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
