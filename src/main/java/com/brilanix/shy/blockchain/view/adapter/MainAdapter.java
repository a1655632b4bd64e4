/*
 * Drives the main pager from the MainTab list that createTabs builds when the adapter is created.
 * getItem and getCount both read that list, and setTabView gives each TabLayout tab a custom view
 * with the tab's title and icon. A nonzero count passed to the constructor lets a badge view be
 * shown, but only on a tab whose fragment is a MineFragment. setTabView must run before
 * setCountVisibility, because the latter uses the badge view that setTabView stores.
 */
package com.brilanix.shy.blockchain.view.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.util.ViewUtils;
import com.brilanix.shy.blockchain.view.MainTab;
import com.brilanix.shy.blockchain.view.fragment.MineFragment;

import java.io.Serializable;
import java.util.List;

public class MainAdapter extends FragmentPagerAdapter implements Serializable {

    private Context mContext;
    private List<MainTab> mTabInfo = MainTab.createTabs();
    private int mCount = 0;
    private View mAuthNotify;

    public MainAdapter(FragmentManager fm, Context context, int count) {
        super(fm);
        mContext = context;
        mCount = count;

    }

    @Override
    public Fragment getItem(int position) {

        return mTabInfo.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mTabInfo == null ? 0 : mTabInfo.size();
    }

    public void setTabView(TabLayout tabLayout) {

        // The loop runs once per MainTab, so the TabLayout must already hold at least that many
        // tabs; otherwise getTabAt returns null.
        for (int i = 0; i < mTabInfo.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.custom_tab, null);
            TextView title = (TextView) view.findViewById(R.id.news_title);
            ImageView img = (ImageView) view.findViewById(R.id.imageView_title);
            // This field is overwritten on each pass, so after the loop it refers only to the
            // badge of the last tab. That is the view setCountVisibility later changes.
            mAuthNotify = view.findViewById(R.id.auth_notify);
            title.setText(mTabInfo.get(i).getTitle());
            img.setImageResource(mTabInfo.get(i).getIconRes());
            tabLayout.getTabAt(i).setCustomView(view);
            // With a zero count the badge keeps the visibility it has in the layout. Otherwise it
            // is set from whether this tab's fragment is a MineFragment.
            if (mCount != 0) {
                ViewUtils.setVisible(mAuthNotify, mTabInfo.get(i).getFragment() instanceof MineFragment);
            }
        }
    }

    /**
     * Position 0 hides the badge. Any other position sets it from whether the third tab's fragment
     * is a MineFragment, so mTabInfo needs at least three entries.
     */
    public void setCountVisibility(int position) {
        switch (position) {
            case 0:
                mAuthNotify.setVisibility(View.GONE);
                break;
            default:
                ViewUtils.setVisible(mAuthNotify, mTabInfo.get(2).getFragment() instanceof MineFragment);
                break;

        }
    }
}
