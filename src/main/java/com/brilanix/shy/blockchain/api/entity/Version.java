/*
 * Read-only version number and release text, both strings, as carried by GetVersionCheckResp.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 版本信息
 */
public class Version {
    private String version;
    private String content;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }
}
