/*
 * Describes a POST to the ZJUrl.USER.GET_USER path that names one user by int id.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.GET_USER)
public class PostUserReq extends Req {
    /**
     * Stays 0 unless setUserid is called first.
     */
    private int userid;

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
