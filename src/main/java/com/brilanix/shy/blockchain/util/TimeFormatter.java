/*
 * Turns millisecond durations into minutes:seconds text and second-based timestamp strings into
 * date-time text.
 */
package com.brilanix.shy.blockchain.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {
    public static String formatDuration(long time) {
        // Integer division drops partial seconds. For example, 125999 ms gives 125 s and shows as
        // 02:05. Minutes are not capped, so 3600000 ms shows as 60:00.
        long seconds = time / 1000;
        return String.format("%02d:%02d", (int) (seconds / 60), (int) (seconds % 60));
    }

    public static String formatTimestamp(String timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // the timestamp is in seconds; append milliseconds
        String suffix = "000";
        // Appending three zeros multiplies the seconds string by 1000 as text, so "12" becomes
        // 12000 ms. A null or non-numeric string throws NumberFormatException.
        Long millis = new Long(timestamp + suffix);
        return dateFormat.format(new Date(millis));
    }
}
