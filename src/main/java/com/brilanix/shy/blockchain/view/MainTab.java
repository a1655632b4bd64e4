/*
 * Pairs a fragment with the title and icon resource shown on its tab, and builds a fixed list of
 * three tabs in the order home, bonus pool, mine. getFragments runs createTabs and keeps only the
 * fragments, so its list order matches the tab order.
 */
package com.brilanix.shy.blockchain.view;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseFragment;
import com.brilanix.shy.blockchain.view.fragment.BonusPoolFragment;
import com.brilanix.shy.blockchain.view.fragment.HomeFragment;
import com.brilanix.shy.blockchain.view.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;

public class MainTab {

    /**
     * Fragment、名称、图标
     */
    private BaseFragment fragment;
    private String title;
    private int iconRes;

    public MainTab(BaseFragment fragment, String title, int iconRes) {
            this.fragment = fragment;
            this.title = title;
            this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a fresh list and calls each fragment's newInstance again; positions 0, 1
     * and 2 hold home, bonus pool and mine.
     */
    public static List<MainTab> createTabs() {
        List<MainTab> tabs = new ArrayList<>();
        tabs.add(new MainTab(HomeFragment.newInstance(), "首页", R.drawable.selector_tab_home));
        tabs.add(new MainTab(BonusPoolFragment.newInstance(), "奖金池", R.drawable.selector_tab_pool));
        tabs.add(new MainTab(MineFragment.newInstance(), "我的", R.drawable.selector_tab_mine));
        return tabs;
    }

    /**
     * Because this calls createTabs itself, the fragments it returns are not the ones held in a
     * list from an earlier createTabs call.
     */
    public static List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        List<MainTab> mainTabs = createTabs();
        for (MainTab mainTab: mainTabs) {
            fragments.add(mainTab.getFragment());
        }
        return fragments;
    }
}
