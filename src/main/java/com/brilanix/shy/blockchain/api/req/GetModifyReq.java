package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 发送验证码
 */

@ApiRequest(path = ZJUrl.USER.GET_USER_MODIFY)
public class GetModifyReq extends Req{
}
