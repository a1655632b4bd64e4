/*
 * Keeps the current user in memory and in preferences, and loads it from the server when needed.
 * setUser writes the cache, the persisted object and the stored id together. requestUser sends
 * that stored id and passes the reply through setUser. Login state is read only from the stored
 * token, and logout clears the token and id and then opens the login screen. The enable flags are
 * process-wide switches held here for other code to read.
 */
package com.brilanix.shy.blockchain.constants;

import android.content.Context;
import android.text.TextUtils;

import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.api.req.PostUserReq;
import com.brilanix.shy.blockchain.api.resp.PostUserResp;
import com.brilanix.shy.blockchain.app.App;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.LogUtils;
import com.brilanix.shy.blockchain.util.PreferenceHelper;

public class UserCenter {

    private static final String USER_ID_KEY = "USER_ID";
    private static final String USER_QUALITY_KEY = "USER_QUALITY";
    private static final String ZJ_USER_KEY = "ZJ_USER";
    /**
     * In-memory cache. It is filled only by setUser and cleared by setUser(null) or logout.
     * getUser's fallback to preferences does not put the loaded copy back here.
     */
    private static volatile User user;
    /**
     * These three flags live only in memory and return to true, true and false when the process
     * restarts.
     */
    private static boolean enableLogin = true;
    private static boolean enableRecommend = true;
    private static boolean enableCache = false;

    /**
     * A null callback returns at once and sends no request. A cached user is delivered at once on
     * the calling thread. Otherwise the callback fires later and only if the request succeeds.
     */
    public static void loadUser(UserCallback callback, Context context) {
        if (callback == null) return;

        if (user != null) {
            callback.onUserLoaded(user);
        } else {
            requestUser(callback, context);
        }
    }

    /**
     * Passing null clears the cache and the persisted object but leaves USER_ID as it was. logout
     * is what resets the id to -1.
     */
    public static void setUser(User user) {
        UserCenter.user = user;
        PreferenceHelper.putObject(App.getInstance(), ZJ_USER_KEY, user);
        if (user != null) {
            PreferenceHelper.getInstance(App.getInstance()).getEditor().putInt(USER_ID_KEY, user.getId()).apply();
        }
    }

    /**
     * When the cache is empty, this reads the persisted object on every call, and it returns null
     * if nothing was stored.
     */
    public static User getUser() {
        if (user != null) return user;
        return PreferenceHelper.getObject(App.getInstance(), ZJ_USER_KEY, User.class);
    }

    public static void setEnableLogin(boolean enableLogin) {
        UserCenter.enableLogin = enableLogin;
    }

    public static void setEnableRecommend(boolean enableRecommend) {
        UserCenter.enableRecommend = enableRecommend;
    }

    public static void setEnableCache(boolean enableCache) {
        UserCenter.enableCache = enableCache;
    }

    public static boolean isEnableCache() {
        return enableCache;
    }

    public static boolean isEnableRecommend() {
        return enableRecommend;
    }

    public static boolean isEnableLogin() {
        return enableLogin;
    }

    /**
     * Returns -1 when no user was ever stored or after logout has reset it.
     */
    public static int getUserId() {
        return PreferenceHelper.getInstance(App.getInstance()).getDefaultPreferences().getInt(USER_ID_KEY, -1);
    }

    public static int getUserQuality() {
        return PreferenceHelper.getInstance(App.getInstance()).getDefaultPreferences().getInt(USER_QUALITY_KEY, -1);
    }

    public static void setUserQuality(int quality) {
        PreferenceHelper.getInstance(App.getInstance()).getEditor().putInt(USER_QUALITY_KEY, quality).apply();
    }

    public static void refreshUser(Context context) {
        requestUser(null, context);
    }

    /**
     * Sends the stored user id, which is -1 when none is saved. A failed request or an error code
     * never reaches the callback, because BaseCallback handles those by showing a toast, or by
     * logging out when the login is no longer valid.
     */
    public static void requestUser(final UserCallback callback, Context context) {
        PostUserReq req = new PostUserReq();
        req.setUserid(getUserId());
        ApiClient.request(req, new BaseCallback<PostUserResp>(context) {
            @Override
            public void onData(PostUserResp data) {
                setUser(data.getUser());

                if (callback != null) {
                    // Passes the static field, which setUser has just set to the returned user.
                    callback.onUserLoaded(user);
                }
            }
        });
    }

    /**
     * Only a non-empty token counts as logged in. The stored user and id are not checked.
     */
    public static boolean isLoggedIn(Context context) {

        String token = PreferenceHelper.getInstance(context).getDefaultPreferences().getString(SpKeys.TOKEN_KEY, "");

        return !TextUtils.isEmpty(token);
    }

    /**
     * Blanks the token so isLoggedIn returns false, and resets the id to -1. If a
     * NullPointerException occurs, for example from a null context, the steps after it are skipped
     * and only a debug line is logged.
     */
    public static void logout(Context context) {

        try {
            PreferenceHelper.getInstance(context).getEditor()
                    .putString(SpKeys.TOKEN_KEY, "")
                    .putInt(USER_ID_KEY, -1)
                    .apply();

            UserCenter.user = null;

            ActivityNavigator.startLoginActivity(context);
        } catch (NullPointerException e) {
            LogUtils.debug("UserCenter", "未清除用户信息");
        }
    }

    public interface UserCallback {
        void onUserLoaded(User user);
    }

}
