/*
 * Holds the SharedPreferences key names that the login and HTTP code use. TOKEN_KEY and
 * KEY_ACCESS_TOKEN have the same value, so both name one stored entry.
 */
package com.brilanix.shy.blockchain.constants;

public final class SpKeys {

    /**
     * sharedPreference token key
     */
    public static final String TOKEN_KEY = "token";

    /**
     * No code shown here reads or writes this key.
     */
    public static final String VERSION_CLIENT_KEY = "version_client";

    /**
     * SharedPreference user key
     */
    public static final String USER_KEY = "user";

    /**
     * 短token的key
     */
    public static final String KEY_ACCESS_TOKEN = "token";

    /**
     * 长token的key
     */
    public static final String KEY_REFRESH_TOKEN = "refresh_token";
}
