package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 根据展示id获取用户
 */
@ApiRequest(path = ZJUrl.USER.GET_USER_BY_EXHIBIT)
public class GetUserByExhibitIdReq extends Req{
}
