/*
 * POST request moving coins to a wallet: userid is an int, 0 if unset, while account, currency and
 * amount are text.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 提币到钱包
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.USER.POST_WITHDRAW)
public class PostWithdrawReq extends Req {
    private int userid;
    private String account;
    private String currency;
    /**
     * Amount is text, so its precision is whatever the caller formats; nothing here parses or
     * bounds it.
     */
    private String amount;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
