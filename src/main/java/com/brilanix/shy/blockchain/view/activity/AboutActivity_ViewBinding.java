/*
 * Connects the four clickable views of the about screen to AboutActivity.onViewClicked, and undoes
 * this on unbind. The constructor looks up each view by id in the given root, keeps it in a field
 * and sets a debounced listener on it. unbind removes those listeners and drops the references so
 * the activity and its views are no longer held here.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * These are kept only so unbind can remove the listener from the same view objects.
     */
    private View imgBackView;
    private View llWeChatView;
    private View llPublicAccountView;
    private View llOfficialWebView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no root given, lookups start from the window's decor view, so the activity's layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws here, so every one of the four views must be present in the layout.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        // The clicked view is passed through unchanged, so onViewClicked tells the rows apart by
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_we_chat, "method 'onViewClicked'");
        llWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_public_account, "method 'onViewClicked'");
        llPublicAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_official_web, "method 'onViewClicked'");
        llOfficialWebView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of acting on views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
        llWeChatView.setOnClickListener(null);
        llWeChatView = null;
        llPublicAccountView.setOnClickListener(null);
        llPublicAccountView = null;
        llOfficialWebView.setOnClickListener(null);
        llOfficialWebView = null;
    }
}
