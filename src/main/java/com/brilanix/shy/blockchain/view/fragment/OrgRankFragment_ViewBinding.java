/*
 * Connects OrgRankFragment's view fields to the inflated layout. The constructor looks up each
 * view by its id in the given root and assigns it to the matching fragment field, and unbind
 * releases them all again. The fragment's fields stay null until the constructor has run and are
 * null again after unbind, so code touching them must run in between.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class OrgRankFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private OrgRankFragment target;

  @UiThread
  public OrgRankFragment_ViewBinding(OrgRankFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the stated type, so a layout change fails at bind time rather than later.
    target.mOrgRank = Utils.findRequiredViewAsType(source, R.id.rv_org_rank, "field 'mOrgRank'", RecyclerView.class);
    target.mIvOrgRankOne = Utils.findRequiredViewAsType(source, R.id.iv_org_rank_one, "field 'mIvOrgRankOne'", ImageView.class);
    target.mTvOrgRankOneName = Utils.findRequiredViewAsType(source, R.id.tv_org_rank_one_name, "field 'mTvOrgRankOneName'", TextView.class);
    target.mTvOrgRankOneNumber = Utils.findRequiredViewAsType(source, R.id.tv_org_rank_one_number, "field 'mTvOrgRankOneNumber'", TextView.class);
    target.mIvOrgRankTwo = Utils.findRequiredViewAsType(source, R.id.iv_org_rank_two, "field 'mIvOrgRankTwo'", ImageView.class);
    target.mTvOrgRankTwoName = Utils.findRequiredViewAsType(source, R.id.tv_org_rank_two_name, "field 'mTvOrgRankTwoName'", TextView.class);
    target.mTvOrgRankTwoNumber = Utils.findRequiredViewAsType(source, R.id.tv_org_rank_two_number, "field 'mTvOrgRankTwoNumber'", TextView.class);
    target.mIvOrgRankThree = Utils.findRequiredViewAsType(source, R.id.iv_org_rank_three, "field 'mIvOrgRankThree'", ImageView.class);
    target.mTvOrgRankThreeName = Utils.findRequiredViewAsType(source, R.id.tv_org_rank_three_name, "field 'mTvOrgRankThreeName'", TextView.class);
    target.mTvOrgRankThreeNumber = Utils.findRequiredViewAsType(source, R.id.tv_org_rank_three_number, "field 'mTvOrgRankThreeNumber'", TextView.class);
    target.mIvOrgRankSelf = Utils.findRequiredViewAsType(source, R.id.iv_org_rank_self, "field 'mIvOrgRankSelf'", ImageView.class);
    target.mTvOrgRankSelfName = Utils.findRequiredViewAsType(source, R.id.tv_org_rank_self_name, "field 'mTvOrgRankSelfName'", TextView.class);
    target.mTvOrgRankSelfRank = Utils.findRequiredViewAsType(source, R.id.tv_org_rank_self_rank, "field 'mTvOrgRankSelfRank'", TextView.class);
    target.mTvOrgRankSelfNumber = Utils.findRequiredViewAsType(source, R.id.tv_org_rank_self_number, "field 'mTvOrgRankSelfNumber'", TextView.class);
    // The field is a plain View, so no type check is needed and findRequiredView is enough.
    target.mViewRyShow = Utils.findRequiredView(source, R.id.view_ry_show, "field 'mViewRyShow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgRankFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be collected while the fragment object lives on.
    target.mOrgRank = null;
    target.mIvOrgRankOne = null;
    target.mTvOrgRankOneName = null;
    target.mTvOrgRankOneNumber = null;
    target.mIvOrgRankTwo = null;
    target.mTvOrgRankTwoName = null;
    target.mTvOrgRankTwoNumber = null;
    target.mIvOrgRankThree = null;
    target.mTvOrgRankThreeName = null;
    target.mTvOrgRankThreeNumber = null;
    target.mIvOrgRankSelf = null;
    target.mTvOrgRankSelfName = null;
    target.mTvOrgRankSelfRank = null;
    target.mTvOrgRankSelfNumber = null;
    target.mViewRyShow = null;
  }
}
