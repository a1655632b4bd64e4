/*
 * A ViewPager that, while the user drags, asks a LazyPagerAdapter to load the page coming into
 * view once the drag covers a set fraction of a page, ahead of the pager making that page primary.
 * The fraction comes from the initLazyItemOffset XML attribute or setInitLazyItemOffset and
 * defaults to 0.5. With any other adapter the pager behaves like a plain ViewPager.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.brilanix.shy.blockchain.R;

public class LazyViewPager extends ViewPager {
    private static final float DEFAULT_OFFSET = 0.5f;

    /**
     * Fraction of a page, in (0, 1], that a drag must reveal before the incoming page is loaded.
     */
    private float initLazyItemOffset = DEFAULT_OFFSET;

    private LazyPagerAdapter lazyAdapter;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LazyViewPager);
        setInitLazyItemOffset(typedArray.getFloat(R.styleable.LazyViewPager_initLazyItemOffset, DEFAULT_OFFSET));
        typedArray.recycle();
    }

    /**
     * Values outside (0, 1] are ignored and the previous offset stays, so 0 or 1.5 leave it at
     * 0.5.
     */
    public void setInitLazyItemOffset(float offset) {
        if (offset > 0 && offset <= 1){
            initLazyItemOffset = offset;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Only a LazyPagerAdapter gets early loading; a null or different adapter clears the
        // reference, so onPageScrolled adds nothing.
        lazyAdapter = adapter != null && adapter instanceof LazyPagerAdapter ? (LazyPagerAdapter) adapter : null;
    }

    @Override
    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (lazyAdapter != null) {
            // Equal positions mean a forward drag that reveals page position + 1 by
            // positionOffset; with offset 0.5, a positionOffset of 0.6 loads that page if hasItem
            // still finds it cached.
            if (getCurrentItem() == position) {
                if (positionOffset >= initLazyItemOffset && lazyAdapter.hasItem(position + 1)) {
                    // startUpdate and finishUpdate bracket the load, as PagerAdapter expects
                    // around changes to the container.
                    lazyAdapter.startUpdate(this);
                    lazyAdapter.loadPrimaryItem(this, position + 1);
                    lazyAdapter.finishUpdate(this);
                }
            } else if (getCurrentItem() > position){
                if (1 - positionOffset >= initLazyItemOffset && lazyAdapter.hasItem(position)) {
                    lazyAdapter.startUpdate(this);
                    lazyAdapter.loadPrimaryItem(this, position);
                    lazyAdapter.finishUpdate(this);
                }
            }
        }
        // The ViewPager's own scroll handling runs after any early load.
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
