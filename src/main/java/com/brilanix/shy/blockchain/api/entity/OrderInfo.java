/*
 * One line item of an Order: name, image, and price and quantity as text; Serializable so it can
 * be serialised inside Order.orderdetail.
 */
package com.brilanix.shy.blockchain.api.entity;

import java.io.Serializable;

/**
 * 订单商品
 */
public class OrderInfo implements Serializable {
    private String name;
    private String image;
    private String product_price;
    private String product_num;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getProduct_num() {
        return product_num;
    }
}
