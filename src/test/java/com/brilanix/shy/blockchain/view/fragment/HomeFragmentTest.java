/*
 * Checks MainActivity's home tab against the backend. It covers the figures, the mining rank and
 * product lists, the links to product detail, the guide, the invite page and the banner, the
 * mini-program button with today's steps, and the coin drops the user taps to collect. Each test
 * logs in, posts steps and coins, opens MainActivity through the Screens rule, and waits for the
 * views to fill. It then fetches the same data with GET requests to compare. Started activities
 * are read one Intent at a time from the application's shadow.
 */
package com.brilanix.shy.blockchain.view.fragment;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static com.brilanix.shy.blockchain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.view.activity.MainActivity;
import com.brilanix.shy.blockchain.view.activity.ProductDetailAct;
import com.brilanix.shy.blockchain.view.activity.WebActivity;
import com.brilanix.shy.blockchain.view.wight.CustomProgressBar;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    /**
     * Holds the latest MainActivity controller so that tests can pause, resume or destroy it; each
     * openHome call replaces it.
     */
    private ActivityController<MainActivity> main;

    /** Opens the main screen on its home tab; the step service MainActivity binds is a real one. */
    private MainActivity openHome() {
        main = screens.keep(TestSupport.startMain());
        // The home tab is treated as ready once tv_we_ge_count can be found.
        TestSupport.await("home tab", () -> main.get().findViewById(R.id.tv_we_ge_count) != null);
        return main.get();
    }


    private static JsonObject get(String path) {
        // Appends the token as a query parameter, using '&' when the path already has a query, so
        // '/user/getMiningRank?type=1' gets '&token=' added; only the reply's data object is
        // returned.
        return TestSupport.call("GET", path + (path.contains("?") ? "&" : "?") + "token=" + TestSupport.token(), null)
                .getAsJsonObject("data");
    }

    private static String zeroAsO(String amount) {
        // A zero amount at any scale, such as "0.00", is expected on screen as "0"; any other
        // amount is expected exactly as the backend wrote it.
        return new BigDecimal(amount).signum() == 0 ? "0" : amount;
    }

    private Intent nextStarted() {
        // Returns and consumes the next started Intent, or null when none is queued.
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    @Test
    public void showsTheBackendsFiguresTickerRankAndProducts() {
        User user = TestSupport.login();
        post("/user/updateRunningStep", "step", "5000");
        post("/user/updateGoldCoin", "amount", "1.00");
        MainActivity home = openHome();

        JsonObject pool = get("/user/getHomePageRunningPool").getAsJsonObject("runningPoolData");
        JsonObject orders = get("/order/getPaidOrderCount");
        JsonObject me = get("/user/getUserInfo").getAsJsonObject("user");
        // The three figures come from three separate requests, so all three are awaited together
        // before the rest is asserted.
        TestSupport.await("figures", () -> text(home, R.id.tv_total_weight).equals(pool.get("totalWeight").getAsString())
                && text(home, R.id.tv_jy_number_total).equals("/" + orders.get("total").getAsString())
                && text(home, R.id.tv_weight).equals(me.get("weight").getAsString()));
        assertEquals(zeroAsO(pool.get("total").getAsString()), text(home, R.id.tv_total_wege));
        assertEquals(zeroAsO(pool.get("personal").getAsString()), text(home, R.id.tv_wege));
        assertEquals(orders.get("count").getAsString(), text(home, R.id.tv_jy_number_self));
        assertEquals(me.get("wege_balance").getAsString(), text(home, R.id.tv_we_ge_count));
        // 1.00 is the amount posted before the screen opened; the ticker line joins it to the
        // nickname.
        assertEquals(user.getNickname() + "今日得到奖励1.00WEGE", text(home, R.id.tbv));

        int ranked = get("/user/getMiningRank?type=1").getAsJsonArray("miningRank").size();
        RecyclerView rank = home.findViewById(R.id.rv_ore);
        RecyclerView products = home.findViewById(R.id.rv_show_product);
        // The rank list shows at most five entries, so 8 ranked users would give 5 rows; the
        // product list is expected to hold four items.
        TestSupport.await("rank and products", () -> rank.getAdapter().getItemCount() == Math.min(5, ranked)
                && products.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, rank.getVisibility());

        // The RecyclerView creates no child views until it is measured and laid out, so it is
        // given a 1080x1920 size by hand before a child can be clicked.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 1920);
        // The second product item is expected to open product id 2.
        products.getChildAt(1).performClick();
        Intent detail = nextStarted();
        assertEquals(ProductDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("KEY_PRODUCT_ID", 0));

        ViewGroup banner = home.findViewById(R.id.banner);
        // The first banner page opens the full strategy URL, not the relative path that the guide
        // link uses.
        banner.getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://mall.walkshop.example/Strategy", page.getStringExtra("KEY_URL"));
        assertEquals("走路赚WEGE攻略", page.getStringExtra("KEY_TITLE"));
    }

    @Test
    public void guideAndInviteLinksOpenTheirPages() {
        User user = TestSupport.login();
        MainActivity home = openHome();

        home.findViewById(R.id.tv_guide).performClick();
        Intent guide = nextStarted();
        assertEquals(WebActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("/Strategy", guide.getStringExtra("KEY_URL"));
        assertEquals("攻略", guide.getStringExtra("KEY_TITLE"));
        // The guide passes a relative URL with the app-URL flag set, leaving WebActivity to add
        // the host.
        assertTrue(guide.getBooleanExtra("KEY_IS_APPURL", false));

        // Drains the main looper so that the invite click is handled on its own after the guide
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_invite_home).performClick();
        Intent[] invite = new Intent[1];
        // The invite page starts only after other work completes, so the next Intent is polled for
        // and stored in a one-slot array that the lambda can write to.
        TestSupport.await("invite page", () -> (invite[0] = nextStarted()) != null);
        assertEquals("邀请好友", invite[0].getStringExtra("KEY_TITLE"));
        // A new user is expected with zero invites and 0.00 cash, and the URL carries id, weight
        // and token as query parameters.
        assertEquals("/Invite?id=" + user.getExhibit_id() + "&num=0&weight=" + user.getWeight()
                + "&cash=0.00&token=" + TestSupport.token(), invite[0].getStringExtra("KEY_URL"));
    }

    @Test
    public void comingBackFromTheMiniProgramShowsTodaysSteps() {
        TestSupport.login();
        post("/user/updateRunningStep", "step", "1234");
        MainActivity home = openHome();
        CustomProgressBar bar = home.findViewById(R.id.progressbar);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_applets).getVisibility());
        assertEquals(View.GONE, bar.getVisibility());

        // Tapping the mini-program button and then pausing and resuming, as returning from it
        // would, swaps the button for the step progress bar.
        home.findViewById(R.id.tv_applets).performClick();
        main.pause().resume();
        assertEquals(View.GONE, home.findViewById(R.id.tv_applets).getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_progressbar_below).getVisibility());
        // 1234 is the step count posted before the screen opened.
        TestSupport.await("today's steps", () -> bar.getProgress() == 1234);
    }

    private static BigDecimal dropTotal(ViewGroup drops) {
        // Sums the amount in every drop's tv_water; BigDecimal keeps cents exact, so four drops of
        // 1.50 add up to 6.00.
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < drops.getChildCount(); i++) {
            total = total.add(new BigDecimal(((TextView) drops.getChildAt(i).findViewById(R.id.tv_water)).getText().toString()));
        }
        return total;
    }

    @Test
    public void dropsHoldWhatIsLeftToCollectAndNoneWithoutSteps() {
        TestSupport.login();
        MainActivity empty = openHome();
        // With no steps, the drop area is set to INVISIBLE rather than GONE.
        TestSupport.await("no coins", () -> empty.findViewById(R.id.wv_water_left).getVisibility() == View.INVISIBLE);
        // Destroyed before the next login so that the next openHome starts a fresh MainActivity.
        main.pause().stop().destroy();

        TestSupport.login();
        post("/user/updateRunningStep", "step", "10000");
        post("/user/updateGoldCoin", "amount", "4.00");
        ViewGroup drops = openHome().findViewById(R.id.wv_water_left);
        TestSupport.await("drops", () -> drops.getChildCount() > 0);
        assertEquals(View.VISIBLE, drops.getVisibility());
        assertTrue(drops.getChildCount() <= 4);
        // 10000 steps are worth 10, and with 4.00 already collected, 6.00 is left, spread over at
        // most four drops; compareTo ignores scale, so 6.0 and 6.00 match.
        assertEquals(0, new BigDecimal("6.00").compareTo(dropTotal(drops)));
        main.pause().stop().destroy();

        TestSupport.login();
        post("/user/updateRunningStep", "step", "10"); // 0.01 to collect: less than a cent for each drop
        ViewGroup cent = openHome().findViewById(R.id.wv_water_left);
        TestSupport.await("the cent's drop", () -> cent.getChildCount() > 0);
        // The whole 0.01 is held by the drops, however it is split.
        assertEquals(0, new BigDecimal("0.01").compareTo(dropTotal(cent)));
    }

    @Test
    public void tappingADropCollectsItsCoinsAndRefreshesTheBalance() {
        TestSupport.login();
        post("/user/updateRunningStep", "step", "10000");
        MainActivity home = openHome();
        ViewGroup drops = home.findViewById(R.id.wv_water_left);
        TestSupport.await("drops", () -> drops.getChildCount() > 0);
        // The drops show before anything has been collected, so the balance starts at zero.
        assertEquals("0.00", text(home, R.id.tv_we_ge_count));
        // Meanwhile the balance changes on the server: 0.02 collected elsewhere; and more steps, so
        // that a second collection would pass there.
        post("/user/updateGoldCoin", "amount", "0.02");
        post("/user/updateRunningStep", "step", "20000");

        View drop = drops.getChildAt(0);
        BigDecimal amount = new BigDecimal(((TextView) drop.findViewById(R.id.tv_water)).getText().toString());
        drop.performClick();
        drop.performClick(); // a second tap while it flies out collects nothing more
        // The expected balance is the tapped drop's amount plus the 0.02 collected elsewhere, at
        // two places: a drop of 3.33 gives 3.35.
        String balance = amount.add(new BigDecimal("0.02")).setScale(2).toPlainString();
        TestSupport.await("balance refreshed", () -> text(home, R.id.tv_we_ge_count).equals(balance));
        // The backend's received amount must match too, which shows the second tap collected
        // nothing on the server either.
        assertEquals(balance,
                get("/user/getGoldCoin/0").getAsJsonObject("runningGainDistribution").get("receivedAmount").getAsString());
    }
}
