/*
 * Checks the nickname screen's input rules. Text with punctuation is dropped whole, and a lone
 * typed space is refused. Spaces set all at once enable confirm, but the confirm is refused as
 * blank. The delete button clears the field. The server nickname must keep the value given at
 * login.
 */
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SetNameActivityTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    @Test
    public void blankNamesAndPunctuationAreRefused() {
        User user = TestSupport.login();
        SetNameActivity act = screens.keep(Robolectric.buildActivity(SetNameActivity.class).setup()).get();
        EditText name = act.findViewById(R.id.et_name);
        View confirm = act.findViewById(R.id.tv_confirm);

        name.setText("ab!");
        // The filter drops the whole entry, not just the "!": "ab!" leaves the field empty.
        assertEquals("", name.getText().toString());
        // An empty field keeps confirm disabled and the delete button hidden.
        assertFalse(confirm.isEnabled());
        assertEquals(View.GONE, act.findViewById(R.id.img_delete).getVisibility());
        name.append(" ");
        // Appending one space to the empty field is refused, though three spaces set at once are
        // accepted below.
        assertEquals("", name.getText().toString());

        name.setText("   ");
        // Confirm is enabled by a non-empty field, and spaces count.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // Letting 500 ms of main-looper time pass gives any delayed close its chance to run before
        // the screen is checked as still open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(act.isFinishing());
        // The refused name never reaches the server.
        assertEquals(user.getNickname(),
                TestSupport.post("/user/getUserInfo").getAsJsonObject("user").get("nickname").getAsString());

        act.findViewById(R.id.img_delete).performClick();
        assertEquals("", name.getText().toString());
        // Clearing with the delete button disables confirm again.
        assertFalse(confirm.isEnabled());
    }
}
