/*
 * Exercises the referrer-binding screen, opened the way the Mine tab opens it: through the app's
 * navigator, with the current user's referrer id as input. Each test logs users in against the
 * test backend, and the last login is the acting user. The server's recommend_id for that user is
 * read back to see what was bound. One test binds another user's exhibit id once and checks that
 * the reopened screen is read-only. The other checks that the user's own id is refused and nothing
 * is stored.
 */
package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.util.ActivityNavigator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;



@RunWith(RobolectricTestRunner.class)
public class InviteActTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    /** Opens the screen as the Mine tab does, with the user's current referrer id. */
    private InviteAct open(String recommendId) {
        // The navigator only builds an intent, so it is launched from a bare activity. The intent
        // is caught from the application shadow and replayed into a real InviteAct kept by the
        // screens rule.
        ActivityNavigator.startInviteActivity(Robolectric.setupActivity(Activity.class), recommendId);
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        return screens.keep(Robolectric.buildActivity(InviteAct.class, intent).setup()).get();
    }

    private static String referrerOnServer() {
        return TestSupport.post("/user/getUserInfo").getAsJsonObject("user").get("recommend_id").getAsString();
    }

    private static void submit(InviteAct act, String id) {
        ((EditText) act.findViewById(R.id.et_name)).setText(id);
        act.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void bindsAReferrerOnce() {
        User referrer = TestSupport.login();
        // Logged in last, so this user is the one whose referrer gets bound.
        User me = TestSupport.login();
        InviteAct act = open(me.getRecommend_id());
        assertTrue(act.findViewById(R.id.et_name).isEnabled());

        submit(act, referrer.getExhibit_id());
        TestSupport.await("the binding", act::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(referrer.getExhibit_id(), referrerOnServer());

        // Reopened with the id now bound, the field shows it locked and the confirm button is
        // gone.
        InviteAct again = open(referrer.getExhibit_id());
        assertEquals(referrer.getExhibit_id(), ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertFalse(again.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void refusesTheUsersOwnId() {
        User me = TestSupport.login();
        InviteAct act = open(me.getRecommend_id());
        submit(act, me.getExhibit_id());
        TestSupport.await("the refusal", () -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        assertEquals("", referrerOnServer());
        assertTrue(act.findViewById(R.id.tv_confirm).getVisibility() == View.VISIBLE);
    }
}
