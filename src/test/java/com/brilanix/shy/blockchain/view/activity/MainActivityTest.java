/*
 * Tests the main screen's three tabs, the badge on the Mine tab, back-key exit and the Mine rows'
 * navigation, with screens kept by the TestSupport rule. openMain starts the screen through
 * TestSupport and waits for the view pager's adapter before any tab is read. badge reads the
 * notify view inside a tab's custom view. The badge test creates a pending trade from a second
 * user to the buyer, then closes it and posts a RefreshEvent to see the badge go.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.event.RefreshEvent;

import okhttp3.mockwebserver.MockResponse;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    private MainActivity main;
    private TabLayout tabs;

    private void openMain() {
        main = screens.keep(TestSupport.startMain()).get();
        ViewPager pager = main.findViewById(R.id.vp);
        tabs = main.findViewById(R.id.tb);
        TestSupport.await("tabs", () -> pager.getAdapter() != null);
    }

    private View badge(int tab) {
        return tabs.getTabAt(tab).getCustomView().findViewById(R.id.auth_notify);
    }

    @Test
    public void threeTabsAndABadgeOnMineWhileATradeWaitsForTheUser() {
        User buyer = TestSupport.login();
        // The second login is the acting user, so the steps, coins and order below belong to the
        // seller.
        TestSupport.login(); // the seller
        post("/user/updateRunningStep", "step", "5000");
        post("/user/updateGoldCoin", "amount", "5");
        // An order offering the buyer 1 at price 1 leaves a trade waiting on the buyer, which is
        // what the Mine badge reflects.
        post("/order/createTransactionOrder", "targetUser", String.valueOf(buyer.getId()), "amount", "1", "price", "1");
        // Switches back to the buyer by phone before the screen opens.
        TestSupport.login(buyer.getPhone(), null);

        openMain();
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"首页", "奖金池", "我的"};
        for (int i = 0; i < 3; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.news_title);
            assertEquals(titles[i], title.getText().toString());
        }
        assertEquals(View.GONE, badge(0).getVisibility());
        assertEquals(View.GONE, badge(1).getVisibility());
        assertEquals(View.VISIBLE, badge(2).getVisibility());

        // Tabs are clicked from the last back to the first, so each tap moves the pager away from
        // its current page and the check cannot pass by default.
        for (int i : new int[]{2, 1, 0}) {
            ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, ((ViewPager) main.findViewById(R.id.vp)).getCurrentItem());
        }

        // the buyer turns the trade down: the next refresh hides the badge
        String dealId = post("/order/getTransactionList").getAsJsonArray("targetList")
                .get(0).getAsJsonObject().get("id").getAsString();
        post("/order/operateTransactionOrder", "orderid", dealId, "operate", "close");
        EventBus.getDefault().post(new RefreshEvent());
        TestSupport.await("badge hidden", () -> badge(2).getVisibility() == View.GONE);
    }

    @Test
    public void aRefreshBeforeTheTabsExistIsSkipped() {
        TestSupport.login();
        UserCenter.setUser(null);
        // Code 1001 makes that first request fail, so the screen never builds its tabs.
        TestSupport.replyOnce(new MockResponse().setBody("{\"code\":1001,\"msg\":\"\",\"data\":{}}")); // the screen's first user request fails
        MainActivity main = screens.keep(Robolectric.buildActivity(MainActivity.class).setup()).get();
        EventBus.getDefault().post(new RefreshEvent());
        // The refresh still reloads the user, yet the pager stays without an adapter.
        TestSupport.await("refreshed user", () -> UserCenter.getUser() != null);
        assertNull(((ViewPager) main.findViewById(R.id.vp)).getAdapter());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        TestSupport.login();
        openMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back is consumed and only shows the exit hint.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(main.isFinishing());
    }

    @Test
    public void mineRowsOpenHelpAboutCommunityAndVersionCheck() {
        TestSupport.login();
        openMain();
        int[] rows = {R.id.miv_help, R.id.miv_about, R.id.miv_enter_comment, R.id.miv_check};
        Class<?>[] screens = {WebActivity.class, AboutActivity.class, CommunityActivity.class, CheckActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the Help row carries extras to check: the app-relative /Help path, its title
            // and the app-URL flag.
            if (i == 0) {
                assertEquals("/Help", next.getStringExtra(WebActivity.EXTRA_URL));
                assertEquals("帮助", next.getStringExtra(WebActivity.KEY_TITLE));
                assertTrue(next.getBooleanExtra(WebActivity.EXTRA_IS_APPURL, false));
            }
        }
    }
}
