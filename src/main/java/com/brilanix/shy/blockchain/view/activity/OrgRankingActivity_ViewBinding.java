/*
 * Binds OrgRankingActivity's tab layout and pager to their ids and sends back-button clicks to its
 * onViewClicked. unbind clears these references and the listener, and may run only once.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class OrgRankingActivity_ViewBinding implements Unbinder {
    private OrgRankingActivity target;

    private View viewImgBack;

    @UiThread
    public OrgRankingActivity_ViewBinding(OrgRankingActivity target) {
        // Uses the decor view, so the activity's content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgRankingActivity_ViewBinding(final OrgRankingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if either view is absent from the layout or has the wrong type.
        target.mTbOrgRank = Utils.findRequiredViewAsType(source, R.id.tb_org_rank, "field 'mTbOrgRank'", TabLayout.class);
        target.mVpOrgRank = Utils.findRequiredViewAsType(source, R.id.vp_org_rank, "field 'mVpOrgRank'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onViewClicked takes no argument, so the clicked view v is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrgRankingActivity target = this.target;
        // A second unbind throws here instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTbOrgRank = null;
        target.mVpOrgRank = null;

        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
