/*
 * Raw result of one HTTP call: onSuccess with the whole body for any HTTP status, and onFailure
 * when there was no response or it could not be read.
 */
package com.brilanix.shy.blockchain.http;

public
interface StringCallback {
    void onFailure();

    void onSuccess(String data);
}
