/*
 * Request for the bonus-pool amount. userid stays 0 until setUserid runs, and the annotation's
 * default method applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取奖金池数量
 */
@ApiRequest(path = ZJUrl.POOL.GET_POOL_COUNT)
public class GetPoolCountReq extends Req{
    private int userid;

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
