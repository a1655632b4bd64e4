/*
 * Request for the maximum unlockable balance. userid stays 0 until setUserid runs, and no method
 * is named, so the default applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取最多可以解锁的余额
 */
@ApiRequest(path = ZJUrl.USER.GET_MAX_UNLOCK)
public class GetMaxUnlockReq extends Req {

    private int userid;

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
