/*
 * Read-only entry of a mining ranking list, filled by reflection; rank and received_amount are
 * text, so sorting by them needs parsing rather than string order.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 挖矿排行
 */
public class OrgRank {
    private String headimgurl;
    private String nickname;
    private String received_amount;
    private String rank;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReceived_amount() {
        return received_amount;
    }

    public String getRank() {
        return rank;
    }
}
