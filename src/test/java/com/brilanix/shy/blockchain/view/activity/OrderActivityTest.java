/*
 * Tests the my-orders list against the test backend. One test creates an unpaid order and a second
 * order paid through the backend's payment confirmation, then follows each row to its screen. The
 * other feeds the list a canned reply whose order has no items and checks that its row cannot be
 * opened. row finds a list item by the order number shown in its tv_no text. createOrder posts a
 * fixed address with one unit of the given product.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.MockResponse;


/** My orders: a paid order opens its details, an unpaid one its checkout. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private static JsonObject createOrder(String productId) {
        return post("/order/createOrder", "province", "北京市", "city", "北京市", "country", "东城区",
                "address", "长安街1号", "contact", "张三", "contact_number", "13800000000", "productList", productId + "#1");
    }

    /**
     * Looks only at children the RecyclerView has laid out, so a row that is not attached reads as
     * null; tests poll this until both rows exist.
     */
    private static View row(RecyclerView list, String orderNumber) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView no = list.getChildAt(i).findViewById(R.id.tv_no);
            if (no != null && no.getText().toString().equals("订单编号：" + orderNumber)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void paidOrderOpensDetailsAndUnpaidOrderOpensCheckout() {
        TestSupport.login();
        JsonObject unpaid = createOrder("1");
        JsonObject paid = createOrder("2");
        // Payment type 02 answers with a wxresponse, and the backend then marks its prepay id as
        // paid.
        String prepayId = post("/order/payOrder", "orderid", paid.get("order_id").getAsString(), "payment_type", "02",
                "gain_currency", "RMB").getAsJsonObject("wxresponse").get("prepayid").getAsString();
        // The backend must accept the confirmation before the list is opened, so that the second
        // order shows as paid.
        assertTrue(TestSupport.backend().confirmPayment(prepayId));

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        TestSupport.await("order rows", () -> row(list, unpaid.get("order_number").getAsString()) != null
                && row(list, paid.get("order_number").getAsString()) != null);
        View paidRow = row(list, paid.get("order_number").getAsString());
        View unpaidRow = row(list, unpaid.get("order_number").getAsString());
        assertEquals(View.VISIBLE, paidRow.findViewById(R.id.tv_paid).getVisibility());
        assertEquals(View.VISIBLE, unpaidRow.findViewById(R.id.tv_no_pay).getVisibility());

        // The row's click starts the next screen through the application, so the intent is taken
        // from the application shadow.
        paidRow.performClick();
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        AfterPayOrderAct details = Robolectric.buildActivity(AfterPayOrderAct.class, next).setup().get();
        TextView status = details.findViewById(R.id.tv_status_value);
        TestSupport.await("order details", () -> "排队通过".equals(status.getText().toString()));
        assertEquals("订单详情", ((TextView) details.findViewById(R.id.tv_title)).getText().toString());
        // The order was paid in RMB, which shows as the RMB welfare on its details.
        assertEquals("人民币福利", ((TextView) details.findViewById(R.id.tv_status_welfare)).getText().toString());

        unpaidRow.performClick();
        next = shadowOf(App.getInstance()).getNextStartedActivity();
        // An unpaid row opens the checkout rather than the details screen, with its total filled
        // in.
        assertEquals(OrderDetailAct.class.getName(), next.getComponent().getClassName());
        ActivityController<OrderDetailAct> checkout = Robolectric.buildActivity(OrderDetailAct.class, next).setup();
        assertEquals("39.90", ((TextView) checkout.get().findViewById(R.id.tv_total_price)).getText().toString());
        checkout.pause().stop().destroy(); // leaves EventBus
    }

    @Test
    public void unpaidOrderWithoutDetailsShowsItsRow() {
        TestSupport.login();
        // The row is found as N7 below, so order_umber is the key the row's number is read from;
        // orderdetail is empty, so the order has no item.
        String reply = "{\"code\":200,\"msg\":\"\",\"data\":{\"orderList\":[{\"id\":7,"
                + "\"order_umber\":\"N7\",\"total_price\":\"39.90\",\"payment_status\":\"0\",\"orderdetail\":[]}]}}";
        TestSupport.replyOnce(new MockResponse().setBody(reply)); // the list loads in initView
        TestSupport.replyOnce(new MockResponse().setBody(reply)); // and again in onResume
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        TestSupport.await("the order row", () -> row(list, "N7") != null);
        assertEquals(View.VISIBLE, row(list, "N7").findViewById(R.id.tv_no_pay).getVisibility());
        row(list, "N7").performClick();
        assertNull("no item to check out", shadowOf(App.getInstance()).getNextStartedActivity());
    }
}
