/*
 * Response payload with two separate Deal lists, a source list and a target list, each read
 * through its own getter.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Deal;
import com.brilanix.shy.blockchain.http.Resp;

import java.util.List;

public class GetDealListResp implements Resp.ResponseData {

    /**
     * Filled apart from targetList, so one list can be null while the other is not.
     */
    private List<Deal> sourceList;
    private List<Deal> targetList;

    public List<Deal> getSourceList() {
        return sourceList;
    }

    public List<Deal> getTargetList() {
        return targetList;
    }
}
