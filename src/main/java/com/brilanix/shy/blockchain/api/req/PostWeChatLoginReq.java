/*
 * POST login request carrying the WeChat access token and openid, the same pair WxLogin holds, so
 * both can be copied across from one WxLogin.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 微信登陆
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_WX_LOGIN)
public class PostWeChatLoginReq extends Req {
    private String access_token;
    private String openid;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
