// Stand-in for the OkGo HTTP library's entry point (com.lzy.okgo.OkGo): the app only calls init,
// which keeps nothing; its requests go through OkHttp directly.
package com.lzy.okgo;

import android.app.Application;

public class OkGo {

    public static void init(Application app) {
    }
}
