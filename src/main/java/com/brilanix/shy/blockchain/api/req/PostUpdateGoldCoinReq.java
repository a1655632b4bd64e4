/*
 * Describes a POST to the ZJUrl.USER.POST_UPDATE_COIN path whose only value is an amount.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_UPDATE_COIN)
public class PostUpdateGoldCoinReq extends Req {

    /**
     * Kept as text, and null until setAmount is called.
     */
    private String amount;

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
