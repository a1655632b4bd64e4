/*
 * Read-only bonus pool snapshot filled by reflection: balance is a double and credential a
 * boolean, while threshold, count and totalScore stay text that callers must parse.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 奖金池
 */
public class BonusPool {
    private double balance;
    private String threshold;
    private String count;
    private String totalScore;
    private boolean credential;

    public double getBalance() {
        return balance;
    }

    public String getThreshold() {
        return threshold;
    }

    public String getCount() {
        return count;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public boolean isCredential() {
        return credential;
    }
}
