/*
 * Wires LoginActivity to its layout. The constructor looks up the eight views the activity keeps
 * as fields, and it attaches click handlers to tv_modify, tv_login and tv_login_by_wechat, each
 * forwarding to the activity's onClick. The three clickable views are also kept here so that
 * unbind, after nulling the activity's fields, can remove their listeners. unbind works once and
 * throws on a second call.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value is what rejects a repeated unbind.
   */
  private LoginActivity target;

  private View view2131231254;

  private View view2131231247;

  private View view2131231248;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole decor view, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // tv_modify is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'mTvModify' and method 'onClick'");
    target.mTvModify = Utils.castView(view, R.id.tv_modify, "field 'mTvModify'", TextView.class);
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every lookup is required, so a layout missing any of these ids fails during binding rather
    // than later at first use.
    target.mTvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'mTvWarning'", TextView.class);
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", AppCompatEditText.class);
    target.mModifyEt = Utils.findRequiredViewAsType(source, R.id.modify_et, "field 'mModifyEt'", AppCompatEditText.class);
    target.mInvitationEt = Utils.findRequiredViewAsType(source, R.id.invitation_et, "field 'mInvitationEt'", AppCompatEditText.class);
    target.mTilAccount = Utils.findRequiredViewAsType(source, R.id.til_account, "field 'mTilAccount'", TextInputLayout.class);
    target.mTilModify = Utils.findRequiredViewAsType(source, R.id.til_modify, "field 'mTilModify'", TextInputLayout.class);
    target.mTilInvitation = Utils.findRequiredViewAsType(source, R.id.til_invitation, "field 'mTilInvitation'", TextInputLayout.class);
    // tv_login is not a field on the activity; only this binding holds it, so it can be cleared in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_wechat, "method 'onClick'");
    view2131231248 = view;
    // Every click handler goes to the same onClick, which tells the buttons apart by view id.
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
    LoginActivity target = this.target;
    // The check comes before any field is touched, so a double unbind leaves nothing half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvModify = null;
    target.mTvWarning = null;
    target.mAccountEt = null;
    target.mModifyEt = null;
    target.mInvitationEt = null;
    target.mTilAccount = null;
    target.mTilModify = null;
    target.mTilInvitation = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity after the
    // views are released.
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
  }
}
