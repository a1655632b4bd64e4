package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取产品列表
 */
@ApiRequest(path = ZJUrl.PRODUCT.GET_PRODUCT_LIST)
public class GetProductListReq extends Req {
}
