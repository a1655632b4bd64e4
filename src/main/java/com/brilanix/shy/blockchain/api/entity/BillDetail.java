/*
 * Read-only detail of one bill, filled by reflection since it has no setters; amount is text while
 * payment_time is a long and status an int, so if a parser leaves those two unset they stay 0.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 账单详情
 */
public class BillDetail {
    private String amount;
    private String product_name;
    private String payment_type;
    private String payment_account;
    /**
     * Kept as a number rather than text, unlike amount, so it needs no parsing before formatting.
     */
    private long payment_time;
    private String payment_number;
    private int status;
    private String headimgurl;
    private String other_nickname;

    public String getAmount() {
        return amount;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getPayment_account() {
        return payment_account;
    }

    public long getPayment_time() {
        return payment_time;
    }

    public String getPayment_number() {
        return payment_number;
    }

    public int getStatus() {
        return status;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getOther_nickname() {
        return other_nickname;
    }
}
