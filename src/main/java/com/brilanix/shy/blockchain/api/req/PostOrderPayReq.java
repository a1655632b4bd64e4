/*
 * POST request to pay an order, with String order and user ids and a payment type.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 订单支付
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.ORDER.POST_ORDER_PAY)
public class PostOrderPayReq extends Req {

    /**
     * Set through setOrderId, whose capitalisation differs from the field name.
     */
    private String orderid;
    private String userid;

    /**
     * 支付类型
     */
    private String payment_type;
    /**
     * 支付端
     */
    private String product_code = "APP";

    /**
     * Stays null unless setGain_currency is called.
     */
    private  String gain_currency;

    public void setGain_currency(String gain_currency) {
        this.gain_currency = gain_currency;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setOrderId(String orderid) {
        this.orderid = orderid;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }
}
