/*
 * Response payload holding a list of Bill entries, which getTransactionLogList returns.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Bill;
import com.brilanix.shy.blockchain.http.Resp;

import java.util.List;

public class GetBillListResp implements Resp.ResponseData {
    private List<Bill> transactionLogList;

    /**
     * Returns the same list object the field holds, or null when none was filled in.
     */
    public List<Bill> getTransactionLogList() {
        return transactionLogList;
    }
}
