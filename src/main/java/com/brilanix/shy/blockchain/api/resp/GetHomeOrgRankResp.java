/*
 * Response payload pairing a ranked list of OrgRank entries with the caller's own OrgRankMy entry,
 * both readable and settable.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.OrgRank;
import com.brilanix.shy.blockchain.api.entity.OrgRankMy;
import com.brilanix.shy.blockchain.http.Resp;

import java.util.List;

public class GetHomeOrgRankResp implements Resp.ResponseData {
    private List<OrgRank> miningRank;
    /**
     * Separate from miningRank, so the caller's own rank can be read even when it is not in the
     * list.
     */
    private OrgRankMy myRank;

    public List<OrgRank> getMiningRank() {
        return miningRank;
    }

    public void setMiningRank(List<OrgRank> miningRank) {
        this.miningRank = miningRank;
    }

    public OrgRankMy getMyRank() {
        return myRank;
    }

    public void setMyRank(OrgRankMy myRank) {
        this.myRank = myRank;
    }
}
