/*
 * Forwards each call to android.util.Log only while the shared DEBUG flag is on; the flag starts
 * false, so nothing is logged until setDebug(true).
 */
package com.brilanix.shy.blockchain.util;

import android.util.Log;

public class LogUtils {
    private static boolean DEBUG;

    public static void setDebug(boolean debug){
        DEBUG = debug;
    }

    public static void v(String tag, String content) {
        if (DEBUG) Log.v(tag,content);
    }

    public static void d(String tag, String content) {
        if (DEBUG) Log.d(tag,content);
    }

    public static void i(String tag, String content) {
        if (DEBUG) Log.i(tag,content);
    }

    public static void w(String tag, String content) {
        if (DEBUG) Log.w(tag,content);
    }

    public static void e(String tag, String content) {
        if (DEBUG) Log.e(tag,content);
    }

    /**
     * Alias for d, logged at debug level under the same flag.
     */
    public static void debug(String tag, String content) {
        d(tag, content);
    }
}
