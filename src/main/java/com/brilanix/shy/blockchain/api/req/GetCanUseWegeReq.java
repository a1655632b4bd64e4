package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取用户最多可用的wege
 */
@ApiRequest(path = ZJUrl.POOL.GET_USER_CAN_USE_WEGE)
public class GetCanUseWegeReq extends Req{
}
