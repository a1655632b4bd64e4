/*
 * Opens WebActivity the way the app does, through ActivityNavigator. Each share sheet is then
 * triggered either by a page link that the WebView client takes over or by the toolbar share icon.
 * Each test waits for the expected dialog class and taps one of its share buttons. It then checks
 * that the sheet closes, that a toast reports the failed share, and that the user has exactly one
 * image upload. Link shares upload before the sheet shows and image shares upload on the tap, so
 * where it matters the count is checked at both points.
 */
package com.brilanix.shy.blockchain.view.wight.dialog;

import static com.brilanix.shy.blockchain.TestSupport.post;
import static com.brilanix.shy.blockchain.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.view.activity.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The share sheets of the web pages: each uploads its image, then hands it to the share stand-in, which fails. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogsTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    /**
     * Set by each test from login; sharesAndFails counts uploads for this user.
     */
    private User user;

    /** Opens the page as the app's screens do (ActivityNavigator.startWebActivity). */
    private WebActivity open(String url, String source) {
        // A plain Activity serves as the starting context; the Intent it starts is taken from the
        // application's shadow and built into the WebActivity.
        ActivityNavigator.startWebActivity(Robolectric.setupActivity(Activity.class), url, "邀请", true, source);
        Intent intent = shadowOf(App.getInstance()).getNextStartedActivity();
        return screens.keep(Robolectric.buildActivity(WebActivity.class, intent).setup()).get();
    }

    /** The page's link, as the WebView hands it to the app. */
    private static void pageLinks(WebActivity act, String url) {
        WebView view = (WebView) ((ViewGroup) act.findViewById(R.id.ll_web_contain)).getChildAt(0);
        // Asserts that the client takes over the link, so a link left to the WebView would fail
        // the test here.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
    }

    private Dialog shownDialog(Class<?> type) {
        // Waits until the latest dialog is both of the wanted type and showing, since some sheets
        // appear only after an upload or a reply.
        TestSupport.await(type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the sheet gets drawn
        return ShadowDialog.getLatestDialog();
    }

    /** One image upload in all, before the sheet (link shares) or on the tap (image shares). */
    private void sharesAndFails(Dialog sheet, int button) {
        sheet.findViewById(button).performClick();
        // The sheet closes on the tap itself, before the share result arrives.
        assertFalse(sheet.isShowing());
        TestSupport.await("the share result", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TestSupport.uploads(user.getId()));
    }

    @Test
    public void inviteLinkUploadsTheLogoAndShares() {
        user = TestSupport.login();
        WebActivity act = open("/Invite?id=1", "HOME_INVITE");
        // HOME_INVITE pages hide the toolbar share icon, and the page's own link does the sharing
        // instead.
        assertEquals(View.GONE, act.findViewById(R.id.share).getVisibility());
        pageLinks(act, "http://mall.walkshop.example/Invite?toShare");
        Dialog sheet = shownDialog(UrlShareDialog.class);
        // The logo is uploaded before the link sheet appears.
        assertEquals(1, TestSupport.uploads(user.getId()));
        sharesAndFails(sheet, R.id.share_pool_wechat);
    }

    @Test
    public void stepPosterShowsTodaysFiguresAndShares() throws Exception {
        user = TestSupport.login();
        post("/user/updateRunningStep", "step", "8000");
        post("/user/updateGoldCoin", "amount", "8");
        WebActivity act = open("/Invite?id=" + user.getExhibit_id(), "HOME_INVITE");
        // The poster link is only followed once the activity holds its poster data.
        TestSupport.awaitField(act, "posterData");

        pageLinks(act, "http://mall.walkshop.example/Invite?toPoster");
        Dialog poster = shownDialog(PosterShareDialog.class);
        // The rank is read from the backend's own poster data to serve as the expected value.
        String rank = post("/user/createPoster").getAsJsonObject("posterData").get("rank").getAsString();
        assertEquals("8000", text(poster, R.id.tv_home_today_step));
        // The 8 coins collected show as 8.00 of today's income.
        assertEquals("8.00", text(poster, R.id.tv_home_wege_income_today));
        assertEquals(rank, text(poster, R.id.tv_home_today_step_rank));
        assertEquals(user.getNickname(), text(poster, R.id.tv_home_share_name));
        assertEquals(user.getExhibit_id(), text(poster, R.id.tv_home_my_code_number));
        sharesAndFails(poster, R.id.share_home_wechat);
    }

    @Test
    public void poolPosterShares() {
        user = TestSupport.login();
        WebActivity act = open("/InvitePond?token=x", "BONUS_INVITE");
        pageLinks(act, "http://mall.walkshop.example/InvitePond?toPoster");
        sharesAndFails(shownDialog(PoolShareDialog.class), R.id.share_pool_friend_circle);
    }

    @Test
    public void screenshotOfThePageIsUploadedAndShared() throws Exception {
        user = TestSupport.login();
        WebActivity act = open("/Show?id=1", "WEB_GUIDE");
        // The host's part: on a phone the page has its size and is drawn before its share icon can be tapped.
        View page = ((ViewGroup) act.findViewById(R.id.ll_web_contain)).getChildAt(0);
        page.setRight(320);
        page.setBottom(480);
        page.draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        // With a 320x480 size and one drawing done, the page screenshot has content to upload.
        act.findViewById(R.id.share).performClick();
        sharesAndFails(shownDialog(BrowserShareDialog.class), R.id.share_wechat);
    }

    @Test
    public void inviteLinkFromTheShareIconUploadsTheLogoAndShares() {
        user = TestSupport.login();
        WebActivity act = open("/Invite", "WEB_GUIDE");
        // WEB_GUIDE pages show the share icon, unlike HOME_INVITE pages.
        assertEquals(View.VISIBLE, act.findViewById(R.id.share).getVisibility());
        act.findViewById(R.id.share).performClick();
        Dialog sheet = shownDialog(BrowserShareDialog.class);
        // An invite URL shared from the icon goes out as a link, so its logo is uploaded before
        // the sheet appears, as in the first test.
        assertEquals(1, TestSupport.uploads(user.getId()));
        sharesAndFails(sheet, R.id.share_friend_circle);
    }
}
