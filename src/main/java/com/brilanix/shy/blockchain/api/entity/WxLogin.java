/*
 * Read-only WeChat authorisation result: access token and openid, the two values
 * PostWeChatLoginReq sends.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 微信授权结果
 */
public class WxLogin {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
