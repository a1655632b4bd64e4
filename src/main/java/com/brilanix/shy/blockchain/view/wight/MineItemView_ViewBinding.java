/*
 * ButterKnife binding for MineItemView: the constructor finds each child by id in the source view
 * and stores it in the matching package-private field of the target, and unbind sets those fields
 * back to null. When ButterKnife.bind(this) runs in MineItemView, the view itself is the source. A
 * second unbind throws.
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

public class MineItemView_ViewBinding implements Unbinder {
    private MineItemView target;

    @UiThread
    public MineItemView_ViewBinding(MineItemView target) {
        // The one-argument form searches the target view itself.
        this(target, target);
    }

    @UiThread
    public MineItemView_ViewBinding(MineItemView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, with the quoted
        // field description in the message, so every one of these ids must be present in
        // item_view.
        target.mImgMenu = Utils.findRequiredViewAsType(source, R.id.menu_img, "field 'mImgMenu'", ImageView.class);
        target.mTvMenuName = Utils.findRequiredViewAsType(source, R.id.menu_name, "field 'mTvMenuName'", TextView.class);
        target.mTvArrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right_gray, "field 'mTvArrowRight'", TextView.class);
        // The two dividers are plain View fields and need no type check.
        target.mViewLine = Utils.findRequiredView(source, R.id.divider_line, "field 'mViewLine'");
        target.mViewDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mViewDivider'");
        target.mTvRightNoticeNum = Utils.findRequiredViewAsType(source, R.id.right_notice_num, "field 'mTvRightNoticeNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail the check above.
        this.target = null;

        target.mImgMenu = null;
        target.mTvMenuName = null;
        target.mTvArrowRight = null;
        target.mViewLine = null;
        target.mViewDivider = null;
        target.mTvRightNoticeNum = null;
    }
}
