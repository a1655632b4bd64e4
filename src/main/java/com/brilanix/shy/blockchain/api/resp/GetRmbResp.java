package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.http.Resp;

/**
 * RMB income as a string.
 */
public class GetRmbResp implements Resp.ResponseData {
    private String income;

    public String getIncome() {
        return income;
    }
}
