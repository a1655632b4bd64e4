/*
 * Request to ZJUrl.AUTH.POST_LOGOUT. The int id is 0 until setId runs, and the annotation names no
 * method, so its default applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 退出登陆
 */
@ApiRequest(path = ZJUrl.AUTH.POST_LOGOUT)
public class LogoutReq extends Req{
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
