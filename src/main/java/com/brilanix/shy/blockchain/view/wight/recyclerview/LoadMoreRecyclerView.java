/*
 * RecyclerView that adds one footer row after the caller's items and asks a LoadMoreListener for
 * the next page when scrolling stops at the end. setAdapter wraps the caller's adapter in an inner
 * adapter that adds the footer type, gives it the full width in grid and staggered layouts, and
 * passes every other call through. Refreshing, loading, load-more-enabled and no-more-data are
 * bits of one int, and each trigger checks them so no page is requested twice or during a refresh.
 * The caller ends a load with finishLoadingMore or marks the end with setNoLoadMoreData.
 */
package com.brilanix.shy.blockchain.view.wight.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;

public class LoadMoreRecyclerView extends RecyclerView {

    /**
     * Source-only marker for int parameters that take the FLAG_ constants; it has no effect at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LoadFlag {
    }

    /**
     * Each flag is its own bit (1, 2, 4, 8, 16), so any mix fits in one int, e.g. refreshing plus
     * loading more is 2 | 16 = 18.
     */
    public static final int FLAG_REFRESH_ENABLE = 1;       // 下拉刷新是否可用
    public static final int FLAG_REFRESHING = 1 << 1;      // 正在下拉刷新
    public static final int FLAG_LOAD_MORE_ENABLE = 1 << 2;// 加载更多是否可用
    public static final int FLAG_NO_MORE_DATA = 1 << 3;    // 无更多数据
    public static final int FLAG_LOADING_MORE = 1 << 4;    // 正在加载更多

    private WrapperAdapter wrapperAdapter;
    /**
     * One DefaultFooterView instance built in code; the wrapper adapter casts it to View and uses
     * it as the footer item.
     */
    private FooterView footerView;
    private AdapterObserver dataObserver = new AdapterObserver();
    /**
     * Bit set of the FLAG_ values; it starts at 0 and the constructor then turns on load-more, so
     * refresh stays off until setRefreshEnable(true).
     */
    private int mark;
    private LoadMoreListener loadMoreListener;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
        init();
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        footerView = new DefaultFooterView(context);
        // Load-more starts enabled; no adapter exists yet, so nothing is notified.
        setLoadMoreEnable(true);
        init();
    }

    private void init() {
        // The listener added here adds nothing to the base behaviour; loading is started from
        // onScrollStateChanged instead.
        addOnScrollListener(new ScrollListener());
    }

    /**
     * Extra trigger for a list placed inside a NestedScrollView. It fires only at the exact
     * bottom, when scrollY equals content height minus viewport height (e.g. 2000 - 800 = 1200),
     * and is blocked by the same flags as the scroll trigger. loadMoreListener must be set first.
     */
    public void setScrollView(NestedScrollView scrollView) {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The NestedScrollView's only child gives the full content height used to detect
                // the bottom.
                View contentView = v.getChildAt(0);
                if(scrollY == contentView.getMeasuredHeight() - v.getMeasuredHeight()
                        && !isLoadingMore() && isLoadMoreEnable() && !isNoMoreData() && !isRefreshing()) {//已经加载到底部了
                    // The loading flag is set before the listener runs, so more scroll events at
                    // the bottom cannot start a second load until finishLoadingMore clears it.
                    setFlag(FLAG_LOADING_MORE);
                    footerView.setState(FooterView.State.STATE_LOADING);
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * The inner adapter must not be null. The observer goes on the inner adapter so its changes
     * reach the wrapper; it leaves the adapter set before.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapperAdapter != null) {
            wrapperAdapter.getWrappedAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        wrapperAdapter = new WrapperAdapter(adapter);
        // Because the wrapper forwards observer registration, RecyclerView's own observer ends up
        // on the caller's adapter, so the caller's notify calls reach the list directly.
        super.setAdapter(wrapperAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only once scrolling settles, not on every scrolled pixel.
        if(state == SCROLL_STATE_IDLE) {
            if (loadMoreListener != null && !isLoadingMore() && isLoadMoreEnable()) {
                LayoutManager layoutManager = getLayoutManager();
                int lastVisibleItemPosition;
                // GridLayoutManager is tested before the LinearLayoutManager cast because it is a
                // subclass of it; any manager other than these three kinds fails that cast.
                if (layoutManager instanceof GridLayoutManager) {
                    lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // Staggered layouts report one last position per span and the largest is
                    // taken, e.g. spans ending at 17, 19 and 18 give 19.
                    int[] lastPositions = new int[gridLayoutManager.getSpanCount()];
                    gridLayoutManager.findLastVisibleItemPositions(lastPositions);
                    ArrayList<Integer> arr = new ArrayList<>();
                    for(int pp : lastPositions) arr.add(pp);
                    lastVisibleItemPosition = Collections.max(arr);
                } else {
                    lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                // Needs the last visible position to reach the last adapter position, which is the
                // footer while load-more is on, and more items than are laid out, so a list that
                // fits on one screen never loads more. E.g. 20 items plus the footer make 21; last
                // visible 20 with 10 children laid out passes.
                if (layoutManager.getChildCount() > 0 && lastVisibleItemPosition >= layoutManager.getItemCount() - 1
                        && layoutManager.getItemCount() > layoutManager.getChildCount()
                        && !isNoMoreData() && !isRefreshing()) {//到达最后一位  && 不是空数据 && 还有数据 && 没有在刷新中
                    // Same order as the NestedScrollView trigger: flag first, then the footer,
                    // then the listener.
                    setFlag(FLAG_LOADING_MORE);
                    footerView.setState(FooterView.State.STATE_LOADING);
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The base attach work runs only outside the layout editor preview.
        if(!isInEditMode()) super.onAttachedToWindow();
    }

    public void setRefreshEnable(boolean enable) {
        if(enable) {
            setFlag(FLAG_REFRESH_ENABLE);
        } else {
            clearFlag(FLAG_REFRESH_ENABLE);
        }
    }

    public boolean isRefreshEnable() {
        return hasFlag(FLAG_REFRESH_ENABLE);
    }

    /**
     * Only the flag changes here; the footer is left alone and no refresh callback is made.
     */
    public void setRefreshing(boolean refreshing) {
        if(refreshing) {
            setFlag(FLAG_REFRESHING);
        } else {
            clearFlag(FLAG_REFRESHING);
        }
    }

    /**
     * Clearing no-more-data also resets the footer to COMPLETE, so a refreshed list can load pages
     * again.
     */
    public void finishRefreshing() {
        setRefreshing(false);
        setNoLoadMoreData(false);
    }

    public boolean isRefreshing() {
        return hasFlag(FLAG_REFRESHING);
    }

    /**
     * Disabling hides the footer. Enabling alone shows nothing until the footer is set to LOADING.
     * The footer row comes or goes with the flag, so once an adapter is set, RecyclerView (which
     * listens on the inner adapter) is told.
     */
    public void setLoadMoreEnable(boolean enable) {
        if(enable) {
            setFlag(FLAG_LOAD_MORE_ENABLE);
        } else {
            clearFlag(FLAG_LOAD_MORE_ENABLE);
            footerView.setState(FooterView.State.STATE_COMPLETE);
        }
        if (wrapperAdapter != null) {
            wrapperAdapter.getWrappedAdapter().notifyDataSetChanged();
        }
    }

    public boolean isLoadMoreEnable() {
        return hasFlag(FLAG_LOAD_MORE_ENABLE);
    }

    /**
     * Clears only the loading bit and hides the footer; new items must be announced by the
     * caller's adapter.
     */
    public void finishLoadingMore() {
        clearFlag(FLAG_LOADING_MORE);
        footerView.setState(FooterView.State.STATE_COMPLETE);
    }

    public boolean isLoadingMore() {
        return hasFlag(FLAG_LOADING_MORE);
    }

    /**
     * Setting it shows the footer's end message and blocks both load triggers; clearing it hides
     * the footer.
     */
    public void setNoLoadMoreData(boolean isNo) {
        if(isNo) {
            setFlag(FLAG_NO_MORE_DATA);
        } else {
            clearFlag(FLAG_NO_MORE_DATA);
        }
        footerView.setState(isNo? FooterView.State.STATE_NO_MORE : FooterView.State.STATE_COMPLETE);
    }

    public boolean isNoMoreData() {
        return hasFlag(FLAG_NO_MORE_DATA);
    }

    private boolean hasFlag(@LoadFlag int flag) {
        // True when any bit of flag is set in mark, e.g. mark 5 (refresh and load-more enabled)
        // against FLAG_REFRESHING 2 gives 0, so false.
        return (flag & mark) != 0;
    }

    private void setFlag(@LoadFlag int flag) {
        // OR adds the bits and leaves the others; setting the same bit twice changes nothing.
        mark = mark | flag;
    }

    private void clearFlag(@LoadFlag int flag) {
        // AND with the inverse clears only the given bits, e.g. 21 & ~16 = 5.
        mark = mark & ~flag;
    }

    public LoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Sits between RecyclerView and the caller's adapter and adds one footer position after the
     * caller's items whenever load-more is enabled.
     */
    private class WrapperAdapter extends Adapter<ViewHolder> {

        private Adapter<ViewHolder> wrappedAdapter;
        /**
         * This value marks the footer; caller item types equal to it are rejected in
         * getItemViewType.
         */
        private static final int VIEW_TYPE_FOOTER = Integer.MIN_VALUE;

        WrapperAdapter(Adapter<ViewHolder> wrappedAdapter) {
            this.wrappedAdapter = wrappedAdapter;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_FOOTER) {
                // The shared footer view becomes the item view of the footer holder.
                return new FooterViewHolder((View) footerView);
            }
            return wrappedAdapter.createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The footer position lies past the caller's count, so only caller items are bound;
            // the footer shows whatever state was last set on it.
            if (position < wrappedAdapter.getItemCount()) {
                wrappedAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // E.g. 20 caller items give 21 while load-more is on and 20 when it is off.
            return wrappedAdapter.getItemCount() + (isLoadMoreEnable()? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Checked for each non-footer position, so a caller type equal to the footer marker
            // throws as soon as that position is queried.
            if (!isFooterPosition(position) && wrappedAdapter.getItemViewType(position) == VIEW_TYPE_FOOTER) {
                throw new IllegalStateException("LoadViewRecyclerView require itemViewType in adapter should not be Integer.MIN_VALUE ");
            }
            if (isFooterPosition(position)) {
                return VIEW_TYPE_FOOTER;
            }
            return wrappedAdapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return wrappedAdapter.getItemId(position);
        }


        /**
         * Reads the layout manager here, so it must be set before the adapter. The instanceof
         * check keeps repeated attaches from wrapping the lookup twice.
         */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = ((GridLayoutManager) layoutManager);
                GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
                if (!(spanSizeLookup instanceof SpanSizeWrapper)) {
                    gridLayoutManager.setSpanSizeLookup(new SpanSizeWrapper(spanSizeLookup, gridLayoutManager.getSpanCount()));
                }
            }

            wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Staggered layouts have no span lookup, so the footer is given the full width when
            // its view is attached.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams
                    && isFooterPosition(holder.getLayoutPosition())) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
                params.setFullSpan(true);
            }
            wrappedAdapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            wrappedAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            wrappedAdapter.onViewRecycled(holder);
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            return wrappedAdapter.onFailedToRecycleView(holder);
        }

        /**
         * Registration is forwarded both ways, so observers listen on the caller's adapter rather
         * than on this wrapper.
         */
        @Override
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            wrappedAdapter.unregisterAdapterDataObserver(observer);
        }

        @Override
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            wrappedAdapter.registerAdapterDataObserver(observer);
        }

        public Adapter getWrappedAdapter() {
            return wrappedAdapter;
        }

        /**
         * With load-more off there is no footer position; otherwise it is the index just past the
         * caller's items, e.g. 20 for 20 items.
         */
        private boolean isFooterPosition(int pos) {
            return isLoadMoreEnable() && pos == wrappedAdapter.getItemCount();
        }

        private class FooterViewHolder extends ViewHolder {

            private FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Wraps the grid's existing lookup so the footer takes the whole row, e.g. 3 of 3 spans,
         * while caller items keep their own sizes.
         */
        private class SpanSizeWrapper extends GridLayoutManager.SpanSizeLookup {
            private final GridLayoutManager.SpanSizeLookup delegate;
            private final int footerSpanSize;

            private SpanSizeWrapper(GridLayoutManager.SpanSizeLookup spanSizeLookup, int spanCount) {
                delegate = spanSizeLookup;
                footerSpanSize = spanCount;
            }

            @Override
            public int getSpanSize(int position) {
                if (isFooterPosition(position)) {
                    return footerSpanSize;
                } else {
                    // Without an earlier lookup each caller item takes one span.
                    return delegate == null ? 1 : delegate.getSpanSize(position);
                }
            }
        }
    }

    /**
     * recyclerView的滚动(上下，左右)监听
     */
    private class ScrollListener extends OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Passes the caller's change events on to the wrapper with the same positions, which line up
     * because the footer comes last.
     */
    private class AdapterObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            wrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapperAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * Called once per load; the flag set before the call blocks further requests until
     * finishLoadingMore or a refresh clears it.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }
}
