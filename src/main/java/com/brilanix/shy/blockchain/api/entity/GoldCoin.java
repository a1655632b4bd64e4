/*
 * Read-only pair of coin amounts, gained and received, both kept as text and filled by reflection.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 金币
 */
public class GoldCoin {
    private String gainAmount;
    private String receivedAmount;

    public String getGainAmount() {
        return gainAmount;
    }

    public String getReceivedAmount() {
        return receivedAmount;
    }
}
