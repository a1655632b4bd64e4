/*
 * Checks the miner centre's grade labels, growth text and progress bar for a user given a set
 * growth value. It then checks the upgrade and the unfinished My Team row. open logs in, posts
 * steps and coins for that growth, and waits for the growth line to load. progress reads the bar's
 * private mProgress field by reflection.
 */
package com.brilanix.shy.blockchain.view.activity;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static com.brilanix.shy.blockchain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;


import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.view.wight.HorizontalProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MinerCenterActivityTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    /** A user who collected this many gold coins today (growth value), in the miner centre. */
    private MinerCenterActivity open(int growth) {
        TestSupport.login();
        // With zero growth nothing is posted, leaving a fresh user.
        if (growth > 0) {
            post("/user/updateRunningStep", "step", String.valueOf(growth * 1000));
            post("/user/updateGoldCoin", "amount", String.valueOf(growth));
        }
        MinerCenterActivity act = screens.keep(Robolectric.buildActivity(MinerCenterActivity.class).setup()).get();
        // The growth line appears only after the miner data loads, so its prefix marks the screen
        // as ready.
        TestSupport.await("the miner data", () -> text(act, R.id.tv_current).startsWith("成长值"));
        return act;
    }

    private static float progress(MinerCenterActivity act) throws ReflectiveOperationException {
        java.lang.reflect.Field f = HorizontalProgressBar.class.getDeclaredField("mProgress");
        f.setAccessible(true);
        // Reads the float on the bar found by id; if the field is renamed, this throws a
        // reflective exception.
        return f.getFloat(act.findViewById(R.id.progress));
    }

    @Test
    public void showsGradeAndProgressAndUpgrades() throws Exception {
        MinerCenterActivity act = open(150);
        assertEquals("矿工", text(act, R.id.tv_attributes));
        assertEquals("Lv.1", text(act, R.id.tv_level));
        assertEquals("L1", text(act, R.id.grade_left));
        assertEquals("L2", text(act, R.id.grade_right));
        assertEquals("成长值150/100", text(act, R.id.tv_current));
        // 150 of 100 still shows a full bar of 100, not 150.
        assertEquals(100f, progress(act), 0.001f);

        act.findViewById(R.id.tv_upgrade).performClick();
        TestSupport.await("the upgrade", () -> "成长值150/300".equals(text(act, R.id.tv_current)));
        assertEquals("Lv.2", text(act, R.id.tv_level));
        assertEquals("L2", text(act, R.id.grade_left));
        assertEquals("L3", text(act, R.id.grade_right));
        // 25 equals (150 − 100) / (300 − 100) as a percentage, not 150 / 300.
        assertEquals(25f, progress(act), 0.001f);
    }

    @Test
    public void myTeamIsNotOpenYet() {
        MinerCenterActivity act = open(0);
        act.findViewById(R.id.ll_my_team).performClick();
        assertEquals("正在开发中，敬请期待!!!", ShadowToast.getTextOfLatestToast());
        // Asks the activity's own shadow: tapping My Team must start nothing.
        assertNull(shadowOf(act).getNextStartedActivity());
    }
}
