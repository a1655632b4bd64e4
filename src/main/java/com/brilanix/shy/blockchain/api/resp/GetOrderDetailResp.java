/*
 * Response payload holding one Order value, which getOrder returns.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Order;
import com.brilanix.shy.blockchain.http.Resp;

public class GetOrderDetailResp implements Resp.ResponseData{
    private Order order;

    public Order getOrder(){
        return order;
    }
}
