/*
 * Fragment for the frag_healthy layout, with empty arguments and no setup of its own.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.os.Bundle;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseFragment;

public class HealthyFragment extends BaseFragment {

    public static HealthyFragment newInstance() {
        Bundle args = new Bundle();
        HealthyFragment fragment = new HealthyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.frag_healthy;
    }

    @Override
    public void initView() {
        
    }
}
