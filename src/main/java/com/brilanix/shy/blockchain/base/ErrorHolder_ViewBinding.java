/*
 * Connects ErrorHolder's errImg and errMsg fields to the views with ids errorImg and errorMsg
 * inside source, and clears them again in unbind.
 */
package com.brilanix.shy.blockchain.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class ErrorHolder_ViewBinding implements Unbinder {
  private ErrorHolder target;

  @UiThread
  public ErrorHolder_ViewBinding(ErrorHolder target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, and names the field in the
    // message.
    target.errImg = Utils.findRequiredViewAsType(source, R.id.errorImg, "field 'errImg'", ImageView.class);
    target.errMsg = Utils.findRequiredViewAsType(source, R.id.errorMsg, "field 'errMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorHolder target = this.target;
    // A second unbind call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errImg = null;
    target.errMsg = null;
  }
}
