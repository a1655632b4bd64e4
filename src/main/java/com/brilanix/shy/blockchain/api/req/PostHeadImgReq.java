/*
 * POST request that updates a user's avatar URL. userid is 0 and headimgurl is null until their
 * setters run.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 更新头像
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_HEAD_IMG)
public class PostHeadImgReq extends Req{

    /**用户id */
    private int userid;

    /**
     * Holds the image URL as given; this class does no upload itself.
     */
    private String headimgurl;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
