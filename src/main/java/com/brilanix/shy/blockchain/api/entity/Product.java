/*
 * Read-only product filled by reflection and Serializable so it can be passed whole in an Intent
 * or Bundle; id and ref_product_id are ints, 0 when unset, while price and both image addresses
 * are text.
 */
package com.brilanix.shy.blockchain.api.entity;

import java.io.Serializable;

/**
 * 商品
 */
public class Product implements Serializable {
    private int id;
    private int ref_product_id;
    private String name;
    private String title;
    private String price;
    private String image;
    private String thumbnail;

    public int getId() {
        return id;
    }

    public int getRef_product_id() {
        return ref_product_id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
