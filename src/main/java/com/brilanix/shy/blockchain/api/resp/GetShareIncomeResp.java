package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Income;
import com.brilanix.shy.blockchain.http.Resp;

/**
 * Share income and the exchange rate (a numeric string).
 */
public class GetShareIncomeResp implements Resp.ResponseData {
    private Income income;
    private String exchangeRate;

    public Income getIncome() {
        return income;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }
}
