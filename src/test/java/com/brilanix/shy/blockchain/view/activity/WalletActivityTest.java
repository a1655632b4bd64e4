/*
 * Drives the wallet screen under three cases. First, a user with 10 locked WEGE who unlocks 4 of
 * them. Second, a wallet whose user request fails, so that withdraw starts nothing. Third, a user
 * who must pass real-name verification before withdraw opens the cash screen. That cash screen's
 * pager page follows the button pressed.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static com.brilanix.shy.blockchain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.constants.UserCenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;


@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    /**
     * Kept so that the real-name test can destroy the first wallet before opening a second one.
     */
    private ActivityController<WalletActivity> wallet;

    private WalletActivity openWallet() {
        wallet = screens.keep(Robolectric.buildActivity(WalletActivity.class).setup());
        WalletActivity activity = wallet.get();
        // The wait is for a numeric locked balance rather than just any text, so a placeholder
        // shown before the reply does not count.
        TestSupport.await("balances", () -> !text(activity, R.id.tv_canlock_wege_number).isEmpty()
                && text(activity, R.id.tv_canlock_wege_number).matches("[0-9.]+"));
        return activity;
    }

    private static Intent nextStarted() {
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    @Test
    public void showsBalancesAndUnlocksLockedWege() {
        TestSupport.loginWithLockedWege();
        WalletActivity activity = openWallet();
        // `loginWithLockedWege` leaves 10.00 locked and every other balance at 0.00.
        assertEquals("10.00", text(activity, R.id.tv_canlock_wege_number));
        assertEquals("0.00", text(activity, R.id.tv_wege_number));
        assertEquals("0.00", text(activity, R.id.tv_rmb_number));
        assertEquals("0.00", text(activity, R.id.tv_tusd_number));

        activity.findViewById(R.id.tv_lock_wege_unlock).performClick();
        Intent intent = nextStarted();
        assertEquals(UnlockActivity.class.getName(), intent.getComponent().getClassName());
        UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class, intent).setup().get();
        assertEquals("10.00", text(unlock, R.id.tv_num));
        // For 10.00 locked, the limit shown is 5.00, and the 4 typed below is within it.
        TestSupport.await("max unlock", () -> "最多解锁5.00".equals(text(unlock, R.id.tv_limit)));
        ((EditText) unlock.findViewById(R.id.et_num)).setText("4");
        unlock.findViewById(R.id.tv_confirm).performClick();
        TestSupport.await("unlocked", unlock::isFinishing);

        Intent result = nextStarted();
        assertEquals(SuccessAct.class.getName(), result.getComponent().getClassName());
        SuccessAct success = Robolectric.buildActivity(SuccessAct.class, result).setup().get();
        assertEquals("恭喜您解锁成功", text(success, R.id.tv_warning));
        // the wallet reloads on the unlock's RefreshEvent
        TestSupport.await("wallet reload", () -> "4.00".equals(text(activity, R.id.tv_wege_number)));
        // 10 − 4 leaves 6.00 locked, alongside the 4.00 unlocked.
        assertEquals("6.00", text(activity, R.id.tv_canlock_wege_number));
    }

    @Test
    public void withdrawDoesNothingWhileNoUserIsLoaded() {
        TestSupport.login();
        // Clearing the local user and failing the wallet's own user request with code 1001 leaves
        // the wallet with no user to check.
        UserCenter.setUser(null);
        TestSupport.replyOnce(new MockResponse().setBody("{\"code\":1001,\"msg\":\"\",\"data\":{}}")); // the wallet's user request fails
        WalletActivity activity = screens.keep(Robolectric.buildActivity(WalletActivity.class).setup()).get();
        // The failed request is reported by toast, and the test waits for that toast so the click
        // below comes after it.
        TestSupport.await("refusal", () -> "服务器开小差咯!~".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_rmb_withdraw).performClick();
        // With no user loaded, the withdraw click starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void withdrawOpensOnlyWithARealName() {
        int userId = TestSupport.login().getId();
        WalletActivity activity = openWallet();
        // A user without a real name is sent to `NeedCertificationAct`, whose button leads on to
        // `CertificationAct`.
        activity.findViewById(R.id.tv_rmb_withdraw).performClick();
        Intent intent = nextStarted();
        assertEquals(NeedCertificationAct.class.getName(), intent.getComponent().getClassName());
        NeedCertificationAct need = Robolectric.buildActivity(NeedCertificationAct.class, intent).setup().get();
        assertEquals("提现请先实名认证", text(need, R.id.tv_warning));
        need.findViewById(R.id.tv_certification).performClick();
        assertEquals(CertificationAct.class.getName(), nextStarted().getComponent().getClassName());

        // Verifies the user directly on the backend, with no screens involved.
        post("/user/authenticationrealnameandbankcard9102", "name", "张三", "idno", "11010519491231002X",
                "bankcard", "6222020200112233445", "userid", String.valueOf(userId));
        // The first wallet is destroyed and a new one opened, so the wallet loads the now-verified
        // user.
        wallet.pause().stop().destroy();
        activity = openWallet();
        // Each pair holds a withdraw button and the page that `CashActivity`'s pager must open on:
        // RMB 0 and WEGE 1.
        int[][] buttons = {{R.id.tv_rmb_withdraw, 0}, {R.id.tv_wege_withdraw, 1}};
        for (int[] button : buttons) {
            activity.findViewById(button[0]).performClick();
            intent = nextStarted();
            assertEquals(CashActivity.class.getName(), intent.getComponent().getClassName());
            CashActivity cash = Robolectric.buildActivity(CashActivity.class, intent).setup().get();
            assertEquals(button[1], ((android.support.v4.view.ViewPager) cash.findViewById(R.id.vp_cash)).getCurrentItem());
        }
    }
}
