/*
 * Request for the latest-version check. The platform string stays null until setPlatform runs, and
 * the annotation's default method applies.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 获取是否有APP最新版本
 */
@ApiRequest(path = ZJUrl.USER.GET_CHECK_VERSION)
public class GetVersionCheckReq extends Req {

    private String platform;

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
