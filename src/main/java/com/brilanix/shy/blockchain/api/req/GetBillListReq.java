package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 变现记录
 */

@ApiRequest(path = ZJUrl.BILL.GET_BILL_LIST)
public class GetBillListReq extends Req {
}
