/*
 * Binds CountActivity's FinalRecyclerView field and routes back-image clicks through a debouncing
 * listener to onViewClicked. unbind sets the field to null, removes the listener and throws if it
 * is run twice.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.view.wight.recyclerview.FinalRecyclerView;

public class CountActivity_ViewBinding implements Unbinder {
  private CountActivity target;

  private View imgBackView;

  @UiThread
  public CountActivity_ViewBinding(CountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountActivity_ViewBinding(final CountActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if frv_count is missing or is not a FinalRecyclerView, so a layout change
    // shows up as a failure during binding rather than as a later null field.
    target.mFrvCount = Utils.findRequiredViewAsType(source, R.id.frv_count, "field 'mFrvCount'", FinalRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrvCount = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
