/*
 * Despite the Get prefix in its name, this request is sent as POST to the miner-centre update
 * path, carrying only a token.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 更新矿工服务信息
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_UPDATE_MINER_CENTER)
public class GetUpdateMinerCenterReq extends Req {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
