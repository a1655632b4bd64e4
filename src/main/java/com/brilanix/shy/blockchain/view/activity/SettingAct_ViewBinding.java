/*
 * Binds SettingAct to its layout by filling the head image and nickname fields. Clicks on the
 * back, head, nickname and logout views are routed to onViewClicked through debouncing listeners.
 * Those four views are kept so unbind can detach their listeners; unbind also clears the
 * activity's two view fields and can run only once.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  private View viewImgBack;

  private View viewLlHead;

  private View viewLlNickName;

  private View viewTvLoginOut;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the given description when an id is missing or has the wrong
    // type, so the layout must contain all six ids used here.
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    // Click-only views get no activity field; the local variable is reused for each one and saved
    // in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // Each listener forwards the tapped view, and onViewClicked picks the action from its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    viewLlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "method 'onViewClicked'");
    viewLlNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onViewClicked'");
    viewTvLoginOut = view;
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
    SettingAct target = this.target;
    // target is cleared before the views, so a repeated unbind fails fast instead of acting on
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTvNickName = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewLlNickName.setOnClickListener(null);
    viewLlNickName = null;
    viewTvLoginOut.setOnClickListener(null);
    viewTvLoginOut = null;
  }
}
