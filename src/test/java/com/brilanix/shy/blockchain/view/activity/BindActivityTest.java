/*
 * Drives BindActivity under Robolectric against the backend that TestSupport provides. A WeChat
 * login first creates an account with an empty phone, and the screen is then opened with that open
 * id. The test walks through the empty-account error, sending the SMS code, the empty-code error
 * and the final bind. Every click drains the main looper so that work the click posted has run
 * before the next assertion. The end checks the signed-in user, the tip text, the started
 * MainActivity and the phone the server now holds.
 */
package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {

    /**
     * Set from the controller inside the test; the type and click helpers read it, so they may
     * only be called after the activity is built.
     */
    private BindActivity bind;

    private void type(int id, String text) {
        ((EditText) bind.findViewById(id)).setText(text);
    }

    private void click(int id) {
        bind.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted, so the assertions after a click
        // see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Posts the WeChat login form and returns its data object; only the open id varies between
     * calls.
     */
    private static JsonObject weChatLogin(String openId) {
        return TestSupport.call("POST", "/user/wechatLogin", new FormBody.Builder()
                .add("access_token", "wx-access").add("openid", openId).build())
                .getAsJsonObject("data");
    }

    @Test
    public void bindingAPhoneAfterAWeChatLoginLandsOnMain() throws Exception {
        TestSupport.enableClicks();
        // nanoTime makes the open id different on each run, so the asserted empty phone belongs to
        // an account no earlier run has bound.
        String openId = "wx-open-" + System.nanoTime();
        assertEquals("", weChatLogin(openId).getAsJsonObject("user").get("phone").getAsString());
        // Clearing the current user means the later bound wait can only pass once binding sets a
        // user again.
        UserCenter.setUser(null);

        Intent intent = new Intent(App.getInstance(), BindActivity.class).putExtra("KEY_OPEN", openId);
        ActivityController<BindActivity> controller = Robolectric.buildActivity(BindActivity.class, intent).setup();
        bind = controller.get();

        // Pressing bind with nothing typed should only set the error on the account field.
        click(R.id.tv_bind);
        assertEquals("账号不能为空", ((TextInputLayout) bind.findViewById(R.id.til_account)).getError().toString());

        String phone = TestSupport.newPhone();
        type(R.id.account_et, phone);
        click(R.id.tv_modify);
        TestSupport.await("code sent", () -> "发送成功~".equals(ShadowToast.getTextOfLatestToast()));
        click(R.id.tv_bind);
        assertEquals("验证码不能为空", ((TextInputLayout) bind.findViewById(R.id.til_modify)).getError().toString());
        // Nothing has been started yet, because the code is still missing.
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());

        // The code is read from the backend's record of the last SMS sent to this phone.
        type(R.id.modify_et, TestSupport.backend().lastSmsCode(phone));
        click(R.id.tv_bind);
        TestSupport.await("bound", () -> UserCenter.getUser() != null);
        assertEquals(phone, UserCenter.getUser().getPhone());
        assertEquals("绑定成功~", ((TextView) bind.findViewById(R.id.tip_text_view)).getText().toString());
        // After a successful bind the next started activity must be MainActivity.
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, TestSupport.post("/user/getUserInfo").getAsJsonObject("user").get("phone").getAsString());

        // Runs the rest of the lifecycle so the activity ends before the next test.
        controller.pause().stop().destroy();
    }
}
