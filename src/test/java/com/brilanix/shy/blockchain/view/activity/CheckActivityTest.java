/*
 * Tests CheckActivity, which shows a version label and an update notice from the server and sends
 * the update button to WebActivity. Replies queued with replyOnce decide what the version request
 * returns. When the returned version is empty, the label falls back to the installed version.
 * Every screen is opened through one helper, which waits for the notice and then checks the label.
 */
package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;

@RunWith(RobolectricTestRunner.class)
public class CheckActivityTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    private CheckActivity open(String expectedLabel, String expectedNotice) {
        // The backend is obtained before the activity is built, ahead of the version request the
        // activity makes.
        TestSupport.backend();
        CheckActivity check = screens.keep(Robolectric.buildActivity(CheckActivity.class).setup()).get();
        TextView label = check.findViewById(R.id.tv_version_name);
        TextView notice = check.findViewById(R.id.tv_warning);
        // The notice is awaited because it only appears once the reply is handled; the label is
        // checked after that.
        TestSupport.await("version", () -> notice.getText().toString().equals(expectedNotice));
        assertEquals(expectedLabel, label.getText().toString());
        return check;
    }

    /**
     * Builds a code-200 body whose data.version object holds the given version and content
     * strings.
     */
    private static MockResponse version(String version, String content) {
        return new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":{\"version\":{\"version\":\""
                + version + "\",\"content\":\"" + content + "\"}}}");
    }

    @Test
    public void showsTheServersVersionOrElseTheInstalledOne() {
        // Two screens in one test: the first reply gives 1.6.0, and the second has an empty
        // version, so its label falls back to the installed 1.5.2.
        TestSupport.replyOnce(version("1.6.0", "修复若干问题"));
        open("Version1.6.0", "修复若干问题");

        TestSupport.replyOnce(version("", "暂无更新说明"));
        open("Version1.5.2", "暂无更新说明");
    }

    @Test
    public void updateOpensTheUpdatePageAndBackCloses() {
        // No reply is queued, so the backend's own answer yields the installed label and the
        // up-to-date notice.
        CheckActivity check = open("Version1.5.2", "当前已是最新版本");
        check.findViewById(R.id.tv_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://update.example/app", next.getStringExtra(WebActivity.EXTRA_URL));
        assertEquals("版本更新", next.getStringExtra(WebActivity.KEY_TITLE));
        // The default of true means the false read here must come from the intent's own extra.
        assertFalse(next.getBooleanExtra(WebActivity.EXTRA_IS_APPURL, true));

        check.findViewById(R.id.img_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(check.isFinishing());
    }
}
