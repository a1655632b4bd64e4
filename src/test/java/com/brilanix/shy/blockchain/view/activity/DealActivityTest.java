/*
 * Tests sending a WEGE offer. DealActivity looks a user up by exhibit id, DealToUserActivity takes
 * an amount and a unit price, and SuccessAct confirms the result. Before each test two users log
 * in; the second becomes the seller and earns 5 WEGE. The main test checks the computed total, the
 * order stored on the server and the seller's balance after the offer. The other test checks the
 * refusals for an empty id and an empty price.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static com.brilanix.shy.blockchain.TestSupport.text;
import static com.brilanix.shy.blockchain.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.app.App;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Offering WEGE to a user found by ID: DealActivity -> DealToUserActivity -> SuccessAct. */
@RunWith(RobolectricTestRunner.class)
public class DealActivityTest {

    /**
     * Kept so that tests can look the buyer up by exhibit id and match his nickname and id.
     */
    private User buyer;


    /** A buyer, and a seller (logged in) who holds 5 WEGE: 5 gold coins collected. */
    @Before
    public void setUp() {
        buyer = TestSupport.login();
        // This second login is the session the screens run under, so it acts as the seller.
        TestSupport.login();
        post("/user/updateRunningStep", "step", "5000");
        post("/user/updateGoldCoin", "amount", "5");
    }

    /**
     * Types the buyer's exhibit id, confirms, waits for DealActivity to finish, then builds the
     * DealToUserActivity it started.
     */
    private DealToUserActivity findBuyer() {
        DealActivity deal = Robolectric.buildActivity(DealActivity.class).setup().get();
        type(deal, R.id.et_account, buyer.getExhibit_id());
        deal.findViewById(R.id.tv_confirm).performClick();
        TestSupport.await("user found", deal::isFinishing);
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(DealToUserActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DealToUserActivity.class, intent).setup().get();
    }

    @Test
    public void offersWegeToAUserFoundById() {
        DealToUserActivity offer = findBuyer();
        assertEquals(buyer.getNickname(), text(offer, R.id.tv_name));
        assertEquals(buyer.getExhibit_id(), text(offer, R.id.tv_id));
        type(offer, R.id.et_count, "3");
        type(offer, R.id.et_price, "1.5");
        // 3 × 1.5 gives the total of 4.50, shown as soon as both fields are typed.
        assertEquals("4.50", text(offer, R.id.tv_total_price));
        offer.findViewById(R.id.tv_confirm).performClick();
        TestSupport.await("offer sent", offer::isFinishing);

        Intent result = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(SuccessAct.class.getName(), result.getComponent().getClassName());
        SuccessAct success = Robolectric.buildActivity(SuccessAct.class, result).setup().get();
        assertEquals("交易发送成功", text(success, R.id.tv_warning));

        // sourceList holds the orders the current user sent, and exactly one must exist.
        JsonArray mine = post("/order/getTransactionList").getAsJsonArray("sourceList");
        assertEquals(1, mine.size());
        JsonObject deal = mine.get(0).getAsJsonObject();
        assertEquals(String.valueOf(buyer.getId()), deal.get("target_user").getAsString());
        assertEquals("3", deal.get("amount").getAsString());
        assertEquals("4.50", deal.get("total_price").getAsString());
        // Status 0 is what a freshly sent order carries here.
        assertEquals("0", deal.get("transaction_status").getAsString());
        JsonObject seller = post("/user/getUserInfo").getAsJsonObject("user");
        // 5 WEGE minus the 3 offered leaves 2.00.
        assertEquals("2.00", seller.get("wege_balance").getAsString());
    }

    @Test
    public void findingAndOfferingCheckTheirInput() {
        DealActivity deal = Robolectric.buildActivity(DealActivity.class).setup().get();
        // Confirming with no id only shows a toast, and nothing is started.
        deal.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入对方的ID", ShadowToast.getTextOfLatestToast());
        assertFalse(deal.isFinishing());
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());

        DealToUserActivity offer = findBuyer();
        type(offer, R.id.et_count, "6");
        // With a count but no price, the total shows a placeholder.
        assertEquals("- -", text(offer, R.id.tv_total_price));
        offer.findViewById(R.id.tv_confirm).performClick();
        TestSupport.await("no price", () -> "单价不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(offer.isFinishing());
        // No order was created by the refused offer.
        assertTrue(post("/order/getTransactionList").getAsJsonArray("sourceList").isEmpty());
    }
}
