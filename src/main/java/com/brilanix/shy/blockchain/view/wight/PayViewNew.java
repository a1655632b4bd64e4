/*
 * A selectable payment option row. The constructor reads the pay type from XML through
 * PayTypeNew.fromType, inflates widget_pay_view_new, binds the logo, selector and name, and then
 * shows that type's logo and name. Tapping a row that is unselected and enabled tells the listener
 * its pay type and marks the row selected. The selected state is passed on to the selector image,
 * and setEnable blocks selection through the selector's enabled state.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.constants.PayTypeNew;

public class PayViewNew extends RelativeLayout {
    @BindView(R.id.pay_logo)
    ImageView logo;
    @BindView(R.id.select_img)
    ImageView selector;
    @BindView(R.id.pay_name)
    TextView name;
    private PayTypeNew payType;
    private OnPayTypeSelectListener selectListener;

    public PayViewNew(Context context) {
        this(context, null);
    }

    public PayViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PayViewNew);
        // Without the pay type attribute WE_CHAT is used.
        payType = PayTypeNew.fromType(array.getInt(R.styleable.PayViewNew_payType, PayTypeNew.WE_CHAT.type()));
        array.recycle();
        View.inflate(getContext(), R.layout.widget_pay_view_new, this);
        ButterKnife.bind(this);
        // In the layout editor init is skipped, so the logo and name keep what the layout gives
        // them.
        if (!isInEditMode()) {
            init();
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when the row is already selected, when no listener is set, or
                // when setEnable(false) has disabled the selector. The row never deselects itself;
                // that is left to callers of setSelected(false).
                if (!isSelected() && selectListener != null && selector.isEnabled()) {
                    selectListener.onPayTypeSelected(payType);
                    setSelected(true);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    private void init() {
        logo.setImageResource(payType.logoResId());
        name.setText(payType.payName());
    }

    public PayTypeNew getPayType() {
        return payType;
    }

    /**
     * Only the children are disabled; the row stays clickable, and the click handler checks
     * selector.isEnabled() instead.
     */
    public void setEnable(boolean enable) {
        logo.setEnabled(enable);
        name.setEnabled(enable);
        selector.setEnabled(enable);
    }

    /**
     * Appends a balance to the pay name, so a value of "12.50" shows the name followed by
     * "(剩余:￥12.50)".
     */
    public void setText(String value){
        name.setText(payType.payName()+"(剩余:￥"+value+")");
    }

    /**
     * Overridden so the selector image always follows the row's own selected state.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        selector.setSelected(selected);
    }

    public interface OnPayTypeSelectListener {
        void onPayTypeSelected(PayTypeNew payType);
    }

    public OnPayTypeSelectListener getOnPayTypeSelectListener() {
        return selectListener;
    }

    public void setOnPayTypeSelectListener(OnPayTypeSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
