/*
 * Receives a typed API result: onData for success payloads, onResponse for non-success responses,
 * and onError for network or parse failures.
 */
package com.brilanix.shy.blockchain.http;

public interface HttpCallback<R extends Resp.Payload> {
    void onResponse(Resp<R> resp);

    void onError();

    void onData(R data);
}
