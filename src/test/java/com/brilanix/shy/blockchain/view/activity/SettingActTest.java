/*
 * Drives the settings screen for a fresh user, covering three paths. First, picking an avatar,
 * whose result is fed back as a real PNG file. Second, editing the nickname through
 * `SetNameActivity`. Third, logging out. Each path is checked on screen and, where it saves, in
 * the user record read back from the server.
 */
package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingActTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    /**
     * Each test logs in a new user and registers the screen with the rule.
     */
    private SettingAct open() {
        TestSupport.login();
        return screens.keep(Robolectric.buildActivity(SettingAct.class).setup()).get();
    }


    private static JsonObject serverUser() {
        return TestSupport.post("/user/getUserInfo").getAsJsonObject("user");
    }

    @Test
    public void newAvatarIsUploadedAndSaved() throws Exception {
        SettingAct act = open();
        act.findViewById(R.id.ll_head).performClick();
        // The avatar row starts a pick for result. The captured request intent is passed back
        // below so the result matches that request.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real 8×8 red PNG is written to the cache directory, so the screen can read the picked
        // file URI as an image.
        File picked = new File(act.getCacheDir(), "me.png");
        Bitmap image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.await("the saved avatar", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        String url = serverUser().get("headimgurl").getAsString();
        // The saved URL must lie under the backend's "/files/" path. The URL itself is the failure
        // message.
        assertTrue(url, url.startsWith(TestSupport.backend().baseUrl() + "/files/"));
    }

    @Test
    public void newNicknameIsSavedAndShown() {
        SettingAct act = open();
        act.findViewById(R.id.ll_nick_name).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SetNameActivity.class.getName(), next.getComponent().getClassName());

        // The name screen is built from the intent the settings screen started, as it would be
        // when opened from there.
        SetNameActivity setName = Robolectric.buildActivity(SetNameActivity.class, next).setup().get();
        ((EditText) setName.findViewById(R.id.et_name)).setText("走路的人");
        setName.findViewById(R.id.tv_confirm).performClick();
        // The settings screen's nickname view updates after the save, with no reopening.
        TestSupport.await("the new nickname", () -> "走路的人".equals(
                ((TextView) act.findViewById(R.id.tv_nick_name)).getText().toString()));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // A successful save closes the name screen.
        assertTrue(setName.isFinishing());
        assertEquals("走路的人", serverUser().get("nickname").getAsString());
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        SettingAct act = open();
        act.findViewById(R.id.tv_login_out).performClick();
        // Idling runs the work posted by the logout click before the token and started activity
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Logging out leaves the stored token empty.
        assertEquals("", TestSupport.token());
        assertEquals(LoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登出成功~", ShadowToast.getTextOfLatestToast());
    }
}
