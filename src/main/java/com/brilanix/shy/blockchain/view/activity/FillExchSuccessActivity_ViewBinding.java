/*
 * Connects a FillExchSuccessActivity to its layout. The constructor looks up three text views and
 * stores them on the activity, then finds two clickable views, keeps them here and sends their
 * clicks to the activity's onClick. unbind undoes this work once, clearing the activity's fields
 * and both listeners; a second call throws.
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

public class FillExchSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value afterwards marks the bindings as cleared.
   */
  private FillExchSuccessActivity target;

  private View view2131230878;

  private View view2131231204;

  @UiThread
  public FillExchSuccessActivity_ViewBinding(FillExchSuccessActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillExchSuccessActivity_ViewBinding(final FillExchSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mFillSuccessTips = Utils.findRequiredViewAsType(source, R.id.fill_success_tips, "field 'mFillSuccessTips'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mFillSuccessWords = Utils.findRequiredViewAsType(source, R.id.fill_success_words, "field 'mFillSuccessWords'", TextView.class);
    // A required lookup fails at once if the id is absent, instead of leaving the field or
    // listener silently unset.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131230878 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding, so a double tap
    // does not run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fill_success_confirm, "method 'onClick'");
    view2131231204 = view;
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
    FillExchSuccessActivity target = this.target;
    // Reading the field into a local and nulling it first makes a repeated unbind fail here
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFillSuccessTips = null;
    target.mTvTitle = null;
    target.mFillSuccessWords = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, so the
    // views no longer call back into it.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
  }
}
