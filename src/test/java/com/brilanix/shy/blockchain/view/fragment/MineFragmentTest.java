/*
 * Tests the Mine tab, both inside MainActivity and as a MineFragment on its own. It covers the
 * user's figures, copying the displayed id to the clipboard, the income share poster and its
 * upload, and the miner centre, which first sends the user through real-name certification.
 * openMineTab logs in, posts 10000 steps and 10 coins, starts MainActivity through the Screens
 * rule and switches to the third tab. It keeps the MineFragment and its view in fields that the
 * text helper and the tests read. Waiting uses await on view text, or awaitField on fragment
 * fields that are set once replies arrive.
 */
package com.brilanix.shy.blockchain.view.fragment;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.view.activity.CertificationAct;
import com.brilanix.shy.blockchain.view.activity.MainActivity;
import com.brilanix.shy.blockchain.view.activity.MinerCenterActivity;
import com.brilanix.shy.blockchain.view.wight.dialog.IncomeShareDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    /**
     * Set by openMineTab, or directly in a test; text() reads from mine, so it needs openMineTab
     * to have run first.
     */
    private MineFragment mineTab;
    private View mine;

    /** A user who walked 10000 steps today and collected the 10 gold coins they are worth, on the Mine tab. */
    private User openMineTab() {
        User user = TestSupport.login();
        post("/user/updateRunningStep", "step", "10000");
        post("/user/updateGoldCoin", "amount", "10");

        ActivityController<MainActivity> main = screens.keep(TestSupport.startMain());
        TabLayout tabs = main.get().findViewById(R.id.tb);
        // The tab bar is filled after startup, and tab 2 exists only once all three tabs are in.
        TestSupport.await("the tabs", () -> tabs.getTabCount() == 3);
        ((View) tabs.getTabAt(2).getCustomView().getParent()).performClick();
        // The fragment is found by type among those the manager holds; if none matched, mine would
        // stay null and text() would throw.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mineTab = (MineFragment) f;
                mine = f.getView();
            }
        }
        // Today's step count of 10000 is the last figure awaited and is taken as the sign that the
        // user's data has arrived.
        TestSupport.await("the figures", () -> "10000".equals(text(R.id.tv_today_step)));
        return user;
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersFiguresAndCopiesTheId() {
        User user = openMineTab();
        assertEquals("ID:" + user.getExhibit_id(), text(R.id.tv_invitation));
        assertEquals(user.getNickname(), text(R.id.tv_name));
        assertEquals("1.0", text(R.id.tv_my_sl));
        // The 10 collected coins appear as 10.00 reward and 10.00 cumulative gain, with no team
        // reward.
        assertEquals("10.00", text(R.id.tv_org_reward));
        assertEquals("0.00", text(R.id.tv_org_team));
        assertEquals("10.00", text(R.id.tv_cumulative_gain));
        assertEquals("实名认证", text(R.id.tv_certification));
        assertNotNull("a user without an avatar keeps the default head", ((ImageView) mine.findViewById(R.id.img_icon)).getDrawable());

        mine.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the bare exhibit id on the clipboard, without the "ID:" prefix
        // shown on screen.
        assertEquals(user.getExhibit_id(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());

        UserCenter.setUser(null); // as a reply that the session is over leaves it
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click
        // Clicking copy with no user set must not throw; the test passes simply by getting through
        // this click.
        mine.findViewById(R.id.tv_copy).performClick();
    }

    @Test
    public void aShareIncomeReplyWithoutIncomeIsKept() {
        TestSupport.login();
        // The user-info reply gets an exchangeRate of 0.30 added and carries no income field.
        String reply = "{\"code\":200,\"msg\":\"\",\"data\":{\"user\":" + post("/user/getUserInfo").get("user")
                + ",\"exchangeRate\":\"0.30\"}}";
        for (int i = 0; i < 3; i++) {
            TestSupport.replyOnce(new MockResponse().setBody(reply)); // the user, the share income, the poster
        }
        FragmentActivity host = screens.keep(Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        mineTab = MineFragment.newInstance();
        // commitNow attaches the fragment so that its three requests take the queued replies in
        // order.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mineTab).commitNow();
        // Passes once mExchangeRate is set, meaning the fragment kept the share-income reply even
        // though it had no income.
        TestSupport.awaitField(mineTab, "mExchangeRate");
    }

    @Test
    public void incomePosterShowsTheIncomeAndItsShareUploadsThePoster() {
        User user = openMineTab();
        // The share button is only tapped once mFormattedIncome is set, because the poster shows
        // that value.
        TestSupport.awaitField(mineTab, "mFormattedIncome");
        mine.findViewById(R.id.tv_share_income).performClick();
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof IncomeShareDialog);
        assertTrue(poster.isShowing());
        assertEquals("10.00", ((TextView) poster.findViewById(R.id.tv_wege_income)).getText().toString());
        assertEquals("0", ((TextView) poster.findViewById(R.id.tv_rmb_income)).getText().toString());
        // 10.00 WEGE expected as 3.00 RMB implies a rate of 0.30, as in the reply built in the
        // test above; an RMB income of zero is shown as "0" without decimals.
        assertEquals("3.00", ((TextView) poster.findViewById(R.id.tv_wege_rmb_income)).getText().toString());
        assertEquals(user.getExhibit_id(), ((TextView) poster.findViewById(R.id.tv_my_code_number)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the poster gets drawn
        poster.findViewById(R.id.share_pool_wechat).performClick();
        TestSupport.await("the share result", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one image upload is counted for this user by the time the share result arrives.
        assertEquals(1, TestSupport.uploads(user.getId()));
        assertFalse(poster.isShowing());
    }

    @Test
    public void minerCentreOpensOnlyAfterRealNameCertification() {
        openMineTab();
        // Before certification, the miner centre entry sends the user to CertificationAct instead.
        mine.findViewById(R.id.miner_ceter).performClick();
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(CertificationAct.class.getName(), next.getComponent().getClassName());

        CertificationAct certification = Robolectric.buildActivity(CertificationAct.class, next).setup().get();
        ((EditText) certification.findViewById(R.id.et_name)).setText("张三");
        ((EditText) certification.findViewById(R.id.et_id_card)).setText("11010519491231002X");
        ((EditText) certification.findViewById(R.id.et_bank_card)).setText("6222021234567890123");
        // Submitting the form updates the Mine tab, which then shows the certified state and makes
        // the certification row unclickable.
        certification.findViewById(R.id.tv_confirm).performClick();
        TestSupport.await("the tab to show the certification", () -> "已认证".equals(text(R.id.tv_certification)));
        assertFalse(mine.findViewById(R.id.miv_certification).isClickable());
        // Clears the queue so that the next assertion reads the Intent from the second click, not
        // one left over from certification.
        shadowOf(App.getInstance()).clearNextStartedActivities();

        mine.findViewById(R.id.miner_ceter).performClick();
        assertEquals(MinerCenterActivity.class.getName(),
                shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
