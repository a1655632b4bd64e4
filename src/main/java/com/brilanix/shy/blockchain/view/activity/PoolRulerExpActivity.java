/*
 * Supplies the layout resource to BaseActivity and leaves view setup empty; the ButterKnife-bound
 * back button calls finish.
 */
package com.brilanix.shy.blockchain.view.activity;

import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;

/**
 * Layout-only bonus-pool rules screen whose back button closes it.
 */
public class PoolRulerExpActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pool_ruler_exp;
    }

    /**
     * Empty, since the layout needs no setup beyond the bound click.
     */
    @Override
    public void initView() {

    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
