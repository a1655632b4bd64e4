/*
 * Closes any Closeable without throwing: null is ignored and an IOException is only printed, so it
 * can sit in a finally block.
 */
package com.brilanix.shy.blockchain.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    public static void close(final Closeable closeable) {
        if (closeable == null)
            return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
