/*
 * Opens the product detail screen by id and checks the product fields loaded from the backend. A
 * buy click starts the checkout screen carrying the whole `Product`. The second test pays for an
 * order so that product 1 comes back marked bought, then feeds a reply without that flag.
 * Controllers are destroyed by hand because this class has no `Screens` rule.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static com.brilanix.shy.blockchain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.entity.Product;
import com.brilanix.shy.blockchain.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActTest {

    /**
     * The id travels under the "KEY_PRODUCT_ID" extra, the same key that `ProductListActTest`
     * reads from the list's click intent.
     */
    private static ActivityController<ProductDetailAct> open(int productId) {
        Intent intent = new Intent(App.getInstance(), ProductDetailAct.class).putExtra("KEY_PRODUCT_ID", productId);
        return Robolectric.buildActivity(ProductDetailAct.class, intent).setup();
    }

    @Test
    public void showsTheProductAndBuyingOpensItsCheckout() {
        TestSupport.login();
        ActivityController<ProductDetailAct> detail = open(2);
        // The product loads asynchronously, so the test waits on its name before reading the other
        // fields.
        TestSupport.await("product", () -> text(detail.get(), R.id.tv_name).equals("计步手环"));
        assertEquals("心率计步智能手环", text(detail.get(), R.id.tv_title));
        assertEquals("￥199.00", text(detail.get(), R.id.tv_price));

        detail.get().findViewById(R.id.tv_buy).performClick();
        // Idling lets work posted by the click run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent checkout = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(OrderDetailAct.class.getName(), checkout.getComponent().getClassName());
        // The checkout receives a serialized `Product` rather than just an id, and the test checks
        // that its id is still 2.
        assertEquals(2, ((Product) checkout.getSerializableExtra(OrderDetailAct.PRODUCT_KEY)).getId());
        ActivityController<OrderDetailAct> order = Robolectric.buildActivity(OrderDetailAct.class, checkout).setup();
        assertEquals("199.00", ((TextView) order.get().findViewById(R.id.tv_total_price)).getText().toString());
        order.pause().stop().destroy();
        detail.pause().stop().destroy();
    }

    @Test
    public void onlyAProductMarkedBoughtCannotBeBoughtAgain() {
        TestSupport.login();
        // Creates an order for product 1 with a delivery address. The district goes in the field
        // named "country".
        String orderId = post("/order/createOrder", "province", "浙江省", "city", "杭州市", "country", "西湖区",
                "address", "文三路1号", "contact", "张三", "contact_number", "13900000000", "productList", "1#1")
                .get("order_id").getAsString();
        // The pay call returns a prepay id under `wxresponse`. `confirmPayment` marks that payment
        // done and must return true for the test to go on.
        String prepayId = post("/order/payOrder", "orderid", orderId, "payment_type", "02")
                .getAsJsonObject("wxresponse").get("prepayid").getAsString();
        assertTrue(TestSupport.backend().confirmPayment(prepayId));

        ActivityController<ProductDetailAct> detail = open(1);
        // A bought product shows "已购买" on the buy button and disables the button.
        TestSupport.await("bought", () -> text(detail.get(), R.id.tv_buy).equals("已购买"));
        assertFalse(detail.get().findViewById(R.id.tv_buy).isEnabled());
        detail.pause().stop().destroy();

        // a reply without the flag reads as not bought
        TestSupport.replyOnce(new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":"
                + "{\"productinfo\":{\"id\":1,\"name\":\"无标记\",\"image\":\"\",\"price\":\"1.00\"}}}"));
        // Waiting for the canned name "无标记" proves that the queued reply, not the backend's data,
        // filled the screen before the button state is read.
        ActivityController<ProductDetailAct> noFlag = open(1);
        TestSupport.await("product without the flag", () -> text(noFlag.get(), R.id.tv_name).equals("无标记"));
        assertTrue(noFlag.get().findViewById(R.id.tv_buy).isEnabled());
        noFlag.pause().stop().destroy();
    }
}
