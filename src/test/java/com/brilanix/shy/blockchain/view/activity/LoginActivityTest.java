/*
 * Tests the login screen against the test backend, which keeps the SMS codes it sends so a test
 * can type them back. Helpers type into fields, tap and drain the main looper, read
 * TextInputLayout errors, ask for a code and log in with it. logInWithCode then checks the toast,
 * the MainActivity intent and its task flags, and the phone the server reports. The tests cover an
 * empty phone, a new phone with an invitation, an existing phone, and WeChat login without the
 * client.
 */
package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.constants.UserCenter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;



@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    private LoginActivity login;

    @Before
    public void openLogin() {
        TestSupport.backend();
        login = screens.keep(Robolectric.buildActivity(LoginActivity.class).setup()).get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        // Drains work posted to the main looper so the result of the tap is visible to the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String error(int id) {
        CharSequence error = ((TextInputLayout) login.findViewById(id)).getError();
        // A layout with no error is reported as null, so callers can assert either a message or
        // its absence.
        return error == null ? null : error.toString();
    }

    private void askForCode(String phone) {
        type(R.id.account_et, phone);
        click(R.id.tv_modify);
        TestSupport.await("code sent", () -> "发送成功~".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void logInWithCode(String phone) {
        type(R.id.modify_et, TestSupport.backend().lastSmsCode(phone));
        click(R.id.tv_login);
        // Waits for the stored user to carry this phone, not just for any user, since another user
        // may already be stored.
        TestSupport.await("login", () -> UserCenter.getUser() != null && phone.equals(UserCenter.getUser().getPhone()));
        assertEquals("登录成功~", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the main screen starts a new task, so Back cannot return to the login screen
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, next.getFlags() & task);
        assertEquals(phone, TestSupport.post("/user/getUserInfo").getAsJsonObject("user").get("phone").getAsString());
    }

    @Test
    public void askingForACodeNeedsAPhoneAndStartsTheCountdown() {
        click(R.id.tv_modify);
        assertEquals("账号不能为空", error(R.id.til_account));

        String phone = TestSupport.newPhone();
        askForCode(phone);
        // The backend recorded a code for this phone, so the request really went out.
        assertNotEquals(null, TestSupport.backend().lastSmsCode(phone));
        TextView resend = login.findViewById(R.id.tv_modify);
        TestSupport.await("countdown", () -> "60s后重新发送".equals(resend.getText().toString()));
        assertFalse(resend.isEnabled());
        // A phone the backend has not seen shows the invitation field and the warning, unlike the
        // existing phone in a later test.
        assertEquals(View.VISIBLE, login.findViewById(R.id.til_invitation).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_warning).getVisibility());
    }

    @Test
    public void registeringWithCodeAndInvitationLandsOnMainWithTheUserStored() {
        User referrer = TestSupport.login();
        String phone = TestSupport.newPhone();
        askForCode(phone);

        // The code field is still empty here, so login must stop at the field error without
        // starting any screen.
        click(R.id.tv_login);
        assertEquals("验证码不能为空", error(R.id.til_modify));
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());

        type(R.id.invitation_et, referrer.getExhibit_id());
        logInWithCode(phone);
        // The invitation typed at registration becomes the new user's referrer.
        assertEquals(referrer.getExhibit_id(), UserCenter.getUser().getRecommend_id());
    }

    @Test
    public void anExistingPhoneLogsInWithoutTheInvitationField() {
        User user = TestSupport.login();
        // Clears the stored user so that logInWithCode's wait cannot pass on the same user that
        // login() left behind.
        UserCenter.setUser(null);
        askForCode(user.getPhone());
        assertEquals(View.GONE, login.findViewById(R.id.til_invitation).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.tv_warning).getVisibility());

        logInWithCode(user.getPhone());
        assertEquals(user.getId(), UserCenter.getUser().getId());
    }

    @Test
    public void weChatLoginWithoutTheWeChatClientSaysSo() {
        click(R.id.tv_login_by_wechat);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());
        // No cover view was added to the screen for the WeChat attempt.
        assertNull(login.findViewById(R.id.cover));
    }
}
