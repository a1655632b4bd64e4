/*
 * Wires a DealNotificationActivity to its layout by finding the tab bar and lazy pager under a
 * root view and making the back image call the activity's onClick. The one-argument constructor
 * uses the window's decor view as that root. Required lookups throw if an id is missing or has the
 * wrong type. unbind reverses all of this.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.view.wight.LazyViewPager;

public class DealNotificationActivity_ViewBinding implements Unbinder {
  private DealNotificationActivity target;

  private View viewImgBack;

  @UiThread
  public DealNotificationActivity_ViewBinding(DealNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealNotificationActivity_ViewBinding(final DealNotificationActivity target, View source) {
    this.target = target;

    View view;
    target.mTbDeal = Utils.findRequiredViewAsType(source, R.id.tb_deal, "field 'mTbDeal'", TabLayout.class);
    target.mVpDeal = Utils.findRequiredViewAsType(source, R.id.vp_deal, "field 'mVpDeal'", LazyViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DealNotificationActivity target = this.target;
    // A second unbind on the same binder fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbDeal = null;
    target.mVpDeal = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
