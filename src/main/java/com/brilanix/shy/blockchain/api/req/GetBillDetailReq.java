/*
 * Request for one bill record's detail, sent to ZJUrl.BILL.GET_BILL_DETAIL. The annotation names
 * no method, so its default applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取变现记录详情
 */

@ApiRequest(path = ZJUrl.BILL.GET_BILL_DETAIL)
public class GetBillDetailReq extends Req {
    /**
     * Stays null until setTransactionLogId is called.
     */
    private String transactionLogId;

    public void setTransactionLogId(String transactionLogId) {
        this.transactionLogId = transactionLogId;
    }
}
