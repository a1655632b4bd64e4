/*
 * Request for one deal's detail whose only state is a token set before sending; the annotation
 * names the path and no method.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 交易详情
 */
@ApiRequest(path = ZJUrl.DEAL.GET_DEAL_DETAIL)
public class GetDealDetailReq extends Req {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
