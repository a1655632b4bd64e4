/*
 * Response payload holding one BillDetail, which getTransactionDetail returns as is.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.BillDetail;
import com.brilanix.shy.blockchain.http.Resp;

public class GetBillDetailResp implements Resp.ResponseData {

    /**
     * Has no setter and stays null until something fills it.
     */
    private BillDetail transactionDetail;

    public BillDetail getTransactionDetail() {
        return transactionDetail;
    }
}
