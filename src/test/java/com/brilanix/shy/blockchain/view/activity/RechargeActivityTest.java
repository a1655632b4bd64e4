/*
 * Logs in, opens the recharge screen and confirms three times: with no amount, with 50 by the
 * preselected Alipay, and with 50 by WeChat. Each attempt's answer is read from the latest toast.
 * The screen stays open and the server balance stays "0.00".
 */
package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Recharge: amount and pay type go to the gateway, which here answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /**
     * Reads the balance from the server rather than from the screen, so a change shown only
     * locally cannot pass.
     */
    private static String rmbBalance() {
        return TestSupport.post("/user/getUserInfo").getAsJsonObject("user").get("rmb_balance").getAsString();
    }

    /** ButterKnife ignores a second click until the main looper has run, as between two taps. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Test
    public void rechargeIsRefusedWithoutAmountAndStaysUnpaid() {
        TestSupport.login();
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(recharge.findViewById(R.id.tv_confirm));
        // The empty-amount check answers without a request, so its toast can be read at once.
        assertEquals("请输入充值金额~", ShadowToast.getTextOfLatestToast());

        ((EditText) recharge.findViewById(R.id.et_amount)).setText("50");
        click(recharge.findViewById(R.id.tv_confirm)); // Alipay, preselected
        // The gateway answers asynchronously, so the test waits for its toast rather than
        // asserting it straight away.
        TestSupport.await("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // Selects the WeChat pay type before the next confirm.
        click(recharge.findViewById(R.id.we_chat));
        click(recharge.findViewById(R.id.tv_confirm));
        // In this environment, the WeChat branch ends with the install prompt toast.
        TestSupport.await("wechat answer", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // None of the three outcomes closes the screen or changes the balance.
        assertFalse(recharge.isFinishing());
        assertEquals("0.00", rmbBalance());
    }
}
