// Stand-in for the share library's sign-in result listener (com.mockuai.lib.share.listener.OnLoginListener).
package com.mockuai.lib.share.listener;

public interface OnLoginListener {

    void onSuccess(String authCode);

    void onCancel();

    void onFailed();
}
