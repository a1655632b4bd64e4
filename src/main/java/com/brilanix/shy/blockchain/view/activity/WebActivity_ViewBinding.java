/*
 * Binds WebActivity's web container, title and share icon to its fields, and routes back-button
 * clicks to onViewClicked through a debouncing listener. The back view is kept only so that unbind
 * can detach its listener. unbind clears the three fields and may run once; a second call throws
 * IllegalStateException.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewImgBack;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.mLLWebContain = Utils.findRequiredViewAsType(source, R.id.ll_web_contain, "field 'mLLWebContain'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mImgShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mImgShare'", ImageView.class);
    // The lookup throws if the back view is missing, naming onViewClicked in the error.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLWebContain = null;
    target.mTvTitle = null;
    target.mImgShare = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
