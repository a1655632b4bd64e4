package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 交易列表
 */
@ApiRequest(path = ZJUrl.DEAL.GET_DEAL_LIST)
public class GetDealListReq extends Req {
}
