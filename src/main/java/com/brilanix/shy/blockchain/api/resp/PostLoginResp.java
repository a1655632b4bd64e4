package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.http.Resp;

/**
 * Login reply: the session token, the refresh token and the user.
 */
public class PostLoginResp implements Resp.ResponseData {
    private String token;
    private String refresh_token;
    private User user;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public User getUser() {
        return user;
    }
}
