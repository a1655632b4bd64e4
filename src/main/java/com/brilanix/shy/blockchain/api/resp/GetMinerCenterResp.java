/*
 * Response payload holding one Miner value, readable and settable.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Miner;
import com.brilanix.shy.blockchain.http.Resp;

public class GetMinerCenterResp implements Resp.ResponseData {

    private Miner miner;

    public Miner getMiner() {
        return miner;
    }

    public void setMiner(Miner miner) {
        this.miner = miner;
    }
}
