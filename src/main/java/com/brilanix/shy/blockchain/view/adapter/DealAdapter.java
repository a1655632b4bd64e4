/*
 * Backs a fixed two-page pager in which each page is a DealFragment created with one of two
 * DealFragment types, with a constant title per page.
 */
package com.brilanix.shy.blockchain.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brilanix.shy.blockchain.view.fragment.DealFragment;

public class DealAdapter extends FragmentPagerAdapter {


    public DealAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position picks the type: 0 gives TYPE_SOURCE and 1 gives TYPE_OTHER. The null default is
        // not reached while getCount stays at 2, because the pager asks only for indices below
        // that count.
        switch (position){
            case 0: return DealFragment.newInstance(DealFragment.TYPE_SOURCE);
            case 1: return DealFragment.newInstance(DealFragment.TYPE_OTHER);
            default: return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0: return "我发起的";
            case 1: return "我收到的";
            default: return super.getPageTitle(position);
        }
    }

    @Override
    public int getCount() {
        // Adding a page means raising this and adding a matching case to both getItem and
        // getPageTitle.
        return 2;
    }
}
