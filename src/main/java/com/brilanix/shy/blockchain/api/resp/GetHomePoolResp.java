/*
 * Response payload holding one PoolData value, stored as runningPoolData.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.PoolData;
import com.brilanix.shy.blockchain.http.Resp;

public class GetHomePoolResp implements Resp.ResponseData {

    private PoolData runningPoolData;

    public PoolData getRunningPoolData() {
        return runningPoolData;
    }
}
