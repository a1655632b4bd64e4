/*
 * Process-wide registry that maps string keys to success and failure callbacks. getInstance uses
 * double-checked locking on a volatile field, so only one instance is ever built. The map is
 * synchronized, and register replaces any earlier callback under the same key. get returns null
 * for a key that was never registered or has been removed.
 */
package com.brilanix.shy.blockchain.pay;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 回调方法容器
 */

public class CallbackRegistry {

    private static volatile CallbackRegistry instance = null;

    private final Map<String, Callback2> map;

    public static CallbackRegistry getInstance() {
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }

    private CallbackRegistry() {
        map = Collections.synchronizedMap(new HashMap<>());
    }

    public Callback2 get(String key) {
        return map.get(key);
    }

    public void register(String key, Callback2 callback) {
        map.put(key, callback);
    }

    public void unregister(String key) {
        // The containsKey check and the remove are two separate synchronized calls; calling remove
        // on a missing key is harmless either way.
        if (map.containsKey(key)) {
            map.remove(key);
        }
    }

    public interface Callback2 {

        void onSuccess();

        void onFailure();
    }
}
