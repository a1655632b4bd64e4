package com.brilanix.shy.blockchain.util;

import android.util.Log;

public class LogUtils {
    private static boolean DEBUG;

    public static void setDebug(boolean debug){
        DEBUG = debug;
    }

    public static void v(String verbose, String content) {
        if (DEBUG) Log.v(verbose,content);
    }

    public static void d(String verbose, String content) {
        if (DEBUG) Log.d(verbose,content);
    }

    public static void i(String verbose, String content) {
        if (DEBUG) Log.i(verbose,content);
    }

    public static void w(String verbose, String content) {
        if (DEBUG) Log.w(verbose,content);
    }

    public static void e(String verbose, String content) {
        if (DEBUG) Log.e(verbose,content);
    }

    public static void debug(String verbose, String content) {
        d(verbose, content);
    }
}
