/*
 * Immutable event carrying a step count as an int, the same type StepService reports.
 */
package com.brilanix.shy.blockchain.event;

public class StepEvent {
    private final int step;

    public StepEvent(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
