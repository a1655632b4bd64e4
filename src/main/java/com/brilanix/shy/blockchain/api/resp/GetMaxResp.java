/*
 * Response payload with one text value, the maximum unlock balance.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.http.Resp;

public class GetMaxResp implements Resp.ResponseData {
    private String maxUnlockBalance;

    public String getMaxUnlockBalance() {
        return maxUnlockBalance;
    }
}
