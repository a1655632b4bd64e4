/*
 * Backs a fixed three-page pager in which each page is an OrgRankFragment created for one of three
 * OrgRankFragment types, with a constant title per page.
 */
package com.brilanix.shy.blockchain.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brilanix.shy.blockchain.view.fragment.OrgRankFragment;

public class OrgRankFragAdapter extends FragmentPagerAdapter {


    public OrgRankFragAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to TYPE_ONE, TYPE_TWO and TYPE_THREE. The null default is not
        // reached while getCount returns 3, because the pager asks only for indices below that
        // count.
        switch (position){
            case 0: return OrgRankFragment.newInstance(OrgRankFragment.TYPE_ONE);
            case 1: return OrgRankFragment.newInstance(OrgRankFragment.TYPE_TWO);
            case 2: return OrgRankFragment.newInstance(OrgRankFragment.TYPE_THREE);
            default: return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0: return "日榜";
            case 1: return "周榜";
            case 2: return "月榜";
            default: return super.getPageTitle(position);
        }
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem and getPageTitle.
        return 3;
    }
}
