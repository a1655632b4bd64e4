package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;

@RunWith(RobolectricTestRunner.class)
public class SetNameActivityTest {

    private ActivityController<SetNameActivity> controller;

    @Before
    public void enableClicks() {
        TestSupport.enableClicks();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ToastImageHelper.onDetach();
    }

    @Test
    public void blankNamesAndPunctuationAreRefused() {
        User user = TestSupport.login();
        controller = Robolectric.buildActivity(SetNameActivity.class).setup();
        SetNameActivity act = controller.get();
        EditText name = act.findViewById(R.id.et_name);
        View confirm = act.findViewById(R.id.tv_confirm);

        name.setText("ab!");
        assertEquals("", name.getText().toString());
        assertFalse(confirm.isEnabled());
        assertEquals(View.GONE, act.findViewById(R.id.img_delete).getVisibility());
        name.append(" ");
        assertEquals("", name.getText().toString());

        name.setText("   ");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(act.isFinishing());
        String token = PreferenceHelper.getInstance(App.getInstance()).getDefaultPreferences().getString("token", "");
        assertEquals(user.getNickname(), TestSupport.call("POST", "/user/getUserInfo",
                new FormBody.Builder().add("token", token).build()).getAsJsonObject("data")
                .getAsJsonObject("user").get("nickname").getAsString());

        act.findViewById(R.id.img_delete).performClick();
        assertEquals("", name.getText().toString());
        assertFalse(confirm.isEnabled());
    }
}
