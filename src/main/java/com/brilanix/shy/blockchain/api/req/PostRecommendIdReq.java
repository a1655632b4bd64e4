/*
 * POST request that sets a user's referrer. userid is an int that is 0 until set, and recommendId
 * is a String that is null until set.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 推荐人id
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_RECOMMEND_ID)
public class PostRecommendIdReq extends Req{

    /**用户id */
    private int userid;

    /** 推荐人id*/
    private String recommendId;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }
}
