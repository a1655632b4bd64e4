/*
 * A single-method callback that hands one string result back to whoever registered it.
 */
package com.brilanix.shy.blockchain.view.listener;

public interface StringCallback {
    void onResult(String result);
}
