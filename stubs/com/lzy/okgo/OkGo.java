// Stand-in for the OkGo HTTP library's entry point (com.lzy.okgo.OkGo): the app only calls init,
// which keeps the Application; its requests go through OkHttp directly.
package com.lzy.okgo;

import android.app.Application;

public class OkGo {

    private static Application sContext;

    public static void init(Application app) {
        sContext = app;
    }
}
