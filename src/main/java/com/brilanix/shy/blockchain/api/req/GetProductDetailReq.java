/*
 * Request for a product's detail, sent to a path ending in a slash. userid stays 0 until setUserid
 * runs, and the default method applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取产品详情
 */
@ApiRequest(path = ZJUrl.PRODUCT.GET_PRODUCT_DETAIL)
public class GetProductDetailReq extends Req {
    private int userid;

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
