package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 分享海报制作
 */
@ApiRequest(path = ZJUrl.USER.GET_SHARE_POSTER)
public class GetStepShareReq extends  Req{


}
