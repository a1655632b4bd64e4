/*
 * Read-only set of WeChat payment parameters filled by reflection; every value, timestamp
 * included, is text.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 微信支付参数
 */
public class WxResponse {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String timestamp;
    /**
     * Named packageName because package is a Java keyword; a reflection-based parser binds it to a
     * key spelt packageName unless it is mapped elsewhere.
     */
    private String packageName;
    private String noncestr;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getSign() {
        return sign;
    }
}
