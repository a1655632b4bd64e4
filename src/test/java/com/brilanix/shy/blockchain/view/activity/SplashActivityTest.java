/*
 * Launches the splash screen and lets 2100 ms of main-looper time pass for its delayed work. It
 * then reads the next activity the app started. With permissions granted, that activity depends
 * only on whether a token is stored. Without them, the splash first starts the permission request,
 * then moves on once the result is delivered.
 */
package com.brilanix.shy.blockchain.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.brilanix.shy.blockchain.TestSupport;
import com.brilanix.shy.blockchain.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Granting the three permissions before launch means the splash asks for nothing and goes
     * straight to its next screen.
     */
    private Intent startSplash(boolean grant) {
        Application app = App.getInstance();
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // 2100 ms lets delayed work scheduled within that window run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensLoginWithoutTokenAndMainWithOne() {
        // The backend is touched but no user logs in, so no token is stored and the splash must
        // pick the login screen.
        TestSupport.backend();
        Intent next = startSplash(true);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        TestSupport.login();
        // A second splash after logging in must pick the main screen.
        next = startSplash(true);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void asksForPermissionsBeforeGoingOn() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Without grants, the request appears as an activity started with the REQUEST_PERMISSIONS
        // action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(App.getInstance()).getNextStartedActivity().getAction());
        // Nothing else is started yet, so the splash waits for the answer.
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());
        String[] asked = shadowOf(splash.get()).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.READ_PHONE_STATE));

        shadowOf(App.getInstance()).grantPermissions(asked);
        // Each 0 is `PERMISSION_GRANTED`, one per permission asked, delivered under request code
        // 0.
        splash.get().onRequestPermissionsResult(0, asked, new int[]{0, 0, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // No user logged in during this test, so the splash moves on to login.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
