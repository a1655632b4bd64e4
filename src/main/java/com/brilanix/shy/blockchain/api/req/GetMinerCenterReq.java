/*
 * Request for miner-centre data carrying only a token; the annotation sets no method, so the
 * ApiRequest default applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 挖矿中心
 */
@ApiRequest(path = ZJUrl.USER.GET_MINER_CENTER)
public class GetMinerCenterReq extends Req {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
