/*
 * Runs the splash screen's runtime-permission flow for writing external storage, phone state and
 * fine location, which are always requested as one set. requestSplashPermissions starts the app at
 * once when every permission is held; otherwise it either hands the activity a
 * SplashPermissionRequest so a rationale can be shown, or asks the system directly. The system's
 * answer must be forwarded by the activity to onSplashPermissionsResult with the same request
 * code. SplashPermissionRequest lets the rationale UI resume or abandon the request later.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SplashPermissions {
    private static final int PERMISSION_REQUEST_CODE = 0x00;

    /**
     * Every check and request below uses this whole array, so any entry added here also becomes a
     * requirement for startApp.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,};

    private SplashPermissions() {
    }

    static void requestSplashPermissions(SplashActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.startApp();
        } else {
            // PermissionDispatcher's check is true when the system advises explaining any
            // permission in the set, typically after an earlier refusal.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.showPermissionRationale(new SplashPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS, PERMISSION_REQUEST_CODE);
            }
        }
    }

    static void onSplashPermissionsResult(SplashActivity target, int requestCode,
                                          int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // For apps targeting below API 23 the result array is not used; the permissions
                // are checked again directly, and any missing one counts as a denial.
                if (target.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
                    target.onPermissionDenied();
                    return;
                }

                // Every entry must be granted; a single denial routes to onPermissionDenied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startApp();
                } else {
                    target.onPermissionDenied();
                }
                break;
        }
    }

    private static final class SplashPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a rationale dialog that outlives the activity does not keep it alive;
         * both callbacks do nothing once it has been collected.
         */
        private final WeakReference<SplashActivity> weakTarget;

        private SplashPermissionRequest(SplashActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SplashActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            SplashActivity target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied();
        }
    }
}
