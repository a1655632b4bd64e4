/*
 * Holds one address string returned after an upload, filled by reflection.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 上传后的图片地址
 */
public class Url {
    private String url;

    public String getUrl() {
        return url;
    }
}
