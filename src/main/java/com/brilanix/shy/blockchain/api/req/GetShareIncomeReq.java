/*
 * Carries only a token to the share-income path; the annotation sets no method, so the ApiRequest
 * default applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 分享收益
 */
@ApiRequest(path = ZJUrl.USER.GET_SHARE_INCOME)
public class GetShareIncomeReq extends Req {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
