package com.brilanix.shy.blockchain.api.token;

import com.brilanix.shy.blockchain.http.Resp;

/**
 * The new session token from a refresh.
 */
public class RefreshSessionResp implements Resp.ResponseData {
    private String sessionToken;

    public String getSessionToken() {
        return sessionToken;
    }
}
