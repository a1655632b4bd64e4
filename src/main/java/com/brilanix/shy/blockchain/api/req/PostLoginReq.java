/*
 * POST login request. It has fields for the login type, phone, SMS code, referrer id and openId,
 * each settable on its own with no getters. Every field stays null unless its setter runs, so a
 * caller can fill just the ones that apply to the chosen login type. This class does no
 * validation.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 用户登入
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_USER_LOGIN)
public class PostLoginReq extends Req {
    /**
     * 登录类型
     */
    private String loginType;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 短信验证码
     */
    private String authcode;

    /**
     * 推荐人id
     */
    private String recommendId;


    /** openId*/
    private String openId;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
