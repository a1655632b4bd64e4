/*
 * Binds nine view fields of MinerCenterActivity by id and routes clicks on the back, team and
 * upgrade views to its onClick. The root is the window's decor view unless another is given.
 * References to the three clickable views are kept only so unbind can detach their listeners.
 * ButterKnife's DebouncingOnClickListener drops further clicks until the main thread re-enables
 * clicks, so a quick double tap reaches onClick once.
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
import com.brilanix.shy.blockchain.view.wight.HorizontalProgressBar;

public class MinerCenterActivity_ViewBinding implements Unbinder {
  private MinerCenterActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewImgBack;

  private View viewMyTeam;

  private View viewUpgrade;

  @UiThread
  public MinerCenterActivity_ViewBinding(MinerCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinerCenterActivity_ViewBinding(final MinerCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", HorizontalProgressBar.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    target.mIvMyHeadTop = Utils.findRequiredViewAsType(source, R.id.iv_my_head_top, "field 'mIvMyHeadTop'", ImageView.class);
    target.mIvMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'mIvMyHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAttributes = Utils.findRequiredViewAsType(source, R.id.tv_attributes, "field 'mTvAttributes'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mGradeLeft = Utils.findRequiredViewAsType(source, R.id.grade_left, "field 'mGradeLeft'", TextView.class);
    target.mGradeRight = Utils.findRequiredViewAsType(source, R.id.grade_right, "field 'mGradeRight'", TextView.class);
    // Throws if the view is missing, with a message naming the onClick method it was needed for.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onClick can pick the action by its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_team, "method 'onClick'");
    viewMyTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upgrade, "method 'onClick'");
    viewUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MinerCenterActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity sees null in every bound field.
    target.mProgress = null;
    target.mTvCurrent = null;
    target.mIvMyHeadTop = null;
    target.mIvMyHead = null;
    target.mTvName = null;
    target.mTvAttributes = null;
    target.mTvLevel = null;
    target.mGradeLeft = null;
    target.mGradeRight = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewMyTeam.setOnClickListener(null);
    viewMyTeam = null;
    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
  }
}
