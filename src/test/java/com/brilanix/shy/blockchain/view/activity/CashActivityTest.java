/*
 * Exercises withdrawal through CashActivity, whose pages are CashFragment instances told apart by
 * a type argument. Each test first posts real-name data for the logged-in user, because the screen
 * sits behind that check. A test then finds the page it wants, fills its account and amount
 * fields, and presses confirm. Success shows as the activity finishing, a SuccessAct being started
 * and the balance the server reports. Refusal shows as a toast with nothing started. One test
 * fails both balance requests to show that the RMB withdrawal still goes through without them.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.view.fragment.CashFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

/** Withdrawal (CashActivity with its CashFragment pages) behind the real-name gate. */
@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {


    /**
     * Posts fixed sample name, ID and bank card values for the given user id to the backend's
     * real-name endpoint.
     */
    private static void realName(int userId) {
        post("/user/authenticationrealnameandbankcard9102", "name", "张三", "idno", "11010519491231002X",
                "bankcard", "6222020200112233445", "userid", String.valueOf(userId));
    }

    /** The page of the given CashFragment type, once it is configured. */
    private static View page(CashActivity cash, int type) {
        // The one-element array lets the lambda hand the found view back out, since a lambda
        // cannot assign a local variable.
        View[] view = new View[1];
        TestSupport.await("page " + type, () -> {
            for (Fragment f : cash.getSupportFragmentManager().getFragments()) {
                // A match also needs its amount field to have a hint, so the wait carries on while
                // the view exists but the page has not filled the hint in yet.
                if (f instanceof CashFragment && f.getArguments().getInt(CashFragment.KEY_TYPE) == type
                        && f.getView() != null
                        && ((EditText) f.getView().findViewById(R.id.et_num)).getHint() != null) {
                    view[0] = f.getView();
                }
            }
            // If more than one fragment matches, the last one in the manager's list is kept.
            return view[0] != null;
        });
        return view[0];
    }

    /**
     * The account field differs by page, so the caller passes its id; the amount field and confirm
     * button are shared.
     */
    private static void withdraw(View page, int accountField, String account, String amount) {
        ((EditText) page.findViewById(accountField)).setText(account);
        ((EditText) page.findViewById(R.id.et_num)).setText(amount);
        page.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void withdrawsRmbFromTheWallet() {
        // Login returns the user whose id the real-name call needs, and the recharge of 100 equals
        // the minimum that the RMB hint later shows.
        realName(TestSupport.login().getId());
        TestSupport.recharge("100");
        // The withdrawal is reached through the wallet's button: the intent that button starts is
        // captured and replayed to build CashActivity.
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        // Waits until the wallet shows the recharged 100.00 before clicking withdraw.
        TestSupport.await("balances", () -> "100.00".equals(
                ((TextView) wallet.get().findViewById(R.id.tv_rmb_number)).getText().toString()));
        wallet.get().findViewById(R.id.tv_rmb_withdraw).performClick();
        CashActivity cash = Robolectric.buildActivity(CashActivity.class,
                shadowOf(App.getInstance()).getNextStartedActivity()).setup().get();

        View rmb = page(cash, CashFragment.TYPE_RMB);
        // The hint shows a minimum of 100 and a balance of 100.00, so this withdraws the whole
        // balance, which is exactly the minimum.
        assertEquals("最小提现数量100，当前余额100.00", ((EditText) rmb.findViewById(R.id.et_num)).getHint().toString());
        withdraw(rmb, R.id.et_ali_account, "zhangsan@example.com", "100");
        // Finishing is the sign that the withdrawal was accepted; the started SuccessAct is
        // checked next.
        TestSupport.await("withdrawn", cash::isFinishing);

        Intent result = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(SuccessAct.class.getName(), result.getComponent().getClassName());
        SuccessAct success = Robolectric.buildActivity(SuccessAct.class, result).setup().get();
        assertEquals("提现申请成功", ((TextView) success.findViewById(R.id.tv_warning)).getText().toString());
        JsonObject user = post("/user/getUserInfo").getAsJsonObject("user");
        // 100 recharged minus 100 withdrawn leaves 0.00 on the server.
        assertEquals("0.00", user.get("rmb_balance").getAsString());
        wallet.pause().stop().destroy();
    }

    @Test
    public void withdrawsRmbWhenTheBalanceRequestFails() {
        realName(TestSupport.login().getId());
        TestSupport.recharge("100");
        for (int i = 0; i < 2; i++) { // each page asks for the WEGE balance
            // Each queued 500 reply answers one balance request, one for each of the two pages.
            TestSupport.replyOnce(new MockResponse().setBody("{\"code\":500,\"msg\":\"查询失败\"}"));
        }
        CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        // Each failed balance request shows one toast, so two toasts mean both pages have handled
        // their failure.
        TestSupport.await("both refusals", () -> ShadowToast.shownToastCount() == 2);
        // The RMB page must still accept the withdrawal after its balance request failed.
        withdraw(page(cash, CashFragment.TYPE_RMB), R.id.et_ali_account, "zhangsan@example.com", "100");
        TestSupport.await("withdrawn", cash::isFinishing);
        assertEquals("0.00", post("/user/getUserInfo").getAsJsonObject("user").get("rmb_balance").getAsString());
    }

    @Test
    public void wegePageShowsItsMinimumAndSendsAWegeWithdrawal() {
        realName(TestSupport.login().getId());
        // positionSelect 1 opens the screen on the WEGE page.
        CashActivity cash = Robolectric.buildActivity(CashActivity.class,
                new Intent(App.getInstance(), CashActivity.class).putExtra("positionSelect", 1)).setup().get();
        View wege = page(cash, CashFragment.TYPE_WEGE);
        EditText number = wege.findViewById(R.id.et_num);
        // This user holds no WEGE, so the hint settles on a minimum of 2000 with 0.00 available.
        TestSupport.await("the balance", () -> "最小提现数量2000，当前可提0.00".equals(number.getHint().toString()));
        withdraw(wege, R.id.et_account, "0x52908400098527886E0F7030069857D2E4169EE7", "50");
        // 50 is below the 2000 minimum, so only a toast appears; the screen stays open and starts
        // nothing.
        TestSupport.await("minimum", () -> "最小提现数量2000".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cash.isFinishing());
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());
    }
}
