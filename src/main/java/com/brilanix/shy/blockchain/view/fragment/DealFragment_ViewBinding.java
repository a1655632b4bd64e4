/*
 * Attaches the frv_deal view of the given root to DealFragment.mFrvDeal, failing if it is missing
 * or of another type, and sets the field back to null in unbind.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.view.wight.recyclerview.FinalRecyclerView;

public class DealFragment_ViewBinding implements Unbinder {
    private DealFragment target;

    @UiThread
    public DealFragment_ViewBinding(DealFragment target, View source) {
        this.target = target;

        target.mFrvDeal = Utils.findRequiredViewAsType(source, R.id.frv_deal, "field 'mFrvDeal'", FinalRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DealFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrvDeal = null;
    }
}
