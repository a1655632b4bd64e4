/*
 * Covers the cash mode of `UnlockActivity`, which is opened from the wallet or directly with the
 * TYPE extra. Each test starts with 10 locked WEGE. The expected money follows the rate the screen
 * shows, 0.3 per WEGE. The tests check input clean-up, the confirmation dialog, the success screen
 * and the wallet reload after an exchange. Requests over the balance are refused by the backend.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static com.brilanix.shy.blockchain.TestSupport.text;
import static com.brilanix.shy.blockchain.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Exchange (兑现) of locked WEGE, UnlockActivity's cash mode; its unlock mode is in WalletActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class UnlockActivityTest {


    /**
     * Reads the user from the server, so the balance checks do not depend on the screen.
     */
    private static JsonObject user() {
        return post("/user/getUserInfo").getAsJsonObject("user");
    }

    /** A fresh user with 10 locked WEGE. */
    @Before
    public void setUp() {
        TestSupport.loginWithLockedWege();
    }

    /**
     * Opens the screen in the given mode and waits for the limit text. Its arrival shows the limit
     * request has been answered, so input can be typed.
     */
    private UnlockActivity open(int type, String limit) {
        UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class,
                new Intent(App.getInstance(), UnlockActivity.class).putExtra("TYPE", type)).setup().get();
        TestSupport.await("limit", () -> limit.equals(text(unlock, R.id.tv_limit)));
        return unlock;
    }

    @Test
    public void exchangesLockedWegeForRmbFromTheWallet() {
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        // The wallet must show all 10 locked WEGE before its cash button is clicked.
        TestSupport.await("balances", () -> "10.00".equals(text(wallet.get(), R.id.tv_canlock_wege_number)));
        wallet.get().findViewById(R.id.tv_lock_wege_cash).performClick();
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        // The intent the wallet started is reused, so the screen opens in the mode the wallet
        // chose.
        UnlockActivity cash = Robolectric.buildActivity(UnlockActivity.class, intent).setup().get();
        assertEquals("10.00", text(cash, R.id.tv_num));
        TestSupport.await("max cash", () -> "当前可兑现10.00".equals(text(cash, R.id.tv_limit)));
        assertEquals("1WEGE=0.3元", text(cash, R.id.tv_exch_num));

        type(cash, R.id.edit_exch_number, "10");
        // The money follows each edit with two decimals: 10 × 0.3 = 3.00.
        assertEquals("3.00", text(cash, R.id.edit_exch_money));
        cash.findViewById(R.id.tv_confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog repeats the amount as typed and the money as computed.
        assertEquals("您确定要消耗10WEGE\n兑现3.00人民币吗？",
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The screen closes only after the backend accepts the exchange.
        TestSupport.await("exchanged", cash::isFinishing);

        Intent result = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(SuccessAct.class.getName(), result.getComponent().getClassName());
        assertEquals("恭喜您兑现成功", text(Robolectric.buildActivity(SuccessAct.class, result).setup().get(), R.id.tv_warning));
        // The wallet, left open behind, reloads to 3.00 RMB and 0.00 locked.
        TestSupport.await("wallet reload", () -> "3.00".equals(text(wallet.get(), R.id.tv_rmb_number)));
        assertEquals("0.00", text(wallet.get(), R.id.tv_canlock_wege_number));
        wallet.pause().stop().destroy();
    }

    @Test
    public void exchangeInputIsCheckedAndNormalised() {
        UnlockActivity cash = open(UnlockActivity.TYPE_CASH, "当前可兑现10.00");
        cash.findViewById(R.id.tv_confirm).performClick();
        // Empty input is refused with a toast before any dialog is made.
        assertEquals("兑换数量不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // ".5" gains a leading zero and becomes "0.5", worth 0.5 × 0.3 = 0.15.
        type(cash, R.id.edit_exch_number, ".5");
        assertEquals("0.5", text(cash, R.id.edit_exch_number));
        assertEquals("0.15", text(cash, R.id.edit_exch_money));
        // A leading zero before a digit is removed: "05" becomes "5", worth 5 × 0.3 = 1.50.
        type(cash, R.id.edit_exch_number, "05");
        assertEquals("5", text(cash, R.id.edit_exch_number));
        assertEquals("1.50", text(cash, R.id.edit_exch_money));
        type(cash, R.id.edit_exch_number, "005"); // 0.05 with its dot deleted: two passes strip the zeros
        assertEquals("5", text(cash, R.id.edit_exch_number));

        // more than the locked balance: the backend refuses, the screen closes its confirmation and stays
        type(cash, R.id.edit_exch_number, "11");
        // 11 is more than the 10 locked. The client still shows the dialog, and the refusal comes
        // from the backend.
        cash.findViewById(R.id.tv_confirm).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestSupport.await("refusal", () -> "可兑现的WEGE不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the dialog is closed, the screen stays open and the server balance is
        // unchanged.
        assertFalse(confirm.isShowing());
        assertFalse(cash.isFinishing());
        assertEquals("0.00", user().get("rmb_balance").getAsString());
    }
}
