/*
 * Request to the token refresh path carrying only a refresh token, such as the one PostLoginResp
 * holds; no method is set, so the annotation default applies.
 */
package com.brilanix.shy.blockchain.api.token;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 刷新 Access_Token
 */
@ApiRequest(path = ZJUrl.AUTH.GET_REFRESH_TOKEN)
public class RefreshAccessReq extends Req {
    private String refreshToken;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
