/*
 * Response payload holding one User value, which getUser returns.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.http.Resp;

public class PostUserResp implements Resp.ResponseData {
    private User user;

    public User getUser() {
        return user;
    }
}
