/*
 * Offers a static hook that takes an activity and a message and ignores both.
 */
package com.brilanix.shy.blockchain.util;

import android.app.Activity;

public class StubHelper {
    public static void noOp(Activity activity, String message) {
        // intentionally does nothing
    }
}
