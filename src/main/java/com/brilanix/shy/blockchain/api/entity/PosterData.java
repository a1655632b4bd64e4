/*
 * Read-only data for the share poster, filled by reflection: today's step count, wage and rank
 * plus the head image and user name, all as text.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 分享海报
 */
public class PosterData {
    private String todayStep;
    private String head;
    private String userName;
    private String todayWage;
    private String rank;

    public String getTodayStep() {
        return todayStep;
    }

    public String getHead() {
        return head;
    }

    public String getUserName() {
        return userName;
    }

    public String getTodayWage() {
        return todayWage;
    }

    public String getRank() {
        return rank;
    }
}
