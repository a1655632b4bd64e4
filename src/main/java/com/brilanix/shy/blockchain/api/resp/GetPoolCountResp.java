/*
 * Response payload pairing one BonusPool with a list of PoolAcceder entries.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.BonusPool;
import com.brilanix.shy.blockchain.api.entity.PoolAcceder;
import com.brilanix.shy.blockchain.http.Resp;

import java.util.List;

public class GetPoolCountResp implements Resp.ResponseData{

    private BonusPool bonusPool;
    /**
     * Only this list has a setter, so bonusPool can only be filled by something other than a
     * setter.
     */
    private List<PoolAcceder> credentialList;

    public BonusPool getBonusPool(){
        return bonusPool;
    }

    public List<PoolAcceder> getCredentialList() {
        return credentialList;
    }

    public void setCredentialList(List<PoolAcceder> credentialList) {
        this.credentialList = credentialList;
    }
}
