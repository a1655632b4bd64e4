/*
 * Callback StepService invokes with today's step count each time that count changes.
 */
package com.brilanix.shy.blockchain.service.step;

public interface StepListener {
    void onStepChanged(int step);
}
