/*
 * Read-only pool participant with score, nickname and avatar address, all text and filled by
 * reflection.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 奖金池参与者
 */
public class PoolAcceder {
    private String score;
    private String nickname;
    private String headimgurl;

    public String getScore() {
        return score;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
