/*
 * Read-only rolling reward entry: the user's nickname, amount and currency, all text, filled by
 * reflection.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 首页滚动奖励
 */
public class UserBonus {
    private String nickName;
    private String amount;
    private String currency;

    public String getNickName() {
        return nickName;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
