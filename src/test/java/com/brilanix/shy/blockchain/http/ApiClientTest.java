/*
 * Sends ApiClient requests through the loopback front to the shared backend replacement and
 * records in a Recorder what reaches the app's callback, then checks the toast, the stored token,
 * UserCenter and the started activity. TestSupport.await idles the main looper until a callback
 * has run, and replyOnce swaps the next reply for one the replacement never gives. The cases are a
 * refusal code with and without a msg, code 100 (refresh the session and repeat), code 101 or a
 * refused refresh (log out), and bad JSON, a cut-off body or an empty body.
 */
package com.brilanix.shy.blockchain.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.api.req.GetModifyReq;
import com.brilanix.shy.blockchain.api.req.PostUserReq;
import com.brilanix.shy.blockchain.api.resp.GetModifyResp;
import com.brilanix.shy.blockchain.api.resp.PostUserResp;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** Records what ApiClient hands to an app callback; BaseCallback's own handling still runs. */
    private abstract static class Recorder<R extends Resp.Payload> extends BaseCallback<R> {
        /**
         * Written by callbacks that run while await idles the main looper and read by the test's
         * wait conditions; calls counts every callback, so a test can wait for any outcome and
         * then assert how many arrived.
         */
        R data;
        Integer code;
        boolean error;
        int calls;

        Recorder() {
            super(App.getInstance());
        }

        @Override
        public void onData(R data) {
            this.data = data;
            calls++;
        }

        @Override
        public void onResponse(Resp<R> resp) {
            // The code is recorded only after BaseCallback's handling returns, so a test that sees
            // calls > 0 also sees its toast and logout.
            super.onResponse(resp);
            code = resp.getCode();
            calls++;
        }

        @Override
        public void onError() {
            super.onError();
            error = true;
            calls++;
        }
    }

    private static SharedPreferences prefs() {
        return PreferenceHelper.getInstance(App.getInstance()).getDefaultPreferences();
    }

    /**
     * The request has no fields set, so per RequestHelper its only parameter is the stored token.
     */
    private static Recorder<PostUserResp> requestUser() {
        Recorder<PostUserResp> callback = new Recorder<PostUserResp>() { };
        ApiClient.request(new PostUserReq(), callback);
        return callback;
    }

    @Test
    public void anyOtherCodeShowsItsMessageOrElseAFallback() {
        TestSupport.backend();
        Recorder<GetModifyResp> refused = new Recorder<GetModifyResp>() { };
        // The suffix "123" is not a phone number the replacement accepts, so it refuses with code
        // 1001 and a msg that the toast must show as it stands.
        ApiClient.requestWithSuffix(new GetModifyReq(), refused, "123");
        TestSupport.await("refusal", () -> refused.calls > 0);
        assertEquals(Integer.valueOf(1001), refused.code);
        assertNull(refused.data);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // The queued reply keeps code 1001 but has an empty msg, so the toast falls back to the
        // client's own text.
        TestSupport.replyOnce(new MockResponse().setBody("{\"code\":1001,\"msg\":\"\",\"data\":{}}"));
        Recorder<PostUserResp> noMsg = requestUser();
        TestSupport.await("refusal without msg", () -> noMsg.calls > 0);
        assertEquals("服务器开小差咯!~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void code100RefreshesTheSessionTokenAndRepeatsTheRequest() {
        User user = TestSupport.login();
        String expired = prefs().getString("token", "");
        // From now on the replacement answers the old token with code 100, which the client must
        // meet with a refresh and a repeat.
        TestSupport.backend().expireSession(expired);

        Recorder<PostUserResp> callback = requestUser();
        TestSupport.await("user after refresh", () -> callback.calls > 0);
        // Exactly one call: the code-100 reply never reaches the callback, only the repeated
        // request's data does.
        assertEquals(1, callback.calls);
        assertEquals(user.getPhone(), callback.data.getUser().getPhone());

        assertNotEquals(expired, TestSupport.token());
        // post asserts code 200 for the stored token, which proves the refreshed token is live.
        TestSupport.post("/user/getUserInfo"); // the stored token is a live one
    }

    @Test
    public void code101LogsOutAndSoDoesARefusedRefresh() {
        TestSupport.login();
        // A token the replacement never issued gets code 101.
        prefs().edit().putString("token", "unknown-token").apply();

        Recorder<PostUserResp> callback = requestUser();
        TestSupport.await("logout", () -> callback.calls > 0);
        assertEquals(Integer.valueOf(101), callback.code);
        assertNull(callback.data);
        assertLoggedOut();

        TestSupport.login();
        TestSupport.backend().expireSession(prefs().getString("token", ""));
        // The session is expired and the refresh token is unknown, so the refresh is refused and
        // the request ends in 101 as well.
        prefs().edit().putString("refresh_token", "unknown-refresh-token").apply();
        Recorder<PostUserResp> refused = requestUser();
        TestSupport.await("logout after refused refresh", () -> refused.calls > 0);
        assertEquals(Integer.valueOf(101), refused.code);
        assertLoggedOut();
    }

    /**
     * The token is expected as "" with a null default, so logout must store an empty token rather
     * than remove it; getNextStartedActivity consumes the intent, so the second check sees only
     * the second logout.
     */
    private static void assertLoggedOut() {
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("token", null));
        assertNull(UserCenter.getUser());
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void badJsonOrACutOffBodyGoesToErrorAndAnEmptyBodyToNothing() {
        TestSupport.login();
        // An unparsable body has to reach onError and leave data unset.
        TestSupport.replyOnce(new MockResponse().setBody("not json"));
        Recorder<PostUserResp> bad = requestUser();
        TestSupport.await("error", () -> bad.calls > 0);
        assertTrue(bad.error);
        assertNull(bad.data);
        assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());

        // the connection drops halfway through the body
        TestSupport.replyOnce(new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":{}}")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        Recorder<PostUserResp> cut = requestUser();
        TestSupport.await("error on a cut-off body", () -> cut.calls > 0);
        assertTrue(cut.error);

        // Two requests, one empty reply: whichever request gets it, only the other is answered.
        TestSupport.replyOnce(new MockResponse().setBody(""));
        Recorder<PostUserResp> first = requestUser();
        Recorder<PostUserResp> second = requestUser();
        TestSupport.await("the answered request", () -> first.calls + second.calls > 0);
        // The deadline is taken once; the wait keeps idling the main looper for 500 ms, so a late
        // callback for the other request would still be counted before the assertion.
        long until = System.currentTimeMillis() + 500;
        TestSupport.await("a quiet moment", () -> System.currentTimeMillis() > until);
        assertEquals(1, first.calls + second.calls);
        assertFalse(first.error || second.error);
    }
}
