/*
 * Response payload holding a list of Order entries, which getOrderList returns, or null when none
 * was filled in.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Order;
import com.brilanix.shy.blockchain.http.Resp;

import java.util.List;

public class GetOrderListResp implements Resp.ResponseData{

    private List<Order> orderList;

    public List<Order> getOrderList(){
        return orderList;
    }
}
