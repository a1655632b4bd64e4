/*
 * Read-only pool totals filled by reflection; total, personal and totalWeight are text, so
 * comparing or summing them needs parsing.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 首页奖金池
 */
public class PoolData {
    private String total;
    private String personal;
    private String totalWeight;

    public String getTotal() {
        return total;
    }

    public String getPersonal() {
        return personal;
    }

    public String getTotalWeight() {
        return totalWeight;
    }
}
