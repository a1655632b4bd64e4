/*
 * Hosts a tabbed screen in which a DealAdapter built on the support fragment manager feeds a
 * LazyViewPager, and the TabLayout is linked to that pager so that its tabs follow the pager's
 * pages. The back image closes the activity.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.design.widget.TabLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.view.adapter.DealAdapter;
import com.brilanix.shy.blockchain.view.wight.LazyViewPager;

/**
 * 交易消息界面
 */
public class DealNotificationActivity extends BaseActivity {

    @BindView(R.id.tb_deal)
    TabLayout mTbDeal;

    @BindView(R.id.vp_deal)
    LazyViewPager mVpDeal;

    @Override
    public int getLayoutId() {
        return R.layout.act_deal_notification;
    }

    @Override
    public void initView() {
        DealAdapter adapter = new DealAdapter(getSupportFragmentManager());
        // The tabs are linked before the adapter is set; setupWithViewPager watches for adapter
        // changes, so the tabs are filled when setAdapter runs.
        mTbDeal.setupWithViewPager(mVpDeal);
        mVpDeal.setAdapter(adapter);
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
