package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取广告金币
 */
@ApiRequest(path = ZJUrl.USER.GET_GOLD_COIN)
public class GetGoldCoinReq extends Req {
}
