/*
 * Request for RMB income. The token field stays null until setToken is called, and the annotation
 * names no method, so its default applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取RMB收益
 */
@ApiRequest(path = ZJUrl.USER.GET_RMB_INCOME)
public class GetRmbReq extends Req{
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
