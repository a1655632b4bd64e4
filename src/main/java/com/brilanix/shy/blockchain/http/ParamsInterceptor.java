package com.brilanix.shy.blockchain.http;

import java.util.Map;

/**
 * Receives the params collected from a request and returns the map that is actually sent.
 */
public interface ParamsInterceptor {
    Map<String, String> addParams(Map<String, String> params);
}
