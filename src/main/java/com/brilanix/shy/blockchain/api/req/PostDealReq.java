/*
 * POST request that creates a deal order against another user. userid is an int that is 0 until
 * set. targetUser, amount and price are Strings, so this class does no numeric conversion.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 创建交易订单
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.DEAL.POST_DEAL)
public class PostDealReq extends Req {
    /**用户id */
    private int userid;

    /**交易对象用户 */
    private String targetUser;

    /**支付的 WECE数量 */
    private String amount;

    /**支付的 WECE的单价 */
    private String price;

    public void setUserid(int userid) {
        this.userid = userid;
    }


    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }

    /**
     * Holds the quantity of the traded asset, kept as text exactly as the caller passes it.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Holds the unit price, so the deal's total is amount times price; for example, 10 at 0.5
     * gives 5.
     */
    public void setPrice(String price) {
        this.price = price;
    }
}
