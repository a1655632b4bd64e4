/*
 * Shows the act_join layout and does no setup of its own.
 */
package com.brilanix.shy.blockchain.view.activity;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;

public class JoinActivity extends BaseActivity {
  @Override
  public void initView() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.act_join;
  }
}
