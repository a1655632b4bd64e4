package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取首页滚动信息
 */
@ApiRequest(path = ZJUrl.HOME.GET_HOME_WHEEL)
public class GetHomeWheelReq extends Req {
}
