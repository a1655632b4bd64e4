/*
 * Binds InviteAct's name field and confirm button from the source view, and sends clicks on the
 * confirm button and the back image to onViewClicked. unbind clears both fields and both listeners
 * once. The target field going null guards against a second call.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class InviteAct_ViewBinding implements Unbinder {
  private InviteAct target;

  private View view2131231201;

  private View view2131230878;

  @UiThread
  public InviteAct_ViewBinding(InviteAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteAct_ViewBinding(final InviteAct target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // The confirm view is both a field and a click target, so it is found once, cast to TextView
    // for the field and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteAct target = this.target;
    // A second unbind finds the target already null and throws instead of clearing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvConfirm = null;

    // Clearing the listeners drops their captured reference to the activity.
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
  }
}
