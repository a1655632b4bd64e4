package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.http.Resp;

/**
 * Certification reply: key "0000" means success, msg says why not.
 */
public class PostAuthenticationResp implements Resp.ResponseData {
    private String key;
    private String msg;

    public String getKey() {
        return key;
    }

    public String getMsg() {
        return msg;
    }
}
