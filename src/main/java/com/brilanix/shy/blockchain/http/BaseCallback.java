/*
 * Default failure handling for API calls tied to a screen. Every non-success response or network
 * error hides the loading view of a BaseActivity context and shows a toast. Subclasses need to
 * supply only onData.
 */
package com.brilanix.shy.blockchain.http;

import android.content.Context;

import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

public abstract class BaseCallback<R extends Resp.Payload>
        implements HttpCallback<R> {

    private Context mContext;

    public BaseCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public void onResponse(Resp<R> resp) {
        hideLoading();

        // An invalid refresh token clears the stored user and logs out before the toast. Otherwise
        // the server message is shown, or a generic text when the message is null or empty.
        if (ApiClient.isLoginInvalid(resp.getCode())) {
            UserCenter.setUser(null);
            UserCenter.logout(mContext);

            toast("登录已失效,请重新登录");
        } else if (resp.getMsg() == null || resp.getMsg().length() == 0) {
            toast("服务器开小差咯!~");
        } else {
            toast(resp.getMsg());
        }

    }

    @Override
    public void onError() {
        hideLoading();
        toast("网络连接异常");
    }

    private void toast(String msg) {
        // A null context skips the toast but does not stop the logout steps above.
        if (mContext == null) {
            return;
        }

        ToastImageHelper.showToast(mContext, msg);
    }

    private void hideLoading() {
        // Only a BaseActivity context has its loading view hidden. Other contexts are left as they
        // are.
        if (BaseActivity.class.isInstance(mContext)) {
            ((BaseActivity) mContext).hideLoading();
        }
    }

}
