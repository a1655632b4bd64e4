/*
 * Response payload holding one GoldCoin value, stored as runningGainDistribution.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.GoldCoin;
import com.brilanix.shy.blockchain.http.Resp;

public class GetGoldCoinResp implements Resp.ResponseData{

    private GoldCoin runningGainDistribution;

    public GoldCoin getRunningGainDistribution(){
        return runningGainDistribution;
    }
}
