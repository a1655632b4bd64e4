/*
 * Looks up the required LinearLayout in the fragment's inflated view and assigns it to
 * mLLWebContain; unbind clears that field and the stored target, so a second unbind throws.
 */
package com.brilanix.shy.blockchain.view.browser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  @UiThread
  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    target.mLLWebContain = Utils.findRequiredViewAsType(source, R.id.ll_web_contain, "field 'mLLWebContain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    // A cleared target marks a binding already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLWebContain = null;
  }
}
