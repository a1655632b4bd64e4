/*
 * Request for an order's detail. userid stays 0 until setUserid runs, and the annotation names no
 * method, so its default applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取订单详情
 */
@ApiRequest(path = ZJUrl.ORDER.GET_ORDER_DETAIL)
public class GetOrderDetailReq extends Req {
    private int userid;

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
