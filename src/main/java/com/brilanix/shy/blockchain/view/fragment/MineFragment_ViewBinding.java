/*
 * Connects the fragment to its inflated layout. The constructor looks up each view the fragment
 * needs, stores it in the fragment's fields, and sends clicks on fifteen views to the fragment's
 * single click handler. Those fifteen views are also kept here, including the ones that have no
 * fragment field, so that unbind can detach their listeners. The constructor must run on the UI
 * thread once the layout exists. unbind may be called only once, and afterwards the fragment's
 * view fields are null.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

/**
 * 我的
 */

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private MineFragment target;

  /**
   * Each of these holds a view that has a click listener, so unbind can remove it. Views with no
   * fragment field, such as the share-income text, are reachable only through these fields.
   */
  private View viewImgIcon;
  private View viewTvCopy;
  private View viewMivDeal;
  private View viewMivInvite;
  private View viewMivCertification;
  private View viewTvShareIncome;
  private View viewMivOrder;
  private View viewMivWallet;
  private View viewMivCount;
  private View viewMivHelp;
  private View viewMivAbout;
  private View viewMivSetting;
  private View viewMivEnterComment;
  private View viewMivCheck;
  private View viewMinerCenter;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'mImgIcon' and method 'onViewClicked'");
    target.mImgIcon = Utils.castView(view, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    viewImgIcon = view;
    // Every listener here is a debouncing one, so a click that arrives while an earlier click is
    // still awaiting its reset on the main thread is dropped. Each listener forwards to
    // onViewClicked, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed get a fragment field and no listener.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'mTvInvitation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onViewClicked'");
    target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_deal, "field 'mMivDeal' and method 'onViewClicked'");
    target.mMivDeal = Utils.castView(view, R.id.miv_deal, "field 'mMivDeal'", LinearLayout.class);
    viewMivDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_invite, "field 'mMivInvite' and method 'onViewClicked'");
    target.mMivInvite = Utils.castView(view, R.id.miv_invite, "field 'mMivInvite'", LinearLayout.class);
    viewMivInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_invite is bound to a field but gets no listener.
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    view = Utils.findRequiredView(source, R.id.miv_certification, "field 'mMivCertification' and method 'onViewClicked'");
    target.mMivCertification = Utils.castView(view, R.id.miv_certification, "field 'mMivCertification'", LinearLayout.class);
    viewMivCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These eight display views are filled in by bindUserInfo, except today's step count, which
    // the poster request sets.
    target.mTvCertification = Utils.findRequiredViewAsType(source, R.id.tv_certification, "field 'mTvCertification'", TextView.class);
    target.mTvTodayStep = Utils.findRequiredViewAsType(source, R.id.tv_today_step, "field 'mTvTodayStep'", AppCompatTextView.class);
    target.mTvOrgReward = Utils.findRequiredViewAsType(source, R.id.tv_org_reward, "field 'mTvOrgReward'", AppCompatTextView.class);
    target.mTvOrgTeam = Utils.findRequiredViewAsType(source, R.id.tv_org_team, "field 'mTvOrgTeam'", AppCompatTextView.class);
    target.mTvMySl = Utils.findRequiredViewAsType(source, R.id.tv_my_sl, "field 'mTvMySl'", AppCompatTextView.class);
    target.mTvMySlReward = Utils.findRequiredViewAsType(source, R.id.tv_my_sl_reward, "field 'mTvMySlReward'", AppCompatTextView.class);
    target.mTvCumulativeGain = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_gain, "field 'mTvCumulativeGain'", AppCompatTextView.class);
    target.mIvDealNotify = Utils.findRequiredViewAsType(source, R.id.iv_deal_notify, "field 'mIvDealNotify'", ImageView.class);
    // tv_share_income and the views after it have no fragment field. Each view is kept only so
    // unbind can clear it, and a click reaches the matching case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_share_income, "method 'onViewClicked'");
    viewTvShareIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_order, "method 'onViewClicked'");
    viewMivOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_wallet, "method 'onViewClicked'");
    viewMivWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_count, "method 'onViewClicked'");
    viewMivCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_help, "method 'onViewClicked'");
    viewMivHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_about, "method 'onViewClicked'");
    viewMivAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_setting, "method 'onViewClicked'");
    viewMivSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_enter_comment, "method 'onViewClicked'");
    viewMivEnterComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miv_check, "method 'onViewClicked'");
    viewMivCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ID miner_ceter must match both the layout and the case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.miner_ceter, "method 'onViewClicked'");
    viewMinerCenter = view;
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
    // Target is read and cleared first, so a second call fails with IllegalStateException instead
    // of touching released views.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views of the destroyed layout; code
    // that runs afterwards finds null there until a new binding is made.
    target.mImgIcon = null;
    target.mTvName = null;
    target.mTvInvitation = null;
    target.mTvCopy = null;
    target.mMivDeal = null;
    target.mMivInvite = null;
    target.mTvInvite = null;
    target.mMivCertification = null;
    target.mTvCertification = null;
    target.mTvTodayStep = null;
    target.mTvOrgReward = null;
    target.mTvOrgTeam = null;
    target.mTvMySl = null;
    target.mTvMySlReward = null;
    target.mTvCumulativeGain = null;
    target.mIvDealNotify = null;

    // Each listener is removed before its reference is dropped, so these views no longer call back
    // into the fragment.
    viewImgIcon.setOnClickListener(null);
    viewImgIcon = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewMivDeal.setOnClickListener(null);
    viewMivDeal = null;
    viewMivInvite.setOnClickListener(null);
    viewMivInvite = null;
    viewMivCertification.setOnClickListener(null);
    viewMivCertification = null;
    viewTvShareIncome.setOnClickListener(null);
    viewTvShareIncome = null;
    viewMivOrder.setOnClickListener(null);
    viewMivOrder = null;
    viewMivWallet.setOnClickListener(null);
    viewMivWallet = null;
    viewMivCount.setOnClickListener(null);
    viewMivCount = null;
    viewMivHelp.setOnClickListener(null);
    viewMivHelp = null;
    viewMivAbout.setOnClickListener(null);
    viewMivAbout = null;
    viewMivSetting.setOnClickListener(null);
    viewMivSetting = null;
    viewMivEnterComment.setOnClickListener(null);
    viewMivEnterComment = null;
    viewMivCheck.setOnClickListener(null);
    viewMivCheck = null;
    viewMinerCenter.setOnClickListener(null);
    viewMinerCenter = null;
  }
}
