/*
 * Response payload with one text value, the login type.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.http.Resp;

public class GetModifyResp  implements Resp.ResponseData {

    private String loginType;

    public String getLoginType() {
        return loginType;
    }
}
