/*
 * Shows a static community screen with nothing to set up; its only behaviour is closing when the
 * back image is tapped.
 */
package com.brilanix.shy.blockchain.view.activity;

import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;

public class CommunityActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_community;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }
}
