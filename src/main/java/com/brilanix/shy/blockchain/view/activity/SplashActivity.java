/*
 * A starting screen that asks for storage, phone state and fine location permissions. Once they
 * are granted, it may open the main screen or the login screen after a 2000 ms delay. The
 * annotated callbacks are reached through SplashPermissions: initView starts the request and
 * onRequestPermissionsResult feeds the results back. The chosen navigation is posted to a
 * main-thread handler instead of run at once.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.util.ActivityNavigator;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The annotated methods below are driven through SplashPermissions, so their permission lists
 * must stay the same as its PERMISSIONS.
 */
@RuntimePermissions
public class SplashActivity extends BaseActivity {


    /**
     * Bound to the main looper, so the delayed runnables run on the UI thread and can start
     * activities.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initView() {
        SplashPermissions.requestSplashPermissions(this);
    }

    @NeedsPermission(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION})
    void startApp() {
        // finish() does not end this method, so the navigation below is still scheduled, until
        // onDestroy drops it.
        if (UserCenter.isEnableCache()) {
            finish();
        }
        // Logged in opens the main screen only when recommend is enabled; logged out opens the
        // login screen only when login is enabled. With the matching flag off, nothing is
        // scheduled here.
        if (UserCenter.isLoggedIn(this)) {
            if (UserCenter.isEnableRecommend()){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityNavigator.startMainActivity(SplashActivity.this);
                        // Finishing after the start keeps the splash off the back stack.
                        finish();
                    }
                }, 2000);
            }
        } else {
            if (UserCenter.isEnableLogin()){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityNavigator.startLoginActivity(SplashActivity.this);
                        finish();
                    }
                }, 2000);
            }
        }
    }

    @OnShowRationale(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION})
    void showPermissionRationale(final PermissionRequest request) {
        // Agree calls proceed, which asks for the permissions again; refuse calls cancel, which
        // ends the request without a grant.
        new AlertDialog.Builder(this)
                .setMessage("运行程序需要开启存储权限哦~")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied(value = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION})
    void onPermissionDenied() {
        // Denial closes the splash with a toast pointing to system settings, and no next screen is
        // opened.
        Toast.makeText(this, "请在设置中开启权限", Toast.LENGTH_SHORT).show();
        finish();
    }

    @OnNeverAskAgain({})
    void onPermissionNeverAskAgain() {
        Toast.makeText(this, "请在设置中开启权限", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the request code and grant results so SplashPermissions can pick the granted or
        // denied callback.
        SplashPermissions.onSplashPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // A splash left before its delay ends opens no next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }
}
