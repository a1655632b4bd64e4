/*
 * Opens AboutActivity, clicks each contact row and checks the text it put on the clipboard and the
 * toast, then checks that the back image finishes the screen.
 */
package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Idling after each click runs what the click posted to the main looper, among it
     * ButterKnife's re-enabling, so the next click in the loop is not ignored.
     */
    private static void click(BaseActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsCopyTheContactsAndBackCloses() {
        // A test that ended earlier may have left ButterKnife's clicks disabled.
        TestSupport.enableClicks();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        int[] rows = {R.id.ll_we_chat, R.id.ll_public_account, R.id.ll_official_web};
        // copied[i] is the text that the click on rows[i] must put on the clipboard.
        String[] copied = {"sample_account", "示例公众号", "http://www.sample-site.example"};
        for (int i = 0; i < rows.length; i++) {
            click(about, rows[i]);
            assertEquals(copied[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());
        }
        click(about, R.id.img_back);
        assertTrue(about.isFinishing());
    }
}
