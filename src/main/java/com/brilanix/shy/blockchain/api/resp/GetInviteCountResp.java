/*
 * Response payload with a single int count.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.http.Resp;

/**
 * 邀请人数
 */
public class GetInviteCountResp implements Resp.ResponseData {
    /**
     * Reads as 0 when no count was filled in.
     */
    private int count;

    public int getCount() {
        return count;
    }
}
