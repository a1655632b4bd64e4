// Stand-in for the share library's share result listener (com.mockuai.lib.share.listener.OnShareListener).
package com.mockuai.lib.share.listener;

public interface OnShareListener {

    void onSuccess();

    void onCancel();

    void onFailed();
}
