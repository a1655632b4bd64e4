/*
 * Connects PoolRulerExpActivity's img_back view to its onClick through a debouncing listener at
 * construction; unbind removes the listener and clears both references. The one-argument form
 * searches the window's decor view, so the activity's layout must already be set.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class PoolRulerExpActivity_ViewBinding implements Unbinder {
  private PoolRulerExpActivity target;

  private View imgBackView;

  @UiThread
  public PoolRulerExpActivity_ViewBinding(PoolRulerExpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoolRulerExpActivity_ViewBinding(final PoolRulerExpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no img_back; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoolRulerExpActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
