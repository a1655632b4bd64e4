/*
 * Binds OrderDetailAct's annotated fields to the views with matching ids and routes clicks on six
 * views to its onViewClicked. It keeps each clickable view so unbind can detach it. The
 * one-argument constructor binds against the activity's decor view, so the layout must already be
 * set. unbind reverses all of this once and throws if called again.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilanix.shy.blockchain.R;

public class OrderDetailAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes it the already-cleared marker.
     */
    private OrderDetailAct target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View viewImgBack;
    private View viewTvAdd;
    private View viewLlAddress;
    private View viewTvPayNow;
    private View viewTvMinus;
    private View viewWelfareExp;

    @UiThread
    public OrderDetailAct_ViewBinding(OrderDetailAct target) {
        // Searches the whole window, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailAct_ViewBinding(final OrderDetailAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mTvNoAddress = Utils.findRequiredViewAsType(source, R.id.tv_no_address, "field 'mTvNoAddress'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mImgProductPic = Utils.findRequiredViewAsType(source, R.id.img_product_pic, "field 'mImgProductPic'", ImageView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        target.mOrderDetailWelfare = Utils.findRequiredViewAsType(source, R.id.order_detail_welfare, "field 'mOrderDetailWelfare'", RadioGroup.class);
        // Every clickable view calls the same onViewClicked, which switches on the id of the view
        // passed in as v.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // dispatched, so one quick double tap on pay is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
        viewLlAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_minus, "method 'onViewClicked'");
        viewTvMinus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        viewTvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_now, "method 'onViewClicked'");
        viewTvPayNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_order_detail_welfare_exp, "method 'onViewClicked'");
        viewWelfareExp = view;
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
        // Copied to a local before the field is nulled so the rest of the method can still reach
        // the activity.
        OrderDetailAct target = this.target;
        // A second call fails here instead of clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping references to the views after unbind.
        target.mTvNoAddress = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvAddress = null;
        target.mImgProductPic = null;
        target.mTvPrice = null;
        target.mTvNum = null;
        target.mTvTotalPrice = null;
        target.mOrderDetailWelfare = null;

        // Listeners are removed before the references are dropped, since each listener captures
        // target.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewLlAddress.setOnClickListener(null);
        viewLlAddress = null;
        viewTvMinus.setOnClickListener(null);
        viewTvMinus = null;
        viewTvAdd.setOnClickListener(null);
        viewTvAdd = null;
        viewTvPayNow.setOnClickListener(null);
        viewTvPayNow = null;
        viewWelfareExp.setOnClickListener(null);
        viewWelfareExp = null;
    }
}
