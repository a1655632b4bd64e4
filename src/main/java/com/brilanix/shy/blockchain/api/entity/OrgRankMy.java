/*
 * Carries the same four text fields as OrgRank, declared in a different order; the two types are
 * separate, so one cannot be passed where the other is expected.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 我的挖矿排行
 */
public class OrgRankMy {
    private String headimgurl;
    private String nickname;
    private String rank;
    private String received_amount;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRank() {
        return rank;
    }

    public String getReceived_amount() {
        return received_amount;
    }
}
