/*
 * POST recharge request. product_code is fixed at APP with no setter, payment_type and amount are
 * Strings, and userid is an int that is 0 until set.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 用户充值
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.ORDER.POST_ORDER_RECHARGE)
public class PostRechargeReq extends Req {
    /**
     * 支付端
     */
    private String product_code = "APP";

    private int userid;

    /**
     * 支付类型
     */
    private String payment_type;

    /**
     * 充值的金额
     */
    private String amount;

    /**
     * The only getter in this class, so userid is the only field that can be read back here.
     */
    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
