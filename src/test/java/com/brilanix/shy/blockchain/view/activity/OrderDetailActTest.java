/*
 * Drives checkout from the first product in the backend's list through address entry, payment and
 * the after-pay screen. The address form is filled through its validation toasts and a three-level
 * region picker, whose one list is reused for province, city and district. The form's result is
 * handed back to checkout by hand. Paying by balance must finish checkout, charge the order total
 * and open the after-pay screen. Alipay and WeChat must fail and leave each order they created
 * unpaid. Each test destroys its checkout controller at the end.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.entity.Product;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.view.wight.KVTextView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Checkout: address with the region picker, create the order, pay it, the after-pay screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActTest {

    private static Intent checkoutIntent() {
        // A GET with no body; the first product becomes the Product extra the checkout reads.
        JsonObject product = TestSupport.call("GET", "/order/getProductList", null)
                .getAsJsonObject("data").getAsJsonArray("productList").get(0).getAsJsonObject();
        return new Intent(App.getInstance(), OrderDetailAct.class)
                .putExtra(OrderDetailAct.PRODUCT_KEY, new Gson().fromJson(product, Product.class));
    }

    private static void saveAddress() {
        // Writes the address that checkout keeps in preferences, so a test can skip the address
        // form.
        PreferenceHelper.getInstance(App.getInstance()).getEditor().putString("KEY_NAME", "张三")
                .putString("KEY_PHONE", "13800000000").putString("KEY_ADDRESS", "长安街1号")
                .putString("KEY_PROVINCE", "北京市").putString("KEY_CITY", "北京市").putString("KEY_REGION", "东城区").apply();
    }

    private static JsonArray orders() {
        // The first page of the current user's orders, used to count what each payment attempt
        // created.
        return post("/order/getOrderList/0").getAsJsonArray("orderList");
    }

    /** ButterKnife ignores a second click until the main looper has run, as between two taps. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void pick(ListView list, String name) {
        // The same ListView is passed for each level, so after a pick it shows the next level's
        // names. Its adapter is awaited first because it may not be set yet.
        TestSupport.await("region list", () -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A name missing at the current level fails the test at once instead of timing out later.
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void addressThenBalancePayShowsPaidOrder() {
        TestSupport.login();
        // 100 RMB through a recharge the gateway confirms, then the user as the app reloads it
        TestSupport.recharge("100");
        UserCenter.requestUser(null, App.getInstance());
        TestSupport.await("user reload", () -> "100.00".equals(UserCenter.getUser().getRmb_balance()));

        ActivityController<OrderDetailAct> screen = Robolectric.buildActivity(OrderDetailAct.class, checkoutIntent()).setup();
        OrderDetailAct checkout = screen.get();
        // WEGE welfare is preselected, which the after-pay screen later reports as WEGE welfare.
        assertTrue(((RadioButton) checkout.findViewById(R.id.order_detail_welfare_wege)).isChecked());
        click(checkout.findViewById(R.id.tv_pay_now));
        assertEquals("请添加收货地址", ((TextView) checkout.findViewById(R.id.tip_text_view)).getText().toString());
        // Without an address the tap only shows a tip and creates no order.
        assertEquals(0, orders().size());

        click(checkout.findViewById(R.id.ll_address));
        // The address form is started for a result, so its intent comes from the checkout's shadow
        // and the result is delivered by hand below.
        Intent toAddress = shadowOf(checkout).getNextStartedActivityForResult().intent;
        AddAddressAct form = Robolectric.buildActivity(AddAddressAct.class, toAddress).setup().get();
        click(form.findViewById(R.id.tv_confirm));
        assertEquals("请输入收货人姓名~", ShadowToast.getTextOfLatestToast());
        ((KVTextView) form.findViewById(R.id.kv_name)).getValueEt().setText("\uD83D\uDE00");
        assertEquals("an emoji is filtered out", "", ((KVTextView) form.findViewById(R.id.kv_name)).getValue());
        ((KVTextView) form.findViewById(R.id.kv_name)).getValueEt().setText("张三");
        // Validation goes name, then phone, then detailed address, each with its own toast, and
        // the form stays open.
        click(form.findViewById(R.id.tv_confirm));
        assertEquals("请输入收货人电话~", ShadowToast.getTextOfLatestToast());
        ((KVTextView) form.findViewById(R.id.kv_phone)).getValueEt().setText("13800000000");
        click(form.findViewById(R.id.tv_confirm));
        assertEquals("请输入详细地址~", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        click(form.findViewById(R.id.kv_address));
        TestSupport.await("region dialog", () -> form.getSupportFragmentManager().findFragmentByTag("RegionListDialog") != null);
        View sheet = form.getSupportFragmentManager().findFragmentByTag("RegionListDialog").getView();
        ListView list = sheet.findViewById(R.id.lv_region);
        // Province, city and district are picked in turn from the one list.
        pick(list, "广东省");
        pick(list, "广州市");
        pick(list, "天河区");
        TestSupport.await("region shown", () -> "广东省-广州市-天河区"
                .equals(((TextView) form.findViewById(R.id.kv_address).findViewById(R.id.right)).getText().toString()));
        ((TextView) form.findViewById(R.id.et_address)).setText("体育西路1号");
        click(form.findViewById(R.id.tv_confirm));
        assertTrue(form.isFinishing());
        // Robolectric does not feed the form's result to the caller, so it is passed to checkout
        // with the form's result code and data.
        shadowOf(checkout).receiveResult(toAddress, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The address line joins province, city, district and street with no separators.
        assertEquals("广东省广州市天河区体育西路1号", ((TextView) checkout.findViewById(R.id.tv_address)).getText().toString());

        click(checkout.findViewById(R.id.tv_pay_now));
        TestSupport.await("pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        // Alipay starts selected, as the second test relies on, so balance must be tapped first.
        click(pay.findViewById(R.id.balance));
        click(pay.findViewById(R.id.tv_pay_now));
        TestSupport.await("after-pay screen", checkout::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(AfterPayOrderAct.class.getName(), next.getComponent().getClassName());
        AfterPayOrderAct after = Robolectric.buildActivity(AfterPayOrderAct.class, next).setup().get();
        TextView status = after.findViewById(R.id.tv_status_value);
        TestSupport.await("order detail", () -> status.getText().toString().equals("排队通过"));
        // Reached straight after payment, the title reads as paid; the orders list opens the same
        // screen titled as details.
        assertEquals("付款成功", ((TextView) after.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("张三", ((TextView) after.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("广东省广州市天河区体育西路1号", ((TextView) after.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("WEGE福利", ((TextView) after.findViewById(R.id.tv_status_welfare)).getText().toString());
        JsonObject user = post("/user/getUserInfo").getAsJsonObject("user");
        // 100.00 less the 39.90 total leaves 60.10.
        assertEquals("60.10", user.get("rmb_balance").getAsString());
        // reopened, the picker starts from the saved region with its province marked
        AddAddressAct again = Robolectric.buildActivity(AddAddressAct.class, toAddress).setup().get();
        click(again.findViewById(R.id.kv_address));
        // Lets the region dialog attach before its fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View reopened = again.getSupportFragmentManager().findFragmentByTag("RegionListDialog").getView();
        assertEquals("广东省广州市天河区", ((TextView) reopened.findViewById(R.id.tv_province)).getText() + ""
                + ((TextView) reopened.findViewById(R.id.tv_city)).getText() + ((TextView) reopened.findViewById(R.id.tv_region)).getText());
        ListView provinces = reopened.findViewById(R.id.lv_region);
        TestSupport.await("province marked", () -> "广东省".equals(provinces.getItemAtPosition(provinces.getCheckedItemPosition())));
        screen.pause().stop().destroy(); // leaves EventBus
    }

    @Test
    public void alipayAndWeChatLeaveTheOrderUnpaid() {
        TestSupport.login();
        saveAddress();
        ActivityController<OrderDetailAct> screen = Robolectric.buildActivity(OrderDetailAct.class, checkoutIntent()).setup();
        OrderDetailAct checkout = screen.get();

        click(checkout.findViewById(R.id.tv_pay_now));
        TestSupport.await("pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_now)); // Alipay, preselected
        TestSupport.await("alipay answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // Clears the first dialog so the next wait sees only the second one opening.
        ShadowDialog.reset();
        click(checkout.findViewById(R.id.tv_pay_now));
        TestSupport.await("pay dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.we_chat));
        click(pay.findViewById(R.id.tv_pay_now));
        TestSupport.await("wechat answer", () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // Neither failure finishes checkout.
        assertFalse(checkout.isFinishing());
        assertNotNull(orders());
        // Each pay tap created its own order, so two exist, and both stay unpaid.
        assertEquals(2, orders().size());
        for (int i = 0; i < 2; i++) {
            assertEquals("0", orders().get(i).getAsJsonObject().get("payment_status").getAsString());
        }
        screen.pause().stop().destroy(); // leaves EventBus
    }
}
