/*
 * Runs the ranking screen against the test backend and checks what its day page shows. The
 * `collector` method seeds users with gold collected today. The `page` method finds a pager
 * fragment by its type argument. The first test builds its expected podium, own row and list from
 * the backend's own `getMiningRank` reply. The second test answers each page's first request with
 * a canned two-entry reply, then seeds real data and rebuilds the day page. The `@After` method
 * reads the `screen` field, so every test must assign it.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static com.brilanix.shy.blockchain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.view.fragment.OrgRankFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class OrgRankingActivityTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    private ActivityController<OrgRankingActivity> screen;


    /** A fresh user who walked and collected the amount of gold coins today. */
    private static void collector(String amount) {
        TestSupport.login();
        post("/user/updateRunningStep", "step", "10000");
        post("/user/updateGoldCoin", "amount", amount);
    }

    /** The page of the given type (1 day, 2 week): the pager makes both as the screen opens. */
    private View page(int type) {
        // Running the main looper first lets the pager's pending fragment transactions commit;
        // without it `getFragments` could still lack the pages.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            // Pages are matched by the `KEY_TYPE` argument rather than by their place in the
            // manager's list, so the order in which the manager returns fragments does not matter.
            if (f instanceof OrgRankFragment && f.getArguments().getInt(OrgRankFragment.KEY_TYPE) == type) {
                return f.getView();
            }
        }
        // Throwing here, rather than returning null, makes a missing page fail at the lookup
        // instead of with a null view later.
        throw new AssertionError("no page of type " + type);
    }

    /** The week page's reply lands before the screen closes; on a closed page it would crash the app. */
    @After
    public void awaitTheWeekPage() {
        View week = page(2);
        // A non-empty first-place name is taken as the sign that the reply has been applied. In
        // the short-rank test, the second queued reply fills it with "甲".
        TestSupport.await("the week page's reply", () -> !text(week, R.id.tv_org_rank_one_name).isEmpty());
    }

    @Test
    public void threeTabsAndTheDayPageShowsTheRanks() {
        // Four collectors with 3.00, 2.00, 1.50 and 0.50 give at least four ranked entries: three
        // for the podium and at least one for the list below it.
        collector("3.00");
        collector("2.00");
        collector("1.50");
        collector("0.50");
        screen = screens.keep(Robolectric.buildActivity(OrgRankingActivity.class).setup());
        TabLayout tabs = screen.get().findViewById(R.id.tb_org_rank);
        assertEquals(3, tabs.getTabCount());
        assertEquals("日榜", tabs.getTabAt(0).getText());
        assertEquals("周榜", tabs.getTabAt(1).getText());
        assertEquals("月榜", tabs.getTabAt(2).getText());

        // everything was collected today, so the week and month pages would give the day's answer again
        JsonObject data = TestSupport.call("GET", "/user/getMiningRank?type=1&token=" + TestSupport.token(), null)
                .getAsJsonObject("data");
        // The token is that of the last collector, the 0.50 user, so `myRank` describes that user,
        // as it does for the screen.
        JsonArray list = data.getAsJsonArray("miningRank");
        JsonObject mine = data.getAsJsonObject("myRank");
        View page = page(1);
        // The page fills in asynchronously, so the test waits on the rank text. A rank of "4"
        // would appear as "第4名".
        TestSupport.await("day rank", () -> text(page, R.id.tv_org_rank_self_rank).equals("第" + mine.get("rank").getAsString() + "名"));
        assertEquals(mine.get("received_amount").getAsString(), text(page, R.id.tv_org_rank_self_number));
        // Row i pairs the name and amount views for place i+1 and is compared with list entry i.
        int[][] podium = {{R.id.tv_org_rank_one_name, R.id.tv_org_rank_one_number},
                {R.id.tv_org_rank_two_name, R.id.tv_org_rank_two_number},
                {R.id.tv_org_rank_three_name, R.id.tv_org_rank_three_number}};
        for (int i = 0; i < 3; i++) {
            JsonObject entry = list.get(i).getAsJsonObject();
            assertEquals(entry.get("nickname").getAsString(), text(page, podium[i][0]));
            assertEquals(entry.get("received_amount").getAsString(), text(page, podium[i][1]));
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_ry_show).getVisibility());
        // The list shows only the entries after the podium. With exactly four entries, that is 4 −
        // 3 = 1 row.
        assertEquals(list.size() - 3, ((RecyclerView) page.findViewById(R.id.rv_org_rank)).getAdapter().getItemCount());
    }

    @Test
    public void fewerThanFourRanksFillOnlyThePodium() {
        TestSupport.login();
        String reply = "{\"code\":200,\"msg\":\"\",\"data\":{\"miningRank\":["
                + "{\"headimgurl\":\"\",\"nickname\":\"甲\",\"received_amount\":\"9.00\",\"rank\":\"1\"},"
                + "{\"headimgurl\":\"\",\"nickname\":\"乙\",\"received_amount\":\"4.00\",\"rank\":\"2\"}],"
                + "\"myRank\":{\"headimgurl\":\"\",\"nickname\":\"我\",\"received_amount\":\"0.00\",\"rank\":\"\"}}}";
        // Each page sends one request as the screen opens. The two queued replies answer them in
        // turn, so neither page reaches the real backend.
        TestSupport.replyOnce(new MockResponse().setBody(reply)); // the day page's request
        TestSupport.replyOnce(new MockResponse().setBody(reply)); // the week page's request
        screen = screens.keep(Robolectric.buildActivity(OrgRankingActivity.class).setup());
        View page = page(1);
        TestSupport.await("short rank", () -> text(page, R.id.tv_org_rank_two_name).equals("乙"));
        assertEquals("甲", text(page, R.id.tv_org_rank_one_name));
        // With two entries, the third podium slot keeps its empty text.
        assertEquals("", text(page, R.id.tv_org_rank_three_name));
        // Fewer than four entries hide the list's container, and the adapter holds zero rows
        // rather than 2 − 3.
        assertEquals(View.GONE, page.findViewById(R.id.view_ry_show).getVisibility());
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.rv_org_rank)).getAdapter().getItemCount());
        assertEquals("我", text(page, R.id.tv_org_rank_self_name));
        // An empty rank leaves the rank view empty instead of showing "第名".
        assertEquals("", text(page, R.id.tv_org_rank_self_rank));

        // the day page's view goes and comes back, its new request answered by today's full rank
        for (String amount : new String[] {"3.00", "2.00", "1.50", "0.50"}) {
            // Both canned replies are used up by now, so the rebuilt page's request reaches the
            // backend, which now holds these four collectors.
            collector(amount);
        }
        ViewPager pager = screen.get().findViewById(R.id.vp_org_rank);
        // Jumping two pages away without animation lets the pager drop the day page's view. Coming
        // back creates a new view, and with it a new request.
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        View again = page(1);
        // A different view object shows that the page was rebuilt rather than kept.
        assertNotSame(page, again);
        TestSupport.await("full rank", () -> ((RecyclerView) again.findViewById(R.id.rv_org_rank)).getAdapter().getItemCount() > 0);
    }
}
