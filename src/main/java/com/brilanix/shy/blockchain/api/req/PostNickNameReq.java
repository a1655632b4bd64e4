/*
 * POST request setting a user's nickname: userid is an int, 0 if setUserid is never called, and
 * nickname is text.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 设置昵称
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_NICK_NAME)
public class PostNickNameReq extends Req {
    private int userid;
    private String nickname;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
