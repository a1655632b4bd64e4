/*
 * POST request for a cash withdrawal. userid is an int that stays 0 until set. The amount is kept
 * as a String, so this class does no numeric parsing or rounding of it.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 提币
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_CASH)
public class PostCashReq extends Req {
    /**用户id */
    private int userid;

    /** 金额 */
    private String amount;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
