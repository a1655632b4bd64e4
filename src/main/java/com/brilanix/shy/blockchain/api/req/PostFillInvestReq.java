/*
 * POST request that sends one amount to the pool invest path; the amount is text, so its
 * formatting and range are up to the caller.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 用户注资
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.POOL.POST_USER_INVEST)
public class PostFillInvestReq extends Req {
    private String amount;

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
