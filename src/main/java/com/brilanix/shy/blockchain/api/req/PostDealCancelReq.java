/*
 * POST request that both cancels and confirms a deal order on one path, so the operate string is
 * the field that tells the two apart. Its accepted values are not defined in this class. userid is
 * 0 and both strings are null until their setters run.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 取消和确认交易订单
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.DEAL.POST_DEAL_CANCEL)
public class PostDealCancelReq extends Req {
    /** 用户id*/
    private int userid;
    /** 交易订单id*/
    private String orderid;
    /** 操作符*/
    private String operate;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }
}
