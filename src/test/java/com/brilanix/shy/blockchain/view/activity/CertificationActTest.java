/*
 * Tests CertificationAct, where a logged-in user submits a name, an ID number and a bank card.
 * Each built controller is handed to the Screens rule through keep. A valid submission finishes
 * the screen, stores the name on the server and starts CertificationSuccessAct, which shows the
 * three values. A blank field, or an ID number the server refuses, leaves the screen open and the
 * server's real name empty.
 */
package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CertificationActTest {

    private static final String NAME = "张三", ID_CARD = "11010519491231002X", BANK_CARD = "6222021234567890123";

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    /**
     * Logs in before building, so the screen opens with a signed-in user whose real name the later
     * checks expect to be empty.
     */
    private CertificationAct open() {
        TestSupport.login();
        return screens.keep(Robolectric.buildActivity(CertificationAct.class).setup()).get();
    }

    private static void fill(CertificationAct act, String name, String idCard, String bankCard) {
        ((EditText) act.findViewById(R.id.et_name)).setText(name);
        ((EditText) act.findViewById(R.id.et_id_card)).setText(idCard);
        ((EditText) act.findViewById(R.id.et_bank_card)).setText(bankCard);
        // Each call fills all three fields and submits at once.
        act.findViewById(R.id.tv_confirm).performClick();
    }

    private static String realNameOnServer() {
        return TestSupport.post("/user/getUserInfo").getAsJsonObject("user").get("real_name").getAsString();
    }

    @Test
    public void certifiesAndShowsTheSuccessScreen() {
        CertificationAct act = open();
        // The name is sent padded with spaces, and the server check below expects it without them,
        // so the trimming on the way is covered.
        fill(act, " " + NAME + " ", ID_CARD, BANK_CARD);
        TestSupport.await("the certification", act::isFinishing);
        assertEquals(NAME, realNameOnServer());

        // Reads the next started activity from this activity's own shadow rather than the
        // application's.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CertificationSuccessAct.class.getName(), next.getComponent().getClassName());
        CertificationSuccessAct success = Robolectric.buildActivity(CertificationSuccessAct.class, next).setup().get();
        assertEquals(NAME, ((TextView) success.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(ID_CARD, ((TextView) success.findViewById(R.id.tv_id_card)).getText().toString());
        assertEquals(BANK_CARD, ((TextView) success.findViewById(R.id.tv_bank_card)).getText().toString());
        // The back button on the success screen closes it.
        success.findViewById(R.id.img_back).performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void everyFieldIsRequired() {
        CertificationAct act = open();
        // Each row leaves a different one of the three fields blank.
        String[][] missing = {{"", ID_CARD, BANK_CARD}, {NAME, "", BANK_CARD}, {NAME, ID_CARD, ""}};
        for (String[] fields : missing) {
            // Resetting the toasts makes each pass check only the toast from its own submission.
            ShadowToast.reset();
            fill(act, fields[0], fields[1], fields[2]);
            assertEquals("请完善信息~", ShadowToast.getTextOfLatestToast());
            // Advances the main looper 300 ms so delayed work from this click has run before the
            // next pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertFalse(act.isFinishing());
        // Nothing was saved, because the server's real name is still empty.
        assertEquals("", realNameOnServer());
    }

    @Test
    public void aBadIdNumberIsRefusedWithTheServersReason() {
        CertificationAct act = open();
        // A five-digit ID passes the local blank check and is refused by the server, whose message
        // is the awaited toast.
        fill(act, NAME, "12345", BANK_CARD);
        TestSupport.await("the refusal", () -> "身份证号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(act.isFinishing());
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals("", realNameOnServer());
    }
}
