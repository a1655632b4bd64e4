/*
 * Shows a tabbed cash screen, with a TabLayout tied to a LazyViewPager fed by a CashAdapter. The
 * screen opens on the tab index from the "positionSelect" intent extra, which defaults to 0.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.design.widget.TabLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.view.adapter.CashAdapter;
import com.brilanix.shy.blockchain.view.wight.LazyViewPager;

public class CashActivity extends BaseActivity {


    @BindView(R.id.tb_cash)
    TabLayout mTbCash;
    @BindView(R.id.vp_cash)
    LazyViewPager mVpCash;


    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.act_cash;
    }

    @Override
    public void initView() {
        // Defaults to 0, the first page, when the caller passed no index.
        position = getIntent().getIntExtra("positionSelect", 0);

        CashAdapter cashAdapter = new CashAdapter(getSupportFragmentManager());
        mTbCash.setupWithViewPager(mVpCash);
        mVpCash.setAdapter(cashAdapter);
        // Runs after setAdapter, because a pager with no adapter ignores setCurrentItem.
        mVpCash.setCurrentItem(position);


    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
