/*
 * Tests the bill list of CountActivity and the DealDetailAct opened from a row. One test builds a
 * known history on the server: a recharge of 150, real-name data, a withdrawal of 100, then 10000
 * steps and a gold-coin reward of 10. It checks the three rows newest first, then opens the
 * withdrawal and recharge details. The other test checks that a user without bills sees a single
 * placeholder row.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static com.brilanix.shy.blockchain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bill list (CountActivity, BillVH rows) and a bill's detail (DealDetailAct). */
@RunWith(RobolectricTestRunner.class)
public class CountActivityTest {


    /**
     * Returns the recycler view inside the frv_count container once at least the given number of
     * child views exist; the count is a lower bound, not an exact match.
     */
    private static RecyclerView list(Activity count, int rows) {
        RecyclerView list = count.findViewById(R.id.frv_count).findViewById(R.id.recycler_view);
        TestSupport.await(rows + " rows", () -> list.getChildCount() >= rows);
        return list;
    }

    /**
     * Clicking the row must start DealDetailAct, and the captured intent is replayed to build it.
     */
    private static DealDetailAct openRow(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(DealDetailAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DealDetailAct.class, intent).setup().get();
    }

    @Test
    public void listsBillsAndOpensTheirDetail() {
        int userId = TestSupport.login().getId();
        // The recharge's trade number is kept so it can be matched on the recharge detail page.
        String tradeNumber = TestSupport.recharge("150");
        // Real-name data is posted before the withdrawal, as in the withdrawal tests.
        post("/user/authenticationrealnameandbankcard9102", "name", "张三", "idno", "11010519491231002X",
                "bankcard", "6222020200112233445", "userid", String.valueOf(userId));
        post("/user/withdraw", "currency", "RMB", "account", "zhangsan@example.com", "amount", "100");
        // Steps are posted before the gold-coin reward of 10 is claimed.
        post("/user/updateRunningStep", "step", "10000");
        post("/user/updateGoldCoin", "amount", "10");

        CountActivity count = Robolectric.buildActivity(CountActivity.class).setup().get();
        RecyclerView list = list(count, 3);
        // newest first: the gold-coin reward, the withdrawal, the recharge
        String[][] rows = {{"奖励", "+10.00", "WEGE"}, {"提现", "-100.00", "RMB"}, {"充值", "+150.00", "RMB"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], text(row, R.id.tv_type));
            assertEquals(rows[i][1], text(row, R.id.tv_count));
            assertEquals(rows[i][2], text(row, R.id.tv_currency));
        }
        list.getChildAt(0).performClick();
        // The reward row starts nothing when clicked.
        assertNull("a reward has no detail", shadowOf(App.getInstance()).getNextStartedActivity());

        DealDetailAct withdraw = openRow(list, 1);
        TestSupport.await("withdraw detail", () -> "-100.00".equals(text(withdraw, R.id.tv_count)));
        assertEquals("提现", text(withdraw, R.id.tv_title));
        assertEquals("提现待审批", text(withdraw, R.id.tv_status_value));
        assertEquals("zhangsan@example.com", text(withdraw, R.id.tv_account_value));
        // The withdrawal detail hides the id field, which on the recharge detail holds the trade
        // number.
        assertEquals(View.GONE, withdraw.findViewById(R.id.tv_id_value).getVisibility());

        DealDetailAct paid = openRow(list, 2);
        TestSupport.await("recharge detail", () -> "+150.00".equals(text(paid, R.id.tv_count)));
        assertEquals("充值", text(paid, R.id.tv_title));
        assertEquals("已存入人民币余额", text(paid, R.id.tv_status_value));
        assertEquals(tradeNumber, text(paid, R.id.tv_id_value));
    }

    @Test
    public void showsAPlaceholderWithoutBills() {
        TestSupport.login();
        CountActivity count = Robolectric.buildActivity(CountActivity.class).setup().get();
        // The null check keeps the wait going while the first child has no message view yet.
        RecyclerView list = list(count, 1);
        TestSupport.await("the placeholder", () -> list.getChildAt(0).findViewById(R.id.errorMsg) != null
                && "这里暂时还没有内容喔~".equals(text(list.getChildAt(0), R.id.errorMsg)));
    }
}
