/*
 * Shows a tab layout linked to a pager whose pages come from OrgRankFragAdapter; the back button
 * finishes the screen.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.view.adapter.OrgRankFragAdapter;

public class OrgRankingActivity extends BaseActivity {

    @BindView(R.id.tb_org_rank)
    TabLayout mTbOrgRank;
    @BindView(R.id.vp_org_rank)
    ViewPager mVpOrgRank;

    @Override
    public int getLayoutId() {
        return R.layout.act_org_rank;
    }

    @Override
    public void initView() {
        OrgRankFragAdapter adapter = new OrgRankFragAdapter(getSupportFragmentManager());
        // Linking the tabs before setting the adapter works because the tab layout rebuilds its
        // tabs when the pager's adapter changes.
        mTbOrgRank.setupWithViewPager(mVpOrgRank);
        mVpOrgRank.setAdapter(adapter);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
