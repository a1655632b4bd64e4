/*
 * States a load-more footer can show, and the single method that switches between them.
 */
package com.brilanix.shy.blockchain.view.wight.recyclerview;

public interface FooterView {

    enum State {
        STATE_LOADING,
        STATE_COMPLETE,
        STATE_NO_MORE,
    }

    void setState(State state);
}
