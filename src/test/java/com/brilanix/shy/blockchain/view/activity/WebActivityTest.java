/*
 * Drives WebActivity under Robolectric. Each test builds the activity from an Intent that carries
 * the URL, title, app-URL flag and source extras. It then reads the title view, the WebView's last
 * loaded URL and the share icon, or feeds links to the WebView's client to see which links the
 * activity takes over and what it starts. The WebView is the container layout's first child, and
 * each link check drains the main looper so that any start or finish the link causes is visible to
 * the assertions.
 */
package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Logs in before each test, because every test here builds WebActivity right afterwards.
     */
    @Before
    public void logIn() {
        TestSupport.login();
    }

    private static WebActivity open(String url, String title, boolean isAppUrl, String source) {
        Intent intent = new Intent(App.getInstance(), WebActivity.class)
                .putExtra(WebActivity.EXTRA_URL, url).putExtra(WebActivity.KEY_TITLE, title)
                .putExtra(WebActivity.EXTRA_IS_APPURL, isAppUrl).putExtra(WebActivity.EXTRA_SOURCES, source);
        // setup() takes the activity through create, start and resume, so by the time this returns
        // the WebView exists and has been asked to load its URL.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static WebView webView(WebActivity web) {
        // Depends on the WebView being the container's child at index 0; if the layout put another
        // view first, this cast would fail.
        return (WebView) ((LinearLayout) web.findViewById(R.id.ll_web_contain)).getChildAt(0);
    }

    /** What the page's link does: true when the app takes it over. */
    private static boolean follow(WebActivity web, String link) {
        WebView view = webView(web);
        WebViewClient client = shadowOf(view).getWebViewClient();
        boolean handled = client.shouldOverrideUrlLoading(view, link);
        // Idling the main looper runs whatever the client posted, such as starting another
        // activity or finishing this one, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void loadsAppPagesUnderTheMallHostAndOtherPagesAsGiven() {
        WebActivity help = open("/Help", "帮助", true, "MINE_HELP");
        assertEquals("帮助", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        // With the app-URL flag set, the relative '/Help' is loaded under the mall host as the
        // full address asserted here, and the share icon stays hidden for this source.
        assertEquals("http://mall.walkshop.example/Help", shadowOf(webView(help)).getLastLoadedUrl());
        assertEquals(View.GONE, help.findViewById(R.id.share).getVisibility());

        // With the flag false, the URL is loaded unchanged, and a link on that page is left to the
        // WebView.
        WebActivity update = open("https://update.example/app", "版本更新", false, "CHECK_UPGRADE");
        assertEquals("https://update.example/app", shadowOf(webView(update)).getLastLoadedUrl());
        assertFalse(follow(update, "https://update.example/app/notes"));
    }

    @Test
    public void pageLinksOpenTheShopAndTheInvitePage() {
        WebActivity guide = open("/Strategy", "攻略", true, "HOME_GUIDE");
        // The androidProductList query opens the product list while the guide page stays open.
        assertTrue(follow(guide, "http://mall.walkshop.example/Strategy?androidProductList"));
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(ProductListAct.class.getName(), next.getComponent().getClassName());
        assertFalse(guide.isFinishing());

        assertTrue(follow(guide, "http://mall.walkshop.example/Strategy?androidInvite"));
        next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // The androidInvite query starts a new WebActivity on the relative invite path, and the
        // guide page finishes itself.
        assertEquals("/Invite", next.getStringExtra(WebActivity.EXTRA_URL));
        assertEquals("邀请", next.getStringExtra(WebActivity.KEY_TITLE));
        assertTrue(guide.isFinishing());
    }
}
