/*
 * Keeps items cached by position in a SparseArray and records whatever loadPrimaryItem returns
 * each time the pager reports a primary page. Subclasses decide how items are created and loaded,
 * and hasItem reports whether a position is still held in the cache.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class LazyPagerAdapter<T> extends PagerAdapter {
    protected SparseArray<T> cachedItems = new SparseArray<>();
    private T primaryItem;

    public boolean hasItem(int position) {
        return cachedItems.get(position) != null;
    }

    public T getPrimaryItem() {
        return primaryItem;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        primaryItem = loadPrimaryItem(container, position);
    }

    protected abstract T loadPrimaryItem(ViewGroup container, int position);

    protected abstract T createItemView(ViewGroup container, int position);
}
