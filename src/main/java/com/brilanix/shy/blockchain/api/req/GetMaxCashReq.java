/*
 * Request for the maximum cash amount. userid is an int that stays 0 until setUserid runs, and the
 * annotation's default method applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取最多可提现金
 */
@ApiRequest(path = ZJUrl.USER.GET_MAX_CASH)
public class GetMaxCashReq extends Req {

    private int userid;

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
