/*
 * Binds UnlockActivity's annotated view fields by looking up each id inside a source view, the
 * window's decor view by default, and wires the back arrow to onViewClicked through a debouncing
 * click listener. unbind undoes this by nulling every bound field and detaching the click
 * listener, and it can run only once per binding.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class UnlockActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private UnlockActivity target;

    /**
     * Kept so unbind can detach the listener it set.
     */
    private View imgBackView;

    @UiThread
    public UnlockActivity_ViewBinding(UnlockActivity target) {
        // Searches the whole window, so the activity's content view must already be inflated when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UnlockActivity_ViewBinding(final UnlockActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the id is missing from source; the quoted string names the
        // field for that error, and the class argument sets the cast type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
        target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        target.mTvNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_num_title, "field 'mTvNumTitle'", TextView.class);
        target.mTvExchNum = Utils.findRequiredViewAsType(source, R.id.tv_exch_num, "field 'mTvExchNum'", TextView.class);
        target.mTvExchMoney = Utils.findRequiredViewAsType(source, R.id.tv_exch_money, "field 'mTvExchMoney'", TextView.class);
        target.mEditExchNumber = Utils.findRequiredViewAsType(source, R.id.edit_exch_number, "field 'mEditExchNumber'", EditText.class);
        target.mEditExchMoney = Utils.findRequiredViewAsType(source, R.id.edit_exch_money, "field 'mEditExchMoney'", EditText.class);
        target.mLlExchTips = Utils.findRequiredViewAsType(source, R.id.ll_exch_tips, "field 'mLlExchTips'", LinearLayout.class);
        target.mLlExchOld = Utils.findRequiredViewAsType(source, R.id.ll_exch_old, "field 'mLlExchOld'", LinearLayout.class);
        target.mLlExchNew = Utils.findRequiredViewAsType(source, R.id.ll_exch_new, "field 'mLlExchNew'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        // The debouncing listener ignores repeat taps that arrive right after a handled one, so a
        // quick double tap calls onViewClicked and finish() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnlockActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvNum = null;
        target.mTvType = null;
        target.mTvLimit = null;
        target.mEtNum = null;
        target.mTvConfirm = null;
        target.mTvNumTitle = null;
        target.mTvExchNum = null;
        target.mTvExchMoney = null;
        target.mEditExchNumber = null;
        target.mEditExchMoney = null;
        target.mLlExchTips = null;
        target.mLlExchOld = null;
        target.mLlExchNew = null;

        // Removing the listener drops the anonymous listener's reference to the activity along
        // with the stored view.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
