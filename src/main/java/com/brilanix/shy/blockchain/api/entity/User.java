/*
 * Read-only user profile filled by reflection, Serializable so it can be passed whole in an Intent
 * or Bundle, and carried inside PostLoginResp. Only id and count are ints; every balance, award
 * and weight is text.
 */
package com.brilanix.shy.blockchain.api.entity;

import java.io.Serializable;

/**
 * 用户
 */
public class User implements Serializable {
    private int id;
    private String phone;
    private String nickname;
    private String headimgurl;
    private String exhibit_id;
    private String recommend_id;
    private String weight;
    /**
     * wege_balance and wege_balance_f are separate text values; nothing here derives one from the
     * other.
     */
    private String wege_balance;
    private String wege_balance_f;
    private String rmb_balance;
    private String gain_balance;
    private String real_name;
    private int count;
    private String miningAward;
    private String miningTeam;
    private String weightAward;
    /**
     * The field name starts with capitals, so the getter is getWEGEIncome and a reflection-based
     * parser reads it from a key spelt exactly WEGEIncome.
     */
    private String WEGEIncome;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getExhibit_id() {
        return exhibit_id;
    }

    public String getRecommend_id() {
        return recommend_id;
    }

    public String getWeight() {
        return weight;
    }

    public String getWege_balance() {
        return wege_balance;
    }

    public String getWege_balance_f() {
        return wege_balance_f;
    }

    public String getRmb_balance() {
        return rmb_balance;
    }

    public String getGain_balance() {
        return gain_balance;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getCount() {
        return count;
    }

    public String getMiningAward() {
        return miningAward;
    }

    public String getMiningTeam() {
        return miningTeam;
    }

    public String getWeightAward() {
        return weightAward;
    }

    public String getWEGEIncome() {
        return WEGEIncome;
    }
}
