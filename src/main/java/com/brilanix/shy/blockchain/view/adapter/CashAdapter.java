/*
 * Backs a fixed two-page pager in which each page is a CashFragment created for one of two
 * CashFragment types, with a constant title per page.
 */
package com.brilanix.shy.blockchain.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brilanix.shy.blockchain.view.fragment.CashFragment;

public class CashAdapter extends FragmentPagerAdapter {


    public CashAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
        // that position, so creating a new instance here is expected. The null default is not
        // reached while getCount returns 2.
        switch (position){
            case 0: return CashFragment.newInstance(CashFragment.TYPE_RMB);
            case 1: return CashFragment.newInstance(CashFragment.TYPE_WEGE);
            default: return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0: return "人民币提现(元)";
            case 1: return "WEGE提现";
            default: return super.getPageTitle(position);
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in getItem and getPageTitle, since the pager asks
        // both for every index below this count.
        return 2;
    }
}
