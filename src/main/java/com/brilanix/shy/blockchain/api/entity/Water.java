/*
 * Serializable wrapper for one double that has no setter, so the value is fixed at construction.
 */
package com.brilanix.shy.blockchain.api.entity;

import java.io.Serializable;

public class Water implements Serializable{
    private double number;

    public Water(double number) {
        this.number = number;
    }

    public double getNumber() {
        return number;
    }


}
