/*
 * Describes a POST to the ZJUrl.USER.POST_UNLOCK path that carries an amount and a user id, both
 * set through setters because the class has no getters.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_UNLOCK)
public class PostUnlockReq extends Req {
    /**
     * Kept as text, so how the amount is formatted is up to the caller.
     */
    private String amount;

    private int userid;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
