package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取订单列表
 */

@ApiRequest(path = ZJUrl.ORDER.GET_ORDER_LIST)
public class GetOrderListReq extends Req {
}
