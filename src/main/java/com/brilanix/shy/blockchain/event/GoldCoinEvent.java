/*
 * Immutable event carrying one coin amount as a double, unlike the text amounts in GoldCoin.
 */
package com.brilanix.shy.blockchain.event;

public class GoldCoinEvent {
    private final double amount;

    public GoldCoinEvent(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }
}
