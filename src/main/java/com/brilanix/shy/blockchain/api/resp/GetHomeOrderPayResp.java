package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.http.Resp;

/**
 * Paid order count and the total, both as strings.
 */
public class GetHomeOrderPayResp implements Resp.ResponseData {
    private String count;
    private String total;

    public String getCount() {
        return count;
    }

    public String getTotal() {
        return total;
    }
}
