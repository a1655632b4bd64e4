/*
 * Connects CashFragment to its layout. The constructor finds eight required views, stores them in
 * the fragment's fields and routes clicks on the confirm view to onClick; unbind clears those
 * fields and the listener and may run only once.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class CashFragment_ViewBinding implements Unbinder {
    private CashFragment target;

    private View confirmView;

    @UiThread
    public CashFragment_ViewBinding(final CashFragment target, View source) {
        this.target = target;

        View view;
        target.mImgCashTag = Utils.findRequiredViewAsType(source, R.id.img_cash_tag, "field 'mImgCashTag'", ImageView.class);
        target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
        target.mLlYitaifang = Utils.findRequiredViewAsType(source, R.id.ll_yitaifang, "field 'mLlYitaifang'", LinearLayout.class);
        target.mEtAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'mEtAliAccount'", EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mLlAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'mLlAli'", LinearLayout.class);
        target.mTvNumExplain = Utils.findRequiredViewAsType(source, R.id.tv_num_explain, "field 'mTvNumExplain'", TextView.class);
        // The confirm view has no field in the fragment; it is kept here only so unbind can remove
        // its listener, and onClick takes no view argument.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CashFragment target = this.target;
        // target is nulled right after the check, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgCashTag = null;
        target.mEtNum = null;
        target.mEtAccount = null;
        target.mLlYitaifang = null;
        target.mEtAliAccount = null;
        target.mEtName = null;
        target.mLlAli = null;
        target.mTvNumExplain = null;

        // Detaching the listener drops the view's reference to the fragment, which the listener
        // holds through target.
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
