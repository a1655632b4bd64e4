package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取待支付订单数量
 */
@ApiRequest(path = ZJUrl.ORDER.GET_PAY_ORDER_COUNT)
public class GetHomeOrderPayReq extends Req {
}
