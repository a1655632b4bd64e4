/*
 * Checks how RequestHelper turns request objects into URL, method and parameters, without sending
 * anything. backend() is called only so that the api.base.url property is set, because the
 * expected URL starts with it.
 */
package com.brilanix.shy.blockchain.http;

import static org.junit.Assert.assertEquals;

import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.api.req.PostLoginReq;
import com.brilanix.shy.blockchain.api.req.PostUserReq;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** A request as App joins it: the base-URL setting plus the class's path; its set fields plus the stored token. */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

    @Test
    public void urlIsTheSettingPlusThePathAndParamsAreTheSetFieldsPlusTheToken() {
        TestSupport.backend();
        // The token is stored first because getParams reads it from preferences.
        PreferenceHelper.getInstance(App.getInstance()).getEditor().putString("token", "t-1").apply();

        PostLoginReq login = new PostLoginReq();
        login.setPhone("13900000000");
        login.setAuthcode("123456");
        assertEquals(System.getProperty("api.base.url") + ZJUrl.USER.POST_USER_LOGIN, RequestHelper.getUrl(login));
        assertEquals(Req.Method.POST, RequestHelper.getMethod(login));
        Map<String, String> expected = new HashMap<>();
        expected.put("phone", "13900000000");
        expected.put("authcode", "123456");
        expected.put("token", "t-1");
        // Map equality lets no extra key through, so a field left unset must not appear even as an
        // empty value.
        assertEquals(expected, RequestHelper.getParams(login));

        PostUserReq user = new PostUserReq();
        user.setUserid(7);
        // An int field comes out as its decimal string, 7 as "7".
        assertEquals("7", RequestHelper.getParams(user).get("userid"));
    }
}
