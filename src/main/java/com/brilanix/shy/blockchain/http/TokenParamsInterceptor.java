/*
 * Adds the stored session token as the "token" parameter to every request built by RequestHelper.
 * It works on a copy, so the input map is not changed.
 */
package com.brilanix.shy.blockchain.http;

import android.content.Context;

import com.brilanix.shy.blockchain.constants.SpKeys;
import com.brilanix.shy.blockchain.util.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class TokenParamsInterceptor implements ParamsInterceptor {
    private final Context context;

    public TokenParamsInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, String> addParams(Map<String, String> params) {
        Map<String, String> tokenParams = new HashMap<>(params);

        String token = PreferenceHelper.getInstance(context).getDefaultPreferences()
                .getString(SpKeys.TOKEN_KEY, "");

        // The key is always added, as an empty string when no token is stored. This also replaces
        // any "token" field the request itself had.
        tokenParams.put(SpKeys.TOKEN_KEY, token);

        return tokenParams;
    }
}
