/*
 * POST request for real-name and bank-card verification, carrying a name, an ID number, a bank
 * card number and a user id. The three strings stay null and userid stays 0 until their setters
 * run. The setters store their arguments as given, with no trimming, format checks or masking in
 * this class.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 用户认证
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_AUTHENTICATION)
public class PostAuthenticationReq extends Req{

    /** 姓名*/
    private String name;

    /**身份证*/
    private String idno;

    /**银行卡号*/
    private String bankcard;

    /**用户id */
    private int userid;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
