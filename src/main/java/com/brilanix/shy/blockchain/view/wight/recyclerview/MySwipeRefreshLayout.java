/*
 * SwipeRefreshLayout that stops claiming a touch gesture once it turns mainly sideways, so child
 * views can handle horizontal swipes. It records the down point, compares each later move with the
 * system touch slop, and after a sideways decision declines to intercept for the rest of that
 * gesture. Vertical or undecided moves go to the normal pull-to-refresh handling.
 */
package com.brilanix.shy.blockchain.view.wight.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private float startY,startX;
    /**
     * Smallest movement in pixels that counts as a drag, scaled for the device.
     */
    private final int mTouchSlop;
    private boolean horizontalIntercepted;

    public MySwipeRefreshLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undecided from this point.
                startY = ev.getY();
                startX = ev.getX();
                horizontalIntercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged sideways it stays so until UP or CANCEL, even if it
                // later moves more vertically.
                if(horizontalIntercepted) return false;
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // Sideways needs travel past the slop and more horizontal than vertical, e.g. with
                // slop 24, 30 right and 10 down qualifies, while 20 right and 5 down does not.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    horizontalIntercepted = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                horizontalIntercepted = false;
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
