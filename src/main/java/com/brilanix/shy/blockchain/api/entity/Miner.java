/*
 * Read-only miner-centre data filled by reflection; all seven fields, including start, total,
 * current and the from/to pair, are text, so any arithmetic on them needs parsing first.
 */
package com.brilanix.shy.blockchain.api.entity;

/**
 * 矿工中心
 */
public class Miner {
    private String start;
    private String total;
    private String current;
    private String from;
    private String to;
    private String headImg;
    private String nickName;

    public String getStart() {
        return start;
    }

    public String getTotal() {
        return total;
    }

    public String getCurrent() {
        return current;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }
}
