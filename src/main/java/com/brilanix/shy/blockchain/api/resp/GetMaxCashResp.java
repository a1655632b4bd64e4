/*
 * Response payload with a maximum cash balance and an exchange rate, both kept as text.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.http.Resp;

public class GetMaxCashResp implements Resp.ResponseData {
    private String maxCashBalance;
    private String exchangeRate;

    public String getMaxCashBalance() {
        return maxCashBalance;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }
}
