/*
 * Connects BonusPoolFragment to its layout. The constructor looks up each required view by id,
 * stores the typed views in the fragment's fields, and routes clicks on five views to
 * onViewClicked; unbind undoes all of it. It keeps its own references to the clickable views
 * because two of them, the question and copy views, have no field in the fragment, and unbind
 * needs every one of them to remove its listener. The constructor must run before the fragment
 * touches its views, and unbind may run only once.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class BonusPoolFragment_ViewBinding implements Unbinder {
    private BonusPoolFragment target;

    private View joinNowView;
    private View wegeAddView;
    private View wegeShareView;
    private View questionView;
    private View poolCopyView;

    @UiThread
    public BonusPoolFragment_ViewBinding(final BonusPoolFragment target, View source) {
        this.target = target;

        View view;
        target.mTvPoolNum = Utils.findRequiredViewAsType(source, R.id.tv_pool_num, "field 'mTvPoolNum'", TextView.class);
        target.mTvThreshold = Utils.findRequiredViewAsType(source, R.id.tv_threshold, "field 'mTvThreshold'", TextView.class);
        // The join view is both a field and a click source, so it is looked up once, cast for the
        // field and kept in joinNowView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_join_now, "field 'mTvJoinNow' and method 'onViewClicked'");
        target.mTvJoinNow = Utils.castView(view, R.id.tv_join_now, "field 'mTvJoinNow'", TextView.class);
        joinNowView = view;
        // Each listener passes the clicked view on, so onViewClicked tells the five views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'mTvJoinCount'", TextView.class);
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
        target.mRvPoolIntegral = Utils.findRequiredViewAsType(source, R.id.rv_pool_integral, "field 'mRvPoolIntegral'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_wege_add, "field 'mLlWegeAdd' and method 'onViewClicked'");
        target.mLlWegeAdd = Utils.castView(view, R.id.ll_wege_add, "field 'mLlWegeAdd'", LinearLayout.class);
        wegeAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wege_share, "field 'mLlWegeShare' and method 'onViewClicked'");
        target.mLlWegeShare = Utils.castView(view, R.id.ll_wege_share, "field 'mLlWegeShare'", LinearLayout.class);
        wegeShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // There is no fragment field for this view; only its click is bound.
        questionView = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
        questionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        poolCopyView = Utils.findRequiredView(source, R.id.ll_pool_copy, "method 'onViewClicked'");
        poolCopyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared right after the check, so a second call fails with the exception
        // instead of nulling the fields again.
        BonusPoolFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPoolNum = null;
        target.mTvThreshold = null;
        target.mTvJoinNow = null;
        target.mTvJoinCount = null;
        target.mTvIntegral = null;
        target.mRvPoolIntegral = null;
        target.mLlWegeAdd = null;
        target.mLlWegeShare = null;

        // Removing each listener drops the view's reference to the fragment, which the listener
        // holds through target.
        joinNowView.setOnClickListener(null);
        joinNowView = null;
        wegeAddView.setOnClickListener(null);
        wegeAddView = null;
        wegeShareView.setOnClickListener(null);
        wegeShareView = null;
        questionView.setOnClickListener(null);
        questionView = null;
        poolCopyView.setOnClickListener(null);
        poolCopyView = null;
    }
}
