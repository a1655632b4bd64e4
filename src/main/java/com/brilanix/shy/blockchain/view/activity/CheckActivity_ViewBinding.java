/*
 * Connects CheckActivity to its layout. The two text views are looked up and stored in the
 * activity's fields. The back image and the update button each get a debouncing click listener
 * that passes the clicked view to onClick, which tells them apart by id. unbind clears the fields
 * and both listeners, and throws if it is called a second time.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class CheckActivity_ViewBinding implements Unbinder {
  private CheckActivity target;

  private View imgBackView;

  private View updateView;

  @UiThread
  public CheckActivity_ViewBinding(CheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckActivity_ViewBinding(final CheckActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not a TextView, so a
    // broken layout fails here instead of leaving a null field.
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mTvWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClick'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionName = null;
    target.mTvWarning = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
