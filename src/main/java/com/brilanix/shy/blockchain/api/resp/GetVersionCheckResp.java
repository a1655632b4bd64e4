package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Version;
import com.brilanix.shy.blockchain.http.Resp;

/**
 * Wraps one Version. The getter returns null if it was never filled.
 */
public class GetVersionCheckResp implements Resp.ResponseData {
    private Version version;

    public Version getVersion() {
        return version;
    }
}
