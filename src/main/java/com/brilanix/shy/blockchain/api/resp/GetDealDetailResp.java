/*
 * Response payload holding one Deal, stored under the name order.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Deal;
import com.brilanix.shy.blockchain.http.Resp;

public class GetDealDetailResp implements Resp.ResponseData {
    private Deal order;

    public Deal getOrder() {
        return order;
    }
}
