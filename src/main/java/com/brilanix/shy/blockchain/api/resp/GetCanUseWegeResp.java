/*
 * Response payload with two text values, a maximum WEGE balance and a ruler string, each with its
 * own getter and setter.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.http.Resp;

public class GetCanUseWegeResp implements Resp.ResponseData {


    private String maxWEGEBalance;

    public String getMaxWEGEBalance() {
        return maxWEGEBalance;
    }

    public void setMaxWEGEBalance(String maxWEGEBalance) {
        this.maxWEGEBalance = maxWEGEBalance;
    }

    /**
     * Kept as plain text, and null until set.
     */
    private String ruler;
    public String getRuler(){
        return ruler;
    }
    public void setRuler(String ruler){
        this.ruler=ruler;
    }

}
