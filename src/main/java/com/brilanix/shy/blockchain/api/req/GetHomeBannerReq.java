package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取首页滚动图片
 */
@ApiRequest(path = ZJUrl.HOME.GET_HOME_BANNER)
public class GetHomeBannerReq extends Req {
}
