/*
 * Read-only purchase order with its delivery address, payment state and line items; it has no
 * setters, so reflection fills it. It is Serializable so it can be passed whole in an Intent or
 * Bundle, and its nested OrderInfo items are Serializable too, which serialising the list's
 * elements needs.
 */
package com.brilanix.shy.blockchain.api.entity;

import java.util.List;
import java.io.Serializable;

/**
 * 订单
 */
public class Order implements Serializable {
    private int id;
    /**
     * With no name annotation, a reflection-based parser reads this field from a key spelt
     * order_umber exactly; renaming the field changes which key is read.
     */
    private String order_umber;
    private String total_price;
    private String payment_status;
    private String payment_type;
    private String payment_number;
    private String queue_status;
    private String province;
    private String city;
    private String country;
    private String address;
    private String contact;
    private String contact_number;
    private String gain_currency;
    private String create_date;
    private String payment_time;
    /**
     * Line items of the order; null unless the source fills it.
     */
    private List<OrderInfo> orderdetail;

    public int getId() {
        return id;
    }

    public String getOrder_umber() {
        return order_umber;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getPayment_number() {
        return payment_number;
    }

    public String getQueue_status() {
        return queue_status;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getGain_currency() {
        return gain_currency;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public List<OrderInfo> getOrderdetail() {
        return orderdetail;
    }
}
