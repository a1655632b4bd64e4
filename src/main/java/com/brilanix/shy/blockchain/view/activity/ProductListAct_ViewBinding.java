/*
 * Binds ProductListAct to its layout: the constructor injects the RecyclerView and puts a
 * debounced listener on the back view. unbind, run once after construction, nulls that field and
 * detaches the listener.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

/**
 * Injects the product list and routes the back button to onViewClicked.
 */
public class ProductListAct_ViewBinding implements Unbinder {
  private ProductListAct target;

  private View imgBackView;

  @UiThread
  public ProductListAct_ViewBinding(ProductListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListAct_ViewBinding(final ProductListAct target, View source) {
    this.target = target;

    View view;
    // Throws if rv_product is missing or is not a RecyclerView.
    target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAct target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvProduct = null;

    // Detaching the listener drops the back view's reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
