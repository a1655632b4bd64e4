/*
 * Exercises the bonus pool fragment against the backend reached through TestSupport.post. A user
 * gets WEGE by posting steps and then a coin collection. The pool tab is opened from
 * MainActivity's tab bar, and the figures on screen are compared with the backend's own
 * getBonusPool answer. Joining goes through UnlockActivity and a confirm dialog, after which the
 * join button locks and a result screen follows. Users holding 4000 and 3999 WEGE show one user
 * able to join and one refused; the refused case is also run with the replies to its two requests
 * arriving out of order.
 */
package com.brilanix.shy.blockchain.view.fragment;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static com.brilanix.shy.blockchain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.view.activity.FillExchSuccessActivity;
import com.brilanix.shy.blockchain.view.activity.MainActivity;
import com.brilanix.shy.blockchain.view.activity.UnlockActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;


/** Bonus pool tab: figures and participants, joining the pool, the result screen. */
@RunWith(RobolectricTestRunner.class)
public class BonusPoolFragmentTest {

    /** Steps, then the gold coins (WEGE) they are worth, collected. */
    private static void giveWege(long wege) {
        // Steps are posted before the coins, at 1000 steps per WEGE: 4000 becomes 4000000 steps
        // and then an amount of 4000.
        post("/user/updateRunningStep", "step", String.valueOf(wege * 1000));
        post("/user/updateGoldCoin", "amount", String.valueOf(wege));
    }

    /** MainActivity binds the step service; Robolectric hands out the service's own binder only when told. */
    private static ActivityController<MainActivity> startMain() {
        return TestSupport.startMain();
    }

    private static View poolTab(ActivityController<MainActivity> main) {
        ViewPager pager = main.get().findViewById(R.id.vp);
        // The adapter is awaited rather than assumed, because the tabs can only be clicked once
        // the pager has one.
        TestSupport.await("tabs", () -> pager.getAdapter() != null);
        TabLayout tabs = main.get().findViewById(R.id.tb);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // The test takes the view of the fragment that getItem(1) returns as the pool page on
        // screen.
        return ((BonusPoolFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1)).getView();
    }

    @Test
    public void showsThePoolAndJoinsIt() {
        TestSupport.login();
        giveWege(4000);
        post("/user/credentialBonusPool"); // an earlier participant
        // The second login is taken as a user who has not joined yet, which is why the join button
        // is expected to be enabled.
        TestSupport.login();
        giveWege(4000);
        // The backend's answer is fetched before the screen opens and supplies the expected values
        // below.
        JsonObject pool = post("/user/getBonusPool");

        ActivityController<MainActivity> main = startMain();
        View tab = poolTab(main);
        TestSupport.await("pool figures", () -> text(tab, R.id.tv_join_now).equals("立即参与")
                && !text(tab, R.id.tv_pool_num).isEmpty());
        assertTrue(tab.findViewById(R.id.tv_join_now).isEnabled());
        // The balance is compared through Double's string form, so a balance of 12 would be
        // expected as "12.0".
        assertEquals(String.valueOf(pool.getAsJsonObject("bonusPool").get("balance").getAsDouble()), text(tab, R.id.tv_pool_num));
        assertEquals("当前参与人数:" + pool.getAsJsonObject("bonusPool").get("count").getAsString() + "人",
                text(tab, R.id.tv_join_count));
        assertEquals(pool.getAsJsonArray("credentialList").size(),
                ((RecyclerView) tab.findViewById(R.id.rv_pool_integral)).getAdapter().getItemCount());

        tab.findViewById(R.id.tv_join_now).performClick();
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(UnlockActivity.class.getName(), next.getComponent().getClassName());
        UnlockActivity join = Robolectric.buildActivity(UnlockActivity.class, next).setup().get();
        // The unlock screen shows the user's 4000 WEGE with two decimals.
        assertEquals("4000.00", text(join.getWindow().getDecorView(), R.id.tv_num));
        join.findViewById(R.id.tv_confirm).performClick();
        // The first confirm opens a dialog whose own confirm button sends the join; the activity
        // finishing marks the reply.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.await("joined", join::isFinishing);
        assertEquals("参与成功", ShadowToast.getTextOfLatestToast());
        // The pool tab behind it now shows the joined state and refuses a second join.
        assertEquals("参与中", text(tab, R.id.tv_join_now));
        assertFalse(tab.findViewById(R.id.tv_join_now).isEnabled());
        // The backend confirms the join independently of the screen.
        assertTrue(post("/user/getBonusPool").getAsJsonObject("bonusPool").get("credential").getAsBoolean());

        // The result screen is the next activity started after UnlockActivity.
        next = shadowOf(App.getInstance()).getNextStartedActivity();
        FillExchSuccessActivity result = Robolectric.buildActivity(FillExchSuccessActivity.class, next).setup().get();
        View screen = result.getWindow().getDecorView();
        assertEquals("参与成功", text(screen, R.id.tv_title));
        assertEquals("您已获得奖金池分配名额", text(screen, R.id.fill_success_tips));
        // Takes MainActivity down so that it does not outlive the test.
        main.pause().stop().destroy();
    }

    @Test
    public void theBalanceAnsweringAfterThePoolStillSetsTheJoinButton() {
        TestSupport.login();
        giveWege(3999);
        // Builds one reply that carries both the pool data and the maximum WEGE balance, so either
        // request can be answered with it.
        JsonObject data = post("/user/getBonusPool");
        data.add("maxWEGEBalance", post("/user/getMaxWEGEBalance").get("maxWEGEBalance"));
        String reply = "{\"code\":200,\"msg\":\"\",\"data\":" + data + "}";
        // the replacement's own answers to both requests; the one sent first, the balance, comes late
        TestSupport.replyOnce(new MockResponse().setBody(reply).setBodyDelay(300, TimeUnit.MILLISECONDS));
        // This second reply has no delay, so the pool answer lands before the balance, and 3999
        // WEGE must still disable the join button once the balance arrives.
        TestSupport.replyOnce(new MockResponse().setBody(reply));
        // A bare FragmentActivity hosts the fragment on its own, so only the fragment's requests
        // take the queued replies.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        BonusPoolFragment pool = BonusPoolFragment.newInstance();
        // commitNow attaches the fragment at once, so its requests start before the await.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, pool).commitNow();
        TestSupport.await("join refused", () -> text(pool.getView(), R.id.tv_join_now).equals("余额不足 无法参与"));
        assertFalse(pool.getView().findViewById(R.id.tv_join_now).isEnabled());
        host.pause().stop().destroy();
    }

    @Test
    public void tooLittleWegeCannotJoin() {
        TestSupport.login();
        giveWege(3999);
        ActivityController<MainActivity> main = startMain();
        View tab = poolTab(main);
        // 3999 WEGE is refused, where the 4000 held in the first test could join.
        TestSupport.await("join refused", () -> text(tab, R.id.tv_join_now).equals("余额不足 无法参与"));
        assertFalse(tab.findViewById(R.id.tv_join_now).isEnabled());
        main.pause().stop().destroy();
    }
}
