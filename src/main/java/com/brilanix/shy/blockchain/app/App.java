/*
 * Application that records itself in a static field on creation, so getInstance returns null until
 * onCreate has run.
 */
package com.brilanix.shy.blockchain.app;

import android.app.Application;

import com.brilanix.shy.blockchain.http.HttpManager;
import com.brilanix.shy.blockchain.http.TokenParamsInterceptor;

public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before HttpManager.init so anything reached from init that calls getInstance already
        // sees this instance.
        instance = this;
        // Installs the token interceptor for every request and initialises OkGo.
        HttpManager.init(this, new TokenParamsInterceptor(this));
    }
}
