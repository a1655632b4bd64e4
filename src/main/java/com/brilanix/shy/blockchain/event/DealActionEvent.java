/*
 * Immutable event pairing a Deal with an int type code whose values are fixed by its senders and
 * handlers.
 */
package com.brilanix.shy.blockchain.event;

import com.brilanix.shy.blockchain.api.entity.Deal;

public class DealActionEvent {
    private final Deal deal;
    private final int type;

    public DealActionEvent(Deal deal, int type) {
        this.deal = deal;
        this.type = type;
    }

    public Deal getDeal() {
        return deal;
    }

    public int getType() {
        return type;
    }
}
