/*
 * Read-only trade order between a source user and a target user, each with an id, a name and an
 * image; it has no setters, so only reflection fills it. Implementing Serializable lets a Deal
 * travel whole inside an Intent or Bundle, and it is also the payload of DealActionEvent. Prices,
 * amounts and statuses are text, while payment_date is a long.
 */
package com.brilanix.shy.blockchain.api.entity;

import java.io.Serializable;

/**
 * 交易订单
 */
public class Deal implements Serializable {
    private String id;
    private String source_user;
    private String source_name;
    private String source_img;
    private String target_user;
    private String target_name;
    private String target_img;
    /**
     * Nothing in this class relates total_price to price and amount; each of the three is read
     * separately as given.
     */
    private String price;
    private String amount;
    private String total_price;
    private String payment_status;
    private String transaction_status;
    private String payment_type;
    private String payment_account;
    private String payment_number;
    /**
     * Numeric, unlike create_date, which is text, so the two dates need different formatting.
     */
    private long payment_date;
    private String create_date;

    public String getId() {
        return id;
    }

    public String getSource_user() {
        return source_user;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getSource_img() {
        return source_img;
    }

    public String getTarget_user() {
        return target_user;
    }

    public String getTarget_name() {
        return target_name;
    }

    public String getTarget_img() {
        return target_img;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getTransaction_status() {
        return transaction_status;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getPayment_account() {
        return payment_account;
    }

    public String getPayment_number() {
        return payment_number;
    }

    public long getPayment_date() {
        return payment_date;
    }

    public String getCreate_date() {
        return create_date;
    }
}
