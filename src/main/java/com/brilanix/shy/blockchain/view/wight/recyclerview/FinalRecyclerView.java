/*
 * Combines a swipe-to-refresh container and a load-more list, inflated together from one layout,
 * and forwards most calls to the inner list, which holds the refreshing, loading and no-more
 * flags. Pull to refresh and reaching the end both go to a RefreshLoadListener set through
 * setListener, or pull to refresh alone goes to a RefreshCallback. A pull is passed on only while
 * refresh is enabled and no load-more is running; otherwise the spinner stops at once. Callers end
 * each cycle with finishRefreshing or finishLoadingMore.
 */
package com.brilanix.shy.blockchain.view.wight.recyclerview;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brilanix.shy.blockchain.R;

public class FinalRecyclerView extends LinearLayout{

    private MySwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerView recyclerView;
    private RefreshLoadListener listener;
    private RefreshCallback refreshListener;

    public FinalRecyclerView(Context context) {
        this(context, null);
    }

    public FinalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.widget_final_recycler, this);
        swipeRefreshLayout = (MySwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recycler_view);
        // Refresh starts enabled on both views, so the gesture and the inner flag agree from the
        // start.
        setRefreshEnable(true);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Both the inner flag and the SwipeRefreshLayout are switched, and isRefreshEnable reports
     * true only when both are on.
     */
    public void setRefreshEnable(boolean enable) {
        recyclerView.setRefreshEnable(enable);
        swipeRefreshLayout.setEnabled(enable);
    }

    public void setColorSchemeColors(@ColorInt int... colors) {
        swipeRefreshLayout.setColorSchemeColors(colors);
    }

    public boolean isRefreshEnable() {
        return recyclerView.isRefreshEnable() && swipeRefreshLayout.isEnabled();
    }

    /**
     * Starting a refresh from code calls the listener's onRefresh itself, since SwipeRefreshLayout
     * does not report refreshes started through setRefreshing; stopping only hides the spinner
     * and, unlike finishRefreshing, leaves the no-more flag as it is.
     */
    public void setRefreshing(boolean refreshing) {
        recyclerView.setRefreshing(refreshing);
        if(refreshing) {
            swipeRefreshLayout.setRefreshing(true);
            if(listener != null) listener.onRefresh();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Also clears the no-more-data flag and resets the footer to COMPLETE, so after a refresh the
     * list can load further pages again.
     */
    public void finishRefreshing() {
        recyclerView.finishRefreshing();
        swipeRefreshLayout.setRefreshing(false);
    }

    public boolean isRefreshing() {
        return recyclerView.isRefreshing();
    }

    public void setLoadMoreEnable(boolean enable) {
        recyclerView.setLoadMoreEnable(enable);
    }

    public boolean isLoadMoreEnable() {
        return recyclerView.isLoadMoreEnable();
    }

    public void finishLoadingMore() {
        recyclerView.finishLoadingMore();
    }

    public boolean isLoadingMore() {
        return recyclerView.isLoadingMore();
    }

    public void setNoLoadMoreData(boolean isNo) {
        recyclerView.setNoLoadMoreData(isNo);
    }

    public boolean isNoMoreData() {
        return recyclerView.isNoMoreData();
    }

    public RefreshLoadListener getListener() {
        return listener;
    }

    public void scrollToTop(int y){
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Replaces both the pull handler and the load-more handler on the inner views, so a later
     * setRefreshCallback takes over the pull path from this one. The listener is called without a
     * null check in both handlers.
     */
    public void setListener(RefreshLoadListener listener) {
        this.listener = listener;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // A pull while a page is loading, or while refresh is off, just stops the spinner
                // and resets the flags.
                if(isRefreshEnable() && !isLoadingMore()) {
                    FinalRecyclerView.this.listener.onRefresh();
                } else {
                    finishRefreshing();
                }
            }
        });
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                FinalRecyclerView.this.listener.onLoadMore();
            }
        });
    }

    /**
     * Pull to refresh calls refreshListener, under the same rule as setListener. A load more
     * reaches the listener of setListener, if one was set; without it the footer just stops.
     */
    public void setRefreshCallback(RefreshCallback refreshListener) {
        this.refreshListener = refreshListener;
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                if(isRefreshEnable() && !isLoadingMore()) {
                    FinalRecyclerView.this.refreshListener.onRefresh();
                } else {
                    finishRefreshing();
                }
            }
        });
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (listener != null) {
                    listener.onLoadMore();
                } else {
                    finishLoadingMore();
                }
            }
        });
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener scrollListener) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Gets both the pull refresh and the load-more request; each should be followed by the
     * matching finish call.
     */
    public interface RefreshLoadListener {
        void onRefresh();
        void onLoadMore();
    }

    public interface RefreshCallback {
        void onRefresh();
    }
}
