/*
 * Uses views as pager items: instantiateItem creates a view and only caches it, and the view is
 * added to the container later, when attachItemView runs for the primary page or for a
 * LazyViewPager early load. A tag built from the position lets attachItemView find a view it
 * already added instead of adding it twice.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.view.View;
import android.view.ViewGroup;

public abstract class LazyViewPagerAdapter extends LazyPagerAdapter{
    @Override
    public Object loadPrimaryItem(ViewGroup container, int position) {
        return attachItemView(container, position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) createItemView(container, position);
        cachedItems.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cachedItems.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private String getAttachTag(int position) {
        return String.format("Attach #%d to ViewPager", position);
    }

    public View attachItemView(ViewGroup container, int position) {
        // A child already carrying this position's tag was attached earlier and is returned
        // unchanged.
        View view = container.findViewWithTag(getAttachTag(position));
        if (view == null) {
            view = (View) cachedItems.get(position);
            view.setTag(getAttachTag(position));
            container.addView(view);

            // Dropping the cache entry makes hasItem false, so LazyViewPager stops loading this
            // position until it is instantiated again.
            cachedItems.remove(position);
        }
        return view;
    }
}
