/*
 * POST request that adds a user to the bonus pool. userid is an int, so it is 0 until setUserid
 * runs.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 加入奖金池
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.POOL.POST_JOIN_POOL)
public class PostJoinPoolReq extends Req{
    private int userid;

    public void setUserid(int userid) {
        this.userid = userid;
    }
    
}
