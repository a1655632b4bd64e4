package com.brilanix.shy.blockchain.pay;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackRegistryTest {

    @Test
    public void callbackIsFoundUnderItsKeyUntilUnregistered() {
        CallbackRegistry.Callback2 callback = new CallbackRegistry.Callback2() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        };
        CallbackRegistry.getInstance().register("prepay-1", callback);
        assertSame(callback, CallbackRegistry.getInstance().get("prepay-1"));
        assertNull(CallbackRegistry.getInstance().get("prepay-2"));
        CallbackRegistry.getInstance().unregister("prepay-1");
        assertNull(CallbackRegistry.getInstance().get("prepay-1"));
    }
}
