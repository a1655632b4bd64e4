/*
 * Wires SetNameActivity to its layout by looking up the name field, the clear icon and the confirm
 * button and storing them in the activity's fields. Clicks on the confirm, clear and back views
 * are routed to onViewClicked. The clickable views are also kept here so unbind can detach their
 * listeners and clear the activity's fields, after which the binding cannot be used again.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class SetNameActivity_ViewBinding implements Unbinder {
  private SetNameActivity target;

  private View viewTvConfirm;

  private View viewImgDelete;

  private View viewImgBack;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public SetNameActivity_ViewBinding(SetNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNameActivity_ViewBinding(final SetNameActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is not in the layout; one lookup serves both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    // The debouncing listener drops a second tap that lands before it re-enables itself, then
    // forwards the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'mImgDelete' and method 'onViewClicked'");
    target.mImgDelete = Utils.castView(view, R.id.img_delete, "field 'mImgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view gets no activity field; it is held only so its listener can be removed.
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
    SetNameActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
    target.mEtName = null;
    target.mImgDelete = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
