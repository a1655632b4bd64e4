/*
 * Binds the account, code and invitation inputs, their TextInputLayout wrappers and the warning
 * text into the bind screen's fields. It routes the resend, back and bind clicks to the activity's
 * single onViewClicked(View), which branches on the clicked view's id. Each listener is a
 * debouncing one, and each clicked view is remembered so unbind can detach its listener. unbind
 * clears the target first and then every field and listener, and a second call throws.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class BindActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private BindActivity target;

  private View viewTvBack;

  private View viewTvBind;

  private View viewTvModify;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", AppCompatEditText.class);
    target.mTilAccount = Utils.findRequiredViewAsType(source, R.id.til_account, "field 'mTilAccount'", TextInputLayout.class);
    target.mModifyEt = Utils.findRequiredViewAsType(source, R.id.modify_et, "field 'mModifyEt'", AppCompatEditText.class);
    target.mTilModify = Utils.findRequiredViewAsType(source, R.id.til_modify, "field 'mTilModify'", TextInputLayout.class);
    // tv_modify is both a field and a click target. It is found once as a View, cast for the
    // field, and the same instance is stored for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'mTvModify' and method 'onViewClicked'");
    target.mTvModify = Utils.castView(view, R.id.tv_modify, "field 'mTvModify'", TextView.class);
    viewTvModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, since onViewClicked switches on its id.
        target.onViewClicked(v);
      }
    });
    target.mInvitationEt = Utils.findRequiredViewAsType(source, R.id.invitation_et, "field 'mInvitationEt'", AppCompatEditText.class);
    target.mTilInvitation = Utils.findRequiredViewAsType(source, R.id.til_invitation, "field 'mTilInvitation'", TextInputLayout.class);
    target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mTvWarning'", TextView.class);
    // tv_back and tv_bind are click targets only, so they are kept as plain Views.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "method 'onViewClicked'");
    viewTvBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run at most once. After the first call the target is null and the check throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    BindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountEt = null;
    target.mTilAccount = null;
    target.mModifyEt = null;
    target.mTilModify = null;
    target.mTvModify = null;
    target.mInvitationEt = null;
    target.mTilInvitation = null;
    target.mTvWarning = null;

    // Listeners are detached through the stored views because the activity holds no fields for
    // tv_back or tv_bind.
    viewTvModify.setOnClickListener(null);
    viewTvModify = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvBind.setOnClickListener(null);
    viewTvBind = null;
  }
}
