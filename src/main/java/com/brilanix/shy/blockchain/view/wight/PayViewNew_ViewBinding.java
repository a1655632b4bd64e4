/*
 * ButterKnife binding for PayViewNew: it finds the logo, selector and name children by id, assigns
 * them to the target's fields, and sets those fields back to null on unbind. PayViewNew binds
 * right after inflating widget_pay_view_new, so that layout must contain these ids.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class PayViewNew_ViewBinding implements Unbinder {
    private PayViewNew target;

    @UiThread
    public PayViewNew_ViewBinding(PayViewNew target) {
        this(target, target);
    }

    @UiThread
    public PayViewNew_ViewBinding(PayViewNew target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, makes this throw, with the quoted field
        // description in the message.
        target.logo = Utils.findRequiredViewAsType(source, R.id.pay_logo, "field 'logo'", ImageView.class);
        target.selector = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'selector'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayViewNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw IllegalStateException.
        this.target = null;

        target.logo = null;
        target.selector = null;
        target.name = null;
    }
}
