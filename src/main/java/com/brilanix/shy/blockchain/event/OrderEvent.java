/*
 * Immutable event carrying one int order id, the same type Order.getId returns.
 */
package com.brilanix.shy.blockchain.event;

public class OrderEvent {
    private final int id;

    public OrderEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
