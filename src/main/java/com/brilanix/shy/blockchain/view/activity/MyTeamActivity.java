/*
 * Supplies the team layout to BaseActivity and leaves initView empty, so nothing is fetched or
 * filled in; the only behaviour is the back click.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.view.View;

import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;

/**
 * Layout-only team screen whose back button closes it.
 */
public class MyTeamActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    public void initView() {

    }

    /**
     * The img_back click reaches this method through the ButterKnife binding for this activity,
     * not through initView; the view argument is ignored.
     */
    @OnClick(R.id.img_back)
    public void onClick(View view) {
        finish();
    }
}
