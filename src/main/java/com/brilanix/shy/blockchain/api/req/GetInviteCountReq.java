/*
 * Request for the invite count. userid is an int, so it is 0 until setUserid runs, and the
 * annotation's default method applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取邀请人数
 */
@ApiRequest(path = ZJUrl.USER.GET_INVITE_COUNT)
public class GetInviteCountReq extends Req {

    private int userid;

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
