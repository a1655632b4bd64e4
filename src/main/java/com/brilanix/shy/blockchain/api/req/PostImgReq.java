package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 上传图片
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_IMG)
public class PostImgReq extends Req{
}
