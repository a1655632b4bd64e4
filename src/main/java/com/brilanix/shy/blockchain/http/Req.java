package com.brilanix.shy.blockchain.http;

/**
 * Base of every request class. Path and method come from the subclass's ApiRequest annotation.
 * It has no instance fields, since RequestHelper sends every instance field as a param.
 */
public abstract class Req {

    public enum Method {
        GET, POST
    }

    /**
     * URL and method of one request class, filled by RequestHelper.
     */
    public static class RequestConfig {
        String url;
        Method method;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + JsonUtil.toJson(this);
    }
}
