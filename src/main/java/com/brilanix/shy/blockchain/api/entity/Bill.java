/*
 * Read-only record of one bill entry; it has no setters or constructor, so its fields can only be
 * filled by reflection, and every value, amount and date included, arrives as text.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 账单
 */
public class Bill {
    private String id;
    private String create_date;
    private String currency;
    private String amount;
    private String transaction_type;
    private String headimgurl;

    public String getId() {
        return id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
