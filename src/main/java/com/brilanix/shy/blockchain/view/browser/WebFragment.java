/*
 * Shows a web page in a fragment: newInstance stores a path in the arguments, initView reads it,
 * builds a WebView and loads the path under a fixed host, and onDestroyView tears that WebView
 * down.
 */
package com.brilanix.shy.blockchain.view.browser;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseFragment;

public class WebFragment extends BaseFragment {
    private static final String ARG_KEY_PATH = "KEY_PATH";
    @BindView(R.id.ll_web_contain)
    LinearLayout mLLWebContain;
    private WebView mWebView;

    private String path;

    public static WebFragment newInstance(String path) {
        final Bundle args = new Bundle();
        args.putString(ARG_KEY_PATH, path);
        final WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 销毁 WebView，防止内存泄漏
     *
     * @param container 容器
     */
    public void destroyWebView(ViewGroup container, WebView webView) {
        if (container != null) {
            container.removeAllViews();
        }
        if (webView != null) {
            // 停止加载
            webView.stopLoading();
            // 移除所有子View
            webView.removeAllViews();
            // 停止webview中的所有活动, 包括视频,音频
            webView.onPause();
            // 销毁WebView
            webView.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyWebView(mLLWebContain, mWebView);
        mWebView = null;
    }

    @Override
    public void initView() {
        path = getArguments().getString(ARG_KEY_PATH);
        if (getContext() != null) {
            // The application context keeps the WebView off the activity; without a context
            // mWebView stays null and teardown skips it.
            mWebView = new WebView(getContext().getApplicationContext());
            mLLWebContain.addView(mWebView);
            // The path is joined with no separator, so it should begin with a slash.
            mWebView.loadUrl("http://store.example" + path);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.frag_point_rule;
    }
}
