// Stand-in for the share library's factory (com.mockuai.lib.share.factory.PlatformFactory): WeChat
// share and sign-in are not rebuilt and there is no WeChat client here, so every share and sign-in
// shows a plain message and reports failure through the given listener on the main thread.
package com.mockuai.lib.share.factory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mockuai.lib.share.constant.Platform;
import com.mockuai.lib.share.listener.OnLoginListener;
import com.mockuai.lib.share.listener.OnShareListener;
import com.mockuai.lib.share.model.ShareContent;

public class PlatformFactory {

    private static final String NO_WECHAT = "没有微信客户端";

    public static Share createShare(Context context, Platform platform) {
        return new Share(context);
    }

    public static Login createLogin(Context context, Platform platform) {
        return new Login(context);
    }

    public static class Share {

        private final Context mContext;

        Share(Context context) {
            mContext = context.getApplicationContext();
        }

        public void share(ShareContent content, final OnShareListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, NO_WECHAT, Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            });
        }
    }

    public static class Login {

        private final Context mContext;

        Login(Context context) {
            mContext = context.getApplicationContext();
        }

        public void login(final OnLoginListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, NO_WECHAT, Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            });
        }
    }
}
