package com.brilanix.shy.blockchain.http;

/**
 * Reply envelope {"code":..,"msg":..,"data":{..}}; data is parsed as T.
 */
public class Resp<T extends Resp.Payload> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }

    /**
     * Any type that can be the data of a reply.
     */
    public interface Payload {
    }

    /**
     * Implemented by the reply data classes in api.resp.
     */
    public interface ResponseData extends Payload {
    }
}
