/*
 * Holds the app's activities in one shared deque in the order they were added; getTopActivity
 * reads the newest entry, and exit finishes each held activity and then empties the deque.
 */
package com.brilanix.shy.blockchain.util;

import android.app.Activity;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 描述：Activity管理工具类
 */

public final class ActivityManager {

    private static final String TAG = "ActManager";
    private static ActivityManager instance;

    private final Deque<Activity> activities = new ArrayDeque<>();

    private ActivityManager() {

    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                // Checked again inside the lock so that two threads racing past the first check
                // build only one instance.
                if (instance == null)
                    instance = new ActivityManager();
            }
        }
        return instance;
    }


    public void add(Activity activity) {
        activities.addLast(activity);
    }

    public void remove(Activity activity) {
        // Removes only the first matching entry.
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    public void exit() {
        for (Activity item : activities) {
            if (item != null){
                item.finish();
            }
        }
        activities.clear();
    }

}
