/*
 * Connects NeedCertificationAct's title and warning fields to its layout. Clicks on the back and
 * certification views go to onViewClicked through debouncing listeners, and the handler tells the
 * two apart by view id. unbind sets the fields to null, removes both listeners, and throws if it
 * is called a second time.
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

public class NeedCertificationAct_ViewBinding implements Unbinder {
  private NeedCertificationAct target;

  private View backView;

  private View certificationView;

  @UiThread
  public NeedCertificationAct_ViewBinding(NeedCertificationAct target) {
    // When no root is passed, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedCertificationAct_ViewBinding(final NeedCertificationAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under the root or if the view is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mTvWarning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification, "method 'onViewClicked'");
    // Stored so that unbind can remove this listener.
    certificationView = view;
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
    NeedCertificationAct target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvWarning = null;

    backView.setOnClickListener(null);
    backView = null;
    certificationView.setOnClickListener(null);
    certificationView = null;
  }
}
