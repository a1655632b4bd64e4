// Stand-in for the share library's factory (com.mockuai.lib.share.factory.PlatformFactory): WeChat
// share and sign-in are not rebuilt and there is no WeChat client here, so every share and sign-in
// reports failure through the given listener on the main thread.
package com.mockuai.lib.share.factory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mockuai.lib.share.constant.Platform;
import com.mockuai.lib.share.listener.OnLoginListener;
import com.mockuai.lib.share.listener.OnShareListener;
import com.mockuai.lib.share.model.ShareContent;

public class PlatformFactory {

    public static Share createShare(Context context, Platform platform) {
        return new Share();
    }

    public static Login createLogin(Context context, Platform platform) {
        return new Login();
    }

    public static class Share {

        public void share(ShareContent content, final OnShareListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            });
        }
    }

    public static class Login {

        public void login(final OnLoginListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            });
        }
    }
}
