/*
 * Builds the intents the WeChat client would send back to WXPayEntryActivity and checks that each
 * payment result reaches only the CallbackRegistry entry whose key is its prepayId. The assertions
 * also show that the entry is removed once it has been called. fromWeChat puts a PayResp into a
 * bundle and sends it through MMessageActV2 from a context that reports the WeChat package.
 * Robolectric's shadow of App records the intent that this starts. The registry is a singleton, so
 * both registrations stay live across all three activity launches in the one test.
 */
package com.brilanix.shy.blockchain.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.pay.CallbackRegistry;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A WeChat Pay result is routed by its prepayId to the callback PayHelper registered. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** The intent the WeChat client sends back: the PayResp's bundle over the SDK's message channel. */
    private static Intent fromWeChat(String prepayId, int errCode) {
        PayResp resp = new PayResp();
        resp.prepayId = prepayId;
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = App.getInstance().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + App.getInstance().getString(R.string.we_chat_key);
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The wrapper still delegates to App, so the activity start lands there, but
        // getPackageName reports the WeChat client's package as the sender.
        MMessageActV2.send(new ContextWrapper(App.getInstance()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Robolectric does not launch the activity; it records the intent, and
        // getNextStartedActivity hands back that intent for buildActivity to use.
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    /**
     * Each call appends the name with "paid" or "failed", so a single list shows which callback
     * ran, its outcome and the order of the calls.
     */
    private static CallbackRegistry.Callback2 recorder(String name, List<String> calls) {
        return new CallbackRegistry.Callback2() {
            @Override
            public void onSuccess() {
                calls.add(name + " paid");
            }

            @Override
            public void onFailure() {
                calls.add(name + " failed");
            }
        };
    }

    @Test
    public void resultGoesToTheCallbackOfItsPrepayIdOnce() {
        List<String> calls = new ArrayList<>();
        CallbackRegistry registry = CallbackRegistry.getInstance();
        registry.register("wx-order", recorder("order", calls));
        registry.register("wx-recharge", recorder("recharge", calls));

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat("wx-order", 0)).setup().get();
        assertEquals(Arrays.asList("order paid"), calls);
        assertNull(registry.get("wx-order"));
        assertNotNull(registry.get("wx-recharge"));
        assertTrue(entry.isFinishing());

        // ERR_USER_CANCEL is not success, so only recharge's onFailure runs and the list grows to
        // two entries.
        entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat("wx-recharge", PayResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        assertEquals(Arrays.asList("order paid", "recharge failed"), calls);
        assertNull(registry.get("wx-recharge"));
        assertTrue(entry.isFinishing());

        // wx-order's entry was already removed, so replaying its result runs no callback and the
        // list stays at two, yet the activity still finishes.
        entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat("wx-order", 0)).setup().get();
        assertEquals(2, calls.size());
        assertTrue(entry.isFinishing());
    }
}
