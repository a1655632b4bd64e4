/*
 * Keeps the last two click times and reports whether they were more than 2000 ms apart.
 */
package com.brilanix.shy.blockchain.util;

/**
 * 描述：连续点击限制器
 */

public class ClickRateLimiter {

    private static final int WINDOW_SIZE = 2;

    private long[] timestamps = new long[WINDOW_SIZE];

    public void recordClick() {
        System.arraycopy(timestamps, 1, timestamps, 0, WINDOW_SIZE - 1);
        timestamps[WINDOW_SIZE - 1] = System.currentTimeMillis();
    }

    public boolean isIntervalExceeded() {
        // After one click the older slot is still 0, so this returns true.
        return (timestamps[WINDOW_SIZE - 1] - timestamps[0] > 2000);
    }

}
