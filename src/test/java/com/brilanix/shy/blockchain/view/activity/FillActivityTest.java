/*
 * Drives the fill screen end to end against the test backend. A logged-in user is given 5000 gold
 * coins and a bonus-pool seat, which leaves 1000.00 WEGE to fill. An empty amount must be refused
 * with a toast and no dialog. The small preset is then confirmed through its dialog. The screen's
 * finish hands off to the success screen, and the test checks that screen's text along with the
 * server's balance and pool score.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static com.brilanix.shy.blockchain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Fill: WEGE into bonus-pool points. */
@RunWith(RobolectricTestRunner.class)
public class FillActivityTest {

    @Test
    public void fillsWegeIntoPointsAndRefusesAnEmptyAmount() {
        TestSupport.login();
        // 5000 WEGE: steps and collected gold coins; 4000 of them buy the pool seat
        post("/user/updateRunningStep", "step", "5000000");
        post("/user/updateGoldCoin", "amount", "5000");
        post("/user/credentialBonusPool");

        FillActivity fill = Robolectric.buildActivity(FillActivity.class).setup().get();
        View screen = fill.getWindow().getDecorView();
        TestSupport.await("WEGE balance", () -> text(screen, R.id.tv_fill_wege_number).equals("1000.00"));
        // No preset is chosen yet, so this confirm has an empty amount.
        fill.findViewById(R.id.tv_fill_confirm).performClick();
        assertEquals("WEGE加注数量不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        fill.findViewById(R.id.fill_radio_button_small).performClick();
        assertEquals("2.5", text(screen, R.id.edit_fill_exch_integral));
        // Runs the main looper between the two confirm taps so the second one is not dropped as a
        // repeat click.
        shadowOf(Looper.getMainLooper()).idle();
        fill.findViewById(R.id.tv_fill_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.await("fill done", fill::isFinishing);

        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        FillExchSuccessActivity result = Robolectric.buildActivity(FillExchSuccessActivity.class, next).setup().get();
        assertEquals("1000WEGE已加注成2.5积分", text(result.getWindow().getDecorView(), R.id.fill_success_tips));
        // The small preset spent the whole 1000.00 balance and turned it into 2.5 points.
        assertEquals("0.00", post("/user/getMaxWEGEBalance").get("maxWEGEBalance").getAsString());
        assertEquals("2.50", post("/user/getBonusPool").getAsJsonObject("bonusPool").get("totalScore").getAsString());
    }
}
