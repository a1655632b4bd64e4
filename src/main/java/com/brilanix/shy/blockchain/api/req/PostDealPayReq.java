/*
 * POST request to pay a deal order. product_code starts as APP and has no setter, so it holds APP
 * for every instance. Unlike PostDealReq, userid here is a String.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 支付交易
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.DEAL.POST_DEAL_PAY)
public class PostDealPayReq extends Req {
    /**交易订单id */
    private String orderid;

    /** 购买交易用户 */
    private String userid;

    /** 支付类型 */
    private String payment_type;

    /** 设置默认支付APP */
    private String product_code = "APP";

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * The setter is named setOrderId but writes the field orderid.
     */
    public void setOrderId(String orderid) {
        this.orderid = orderid;
    }

    /**
     * Stored unchanged; the accepted payment type values are not defined in this class.
     */
    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }
}
