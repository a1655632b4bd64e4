/*
 * Empty payload type for calls whose response has no data, and the fallback when the payload type
 * cannot be read from a callback.
 */
package com.brilanix.shy.blockchain.http;

/**
 * 用于没有响应数据时, 统一回调类型
 */
public class ResponseData implements Resp.Payload {
    public ResponseData() {
    }
}
