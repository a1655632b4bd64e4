/*
 * Serializable holder for two income figures. Each is stored as a String behind a plain getter and
 * setter, with no parsing or checks.
 */
package com.brilanix.shy.blockchain.api.entity;

import java.io.Serializable;

/**
 * 收益
 */

public class Income implements Serializable{
    private String RMBIncome;
    private String WEGEIncome;

    public String getRMBIncome() {
        return RMBIncome;
    }

    public void setRMBIncome(String RMBIncome) {
        this.RMBIncome = RMBIncome;
    }

    public String getWEGEIncome() {
        return WEGEIncome;
    }

    public void setWEGEIncome(String WEGEIncome) {
        this.WEGEIncome = WEGEIncome;
    }
}
