/*
 * Tests the two trade lists of DealNotificationActivity: offers the user sent and offers the user
 * received. Both are DealFragment pages told apart by a type argument. Before each test a buyer
 * and a seller log in and each token is kept. The seller then gets 5 WEGE and posts two offers of
 * 1 WEGE at 2 RMB to the buyer. Each test switches the session to one side with use and opens that
 * side's page. It then drives rows through the confirm dialog and the MyDealAct, OtherDealAct and
 * DealDetailAct screens, watching the row status change. Server balances are checked last.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static com.brilanix.shy.blockchain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.view.fragment.DealFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Trade lists (mine / received) and what their rows lead to: cancel, delete, MyDealAct, OtherDealAct. */
@RunWith(RobolectricTestRunner.class)
public class DealNotificationActivityTest {

    private User seller;
    private User buyer;
    /**
     * Each token is read right after its own login, before the next login changes the stored
     * session.
     */
    private String sellerToken;
    private String buyerToken;

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    /** Signs the given account back in as the stored token and user, as after a login. */
    private static void use(User user, String token) {
        // Writes the token to the app's preferences and sets the in-memory user, which switches
        // the session without a new login.
        PreferenceHelper.getInstance(App.getInstance()).getEditor().putString("token", token).apply();
        UserCenter.setUser(user);
    }

    /** The buyer, and a seller with 5 WEGE who offers him 1 WEGE at 2 RMB twice. */
    @Before
    public void setUp() {
        buyer = TestSupport.login();
        // The buyer's token is taken here because the seller logs in next.
        buyerToken = TestSupport.token();
        seller = TestSupport.login();
        sellerToken = TestSupport.token();
        post("/user/updateRunningStep", "step", "5000");
        post("/user/updateGoldCoin", "amount", "5");
        // Two identical offers give each test one row for each of the two actions it takes.
        for (int i = 0; i < 2; i++) {
            // The offers are posted directly with the seller's id as userid, not through the
            // screens.
            post("/order/createTransactionOrder", "userid", String.valueOf(seller.getId()),
                    "targetUser", String.valueOf(buyer.getId()), "amount", "1", "price", "2");
        }
    }

    /** The rows of the page for the given DealFragment type, once they have loaded. */
    private RecyclerView page(int type) {
        // The controller is handed to the Screens rule, and the tab labels are checked before the
        // rows are searched.
        ActivityController<DealNotificationActivity> screen = screens.keep(Robolectric.buildActivity(DealNotificationActivity.class).setup());
        TabLayout tabs = screen.get().findViewById(R.id.tb_deal);
        assertEquals("我发起的", tabs.getTabAt(0).getText().toString());
        assertEquals("我收到的", tabs.getTabAt(1).getText().toString());
        RecyclerView[] list = new RecyclerView[1];
        // Waits for the fragment of the given type to have a view whose first two children are
        // offer rows with a name view.
        TestSupport.await("deal rows", () -> {
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof DealFragment && f.getArguments().getInt(DealFragment.KEY_TYPE) == type && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler_view);
                }
            }
            return list[0] != null && list[0].getChildCount() >= 2 // the two offers (and the load-more footer)
                    && list[0].getChildAt(0).findViewById(R.id.tv_name) != null
                    && list[0].getChildAt(1).findViewById(R.id.tv_name) != null;
        });
        return list[0];
    }

    /**
     * Polls the status text of one row, which changes only after the server replies.
     */
    private static void awaitStatus(RecyclerView list, int row, String status) {
        TestSupport.await(status, () -> status.equals(text(list.getChildAt(row), R.id.tv_status)));
    }

    /**
     * Takes the next started intent from the application, checks its target class and builds that
     * activity with it.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Checks the title of the latest dialog and then presses its confirm button.
     */
    private static void confirm(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, text(dialog.getWindow().getDecorView(), R.id.tv_title));
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void sellerCancelsOffersFromTheListAndTheDetail() {
        use(seller, sellerToken);
        RecyclerView mine = page(DealFragment.TYPE_SOURCE);
        View row = mine.getChildAt(0);
        assertEquals(buyer.getNickname(), text(row, R.id.tv_name));
        assertEquals("￥2.00", text(row, R.id.tv_total_price));
        assertEquals("待对方支付", text(row, R.id.tv_status));
        // The seller's pending offer shows a cancel button on its row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_cancel).getVisibility());

        row.findViewById(R.id.tv_cancel).performClick();
        confirm("确定取消交易吗?");
        TestSupport.await("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        awaitStatus(mine, 0, "已取消");

        // The second offer is cancelled from its detail screen instead, whose confirm button
        // cancels it and closes the screen.
        mine.getChildAt(1).performClick();
        MyDealAct detail = open(MyDealAct.class);
        assertEquals("待对方支付", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(buyer.getNickname(), text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("￥2.00", text(detail.getWindow().getDecorView(), R.id.tv_total_price));
        detail.findViewById(R.id.tv_confirm).performClick();
        TestSupport.await("detail cancelled", detail::isFinishing);
        awaitStatus(mine, 1, "已取消");

        JsonObject user = post("/user/getUserInfo").getAsJsonObject("user");
        // Both offers were cancelled, so the seller's balance is back at 5.00.
        assertEquals("5.00", user.get("wege_balance").getAsString());
    }

    @Test
    public void buyerDeletesOneOfferAndPaysTheOtherFromBalance() {
        use(buyer, buyerToken);
        // Gives the buyer 100 RMB, then refreshes the cached user and waits until it shows 100.00,
        // so paying from balance sees the money.
        TestSupport.recharge("100");
        UserCenter.refreshUser(App.getInstance());
        TestSupport.await("user refresh", () -> "100.00".equals(UserCenter.getUser().getRmb_balance()));

        RecyclerView received = page(DealFragment.TYPE_OTHER);
        View row = received.getChildAt(0);
        assertEquals(seller.getNickname(), text(row, R.id.tv_name));
        // On a received offer the two views swap roles: the cancel view pays and the status view
        // deletes.
        assertEquals("去支付", text(row, R.id.tv_cancel));
        assertEquals("删除", text(row, R.id.tv_status));
        row.findViewById(R.id.tv_status).performClick();
        confirm("确定删除交易吗?");
        awaitStatus(received, 0, "已关闭");
        Dialog deleted = ShadowDialog.getLatestDialog();
        received.getChildAt(0).findViewById(R.id.tv_status).performClick(); // a closed deal's status asks nothing
        // The same dialog is still the latest, so no new dialog appeared.
        assertSame(deleted, ShadowDialog.getLatestDialog());

        received.getChildAt(1).performClick();
        OtherDealAct pay = open(OtherDealAct.class);
        assertEquals(seller.getNickname(), text(pay.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("￥2.00", text(pay.getWindow().getDecorView(), R.id.tv_count));
        // Chooses payment from balance before confirming.
        pay.findViewById(R.id.balance).performClick();
        pay.findViewById(R.id.tv_confirm).performClick();
        TestSupport.await("paid", pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // A successful payment starts DealDetailAct, showing a successful trade with the seller.
        DealDetailAct detail = open(DealDetailAct.class);
        assertEquals("交易成功", text(detail.getWindow().getDecorView(), R.id.tv_status_value));
        assertEquals(seller.getNickname(), text(detail.getWindow().getDecorView(), R.id.tv_name));
        awaitStatus(received, 1, "支付成功");

        JsonObject user = post("/user/getUserInfo").getAsJsonObject("user");
        // One offer of 1 WEGE at 2 RMB was paid, so the buyer holds 1.00 WEGE and 100 − 2 = 98.00
        // RMB.
        assertEquals("1.00", user.get("wege_balance").getAsString());
        assertEquals("98.00", user.get("rmb_balance").getAsString());
    }
}
