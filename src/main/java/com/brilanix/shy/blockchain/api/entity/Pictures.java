/*
 * Read-only carousel item filled by reflection: an image address, a link address and a title, all
 * text.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 首页轮播图
 */
public class Pictures {
    private String image_url;
    private String banner_url;
    private String banner_title;

    public String getImage_url() {
        return image_url;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public String getBanner_title() {
        return banner_title;
    }
}
