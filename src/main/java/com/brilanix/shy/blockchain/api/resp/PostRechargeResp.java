/*
 * Response payload for a recharge, with a plain response string and a WxResponse object read
 * separately.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.WxResponse;
import com.brilanix.shy.blockchain.http.Resp;

public class PostRechargeResp implements Resp.ResponseData {
    /**
     * Filled apart from wxresponse, so either one can be null.
     */
    private String response;
    private WxResponse wxresponse;

    public String getResponse() {
        return response;
    }

    public WxResponse getWxresponse() {
        return wxresponse;
    }
}
