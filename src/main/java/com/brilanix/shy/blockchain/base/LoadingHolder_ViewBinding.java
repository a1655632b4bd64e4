/*
 * Connects LoadingHolder's toastMsg field to the TextView with id toastMsg inside source; unbind
 * clears it and can run only once.
 */
package com.brilanix.shy.blockchain.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class LoadingHolder_ViewBinding implements Unbinder {
  private LoadingHolder target;

  @UiThread
  public LoadingHolder_ViewBinding(LoadingHolder target, View source) {
    this.target = target;

    // Throws, naming the field, when the view is missing or is not a TextView.
    target.toastMsg = Utils.findRequiredViewAsType(source, R.id.toastMsg, "field 'toastMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toastMsg = null;
  }
}
