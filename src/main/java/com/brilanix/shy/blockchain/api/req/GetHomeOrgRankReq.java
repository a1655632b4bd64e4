/*
 * Request for the mining rank. The String type stays null until setType is called, and the
 * annotation names no method, so its default applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 首页排行
 */
@ApiRequest(path = ZJUrl.HOME.GET_ORG_RANK)
public class GetHomeOrgRankReq extends Req{
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
