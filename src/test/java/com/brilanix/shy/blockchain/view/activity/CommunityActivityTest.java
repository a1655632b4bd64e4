/*
 * Checks that the back button of CommunityActivity finishes it.
 */
package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommunityActivityTest {

    @Test
    public void backCloses() {
        // Clicks are enabled through TestSupport before the back button is pressed.
        TestSupport.enableClicks();
        CommunityActivity community = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        community.findViewById(R.id.img_back).performClick();
        // Idling the main looper runs the click handling before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(community.isFinishing());
    }
}
