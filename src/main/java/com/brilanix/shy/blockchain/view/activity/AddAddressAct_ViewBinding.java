/*
 * Binds the address form's views into AddAddressAct's fields and routes clicks on five of them to
 * onViewClicked. The constructor finds each required view in the given root and casts it to the
 * field's type. Each clickable view gets a debounced listener that passes the clicked view on.
 * unbind reverses both steps by nulling the activity's fields and removing each listener, so the
 * activity must not use its bound fields afterwards.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.view.wight.KVTextView;
import com.brilanix.shy.blockchain.view.wight.KVTextView2;

public class AddAddressAct_ViewBinding implements Unbinder {
    private AddAddressAct target;

    /**
     * These are the views that carry listeners, kept so unbind can detach them; the two field-only
     * views are not kept here.
     */
    private View nameView;
    private View phoneView;
    private View addressView;
    private View imgBackView;
    private View confirmView;

    @UiThread
    public AddAddressAct_ViewBinding(AddAddressAct target) {
        // Uses the window's decor view as the root, so this constructor must run after the content
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressAct_ViewBinding(final AddAddressAct target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener, and a missing id throws here with a
        // message naming both.
        view = Utils.findRequiredView(source, R.id.kv_name, "field 'mKvName' and method 'onViewClicked'");
        // The cast checks the view against KVTextView and throws if the layout holds a different
        // type under this id.
        target.mKvName = Utils.castView(view, R.id.kv_name, "field 'mKvName'", KVTextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kv_phone, "field 'mKvPhone' and method 'onViewClicked'");
        target.mKvPhone = Utils.castView(view, R.id.kv_phone, "field 'mKvPhone'", KVTextView.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.kv_address, "field 'mKvAddress' and method 'onViewClicked'");
        target.mKvAddress = Utils.castView(view, R.id.kv_address, "field 'mKvAddress'", KVTextView2.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views are bound as fields only and get no click listener.
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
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
        // target is read into a local first so the activity's fields can still be cleared after
        // this.target is set to null.
        AddAddressAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these stops the activity from keeping references to the views of its layout.
        target.mKvName = null;
        target.mKvPhone = null;
        target.mKvAddress = null;
        target.mEtAddress = null;
        target.mLlAddress = null;

        // Each listener is removed before its reference is dropped, because the view could
        // otherwise still call into the activity.
        nameView.setOnClickListener(null);
        nameView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
