/*
 * Builds a two-column row from the widget_kv_text_2 layout: a left label, a right value with its
 * own hint and gravity, and an arrow. The constructor reads the KVTextView2 XML attributes and
 * applies them through the same setters that callers use later.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;

/**
 * 带左右的文本view的设置
 */

public class KVTextView2 extends LinearLayout {
    private TextView mLeftView;
    private TextView mRightView;
    private ImageView mArrowView;

    public KVTextView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KVTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = inflate(getContext(), R.layout.widget_kv_text_2, this);
        mLeftView = (TextView) rootView.findViewById(R.id.left);
        mRightView = (TextView) rootView.findViewById(R.id.right);
        mArrowView = (ImageView) rootView.findViewById(R.id.arrow);
        // Gravity defaults to 1 (right) and the arrow to visible.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.KVTextView2);
        String leftValue = array.getString(R.styleable.KVTextView2_kv2Left);
        String rightValue = array.getString(R.styleable.KVTextView2_kv2Right);
        String rightHint = array.getString(R.styleable.KVTextView2_kv2RightHint);
        int rightGravity = array.getInt(R.styleable.KVTextView2_kv2RightGravity, 1);
        boolean arrowVisible = array.getBoolean(R.styleable.KVTextView2_kv2ArrowVisible, true);
        array.recycle();

        setLeftText(leftValue);
        setRightGravity(rightGravity);
        setRightHint(rightHint);
        setRightText(rightValue);
        setArrowVisible(arrowVisible);

    }

    public void setRightGravity(int rightGravity) {
        // Only 0 (left) and 1 (right) are handled; any other value leaves the right text's gravity
        // as it was.
        if (rightGravity == 0) {
            mRightView.setGravity(Gravity.LEFT);
        }
        if (rightGravity == 1) {
            mRightView.setGravity(Gravity.RIGHT);
        }

    }

    private void setRightHint(String right_hint) {
        mRightView.setHint(right_hint);
    }

    public void setLeftText(String leftText) {
        mLeftView.setText(leftText);
        // A left label that starts with the phone number prefix turns the right text gray; no
        // other branch sets that color, so the gray stays if the label changes later.
        if (leftText != null && leftText.startsWith("手机号码：")) {
            mRightView.setTextColor(getContext().getResources().getColor(android.R.color.darker_gray));
        }
    }

    public void setRightText(String rightText) {
        mRightView.setText(rightText);
    }

    public void setArrowVisible(boolean arrowVisible) {
        // INVISIBLE keeps the arrow's space, so the right text doesn't move when the arrow is
        // hidden.
        int visiblity = arrowVisible ? View.VISIBLE : View.INVISIBLE;
        mArrowView.setVisibility(visiblity);
    }
}
