/*
 * Builds a form row from the widget_kv_text layout: an optional prefix, a key label, an editable
 * value field and an optional right arrow. The constructor reads the KVTextView XML attributes and
 * applies each one through the public setters, which callers can also use later. Every filter list
 * this class sets on the value field includes the emoji filter. The field also tracks its own
 * focus and passes its clicks on to the row's click listener.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.util.EmojiInputFilter;

/**
 *
 * 带前缀设置的textview
 */

public class KVTextView extends LinearLayout {
    private TextView mPrefixView;
    private TextView mKeyView;
    private EditText mValueEdit;
    private ImageView mArrowView;

    /**
     * True until the value field first gains focus; after that it mirrors the field's focus state.
     */
    private boolean mNotFocused = true;

    public KVTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(inflate(getContext(), R.layout.widget_kv_text, this));
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.KVTextView);
        boolean editable = array.getBoolean(R.styleable.KVTextView_kvEditable, true);
        boolean prefixVisible = array.getBoolean(R.styleable.KVTextView_kvPrefixVisible, false);
        String label = array.getString(R.styleable.KVTextView_kvKey);
        String hint = array.getString(R.styleable.KVTextView_kvHint);
        String textValue = array.getString(R.styleable.KVTextView_kvValue);
        // Without the attribute the length cap is Integer.MAX_VALUE, which in practice doesn't
        // limit input.
        int maxLen = array.getInt(R.styleable.KVTextView_kvMaxLength, Integer.MAX_VALUE);
        // Defaults to the field's current input type from the layout, so leaving out the attribute
        // changes nothing.
        int inputType = array.getInt(R.styleable.KVTextView_kvInputType, mValueEdit.getInputType());
        boolean showArrow = array.getBoolean(R.styleable.KVTextView_kvShowArrow, false);
        array.recycle();

        setEditable(editable);
        setPrefixVisible(prefixVisible);
        setKeyText(label);
        setHintText(hint);
        setValueText(textValue);
        setMaxLen(maxLen);
        setInputType(inputType);
        setShowRightArrow(showArrow);

    }

    public KVTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }


    private void setShowRightArrow(boolean isShowRightArrow) {
        int visiblity = isShowRightArrow ? View.VISIBLE : View.INVISIBLE;
        mArrowView.setVisibility(visiblity);
    }

    private void bindViews(View rootView) {
        mPrefixView = (TextView) rootView.findViewById(R.id.prefix);
        mKeyView = (TextView) rootView.findViewById(R.id.key);
        mValueEdit = (EditText) rootView.findViewById(R.id.value);
        mArrowView = (ImageView) rootView.findViewById(R.id.arrow);
        mValueEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                mNotFocused = !hasFocus;
                if (hasFocus) {
                    // Putting the cursor at the end means new typing is appended to the existing
                    // text.
                    mValueEdit.setSelection(mValueEdit.getText().length());
                }
            }
        });
        mValueEdit.setFilters(new InputFilter[]{new EmojiInputFilter()});
    }

    private void setMaxLen(int value) {
        InputFilter maxFilter = new InputFilter.LengthFilter(value);
        // setFilters replaces the whole list, so the emoji filter set in bindViews has to be added
        // again next to the length filter.
        mValueEdit.setFilters(new InputFilter[]{new EmojiInputFilter(), maxFilter});
    }

    public void setPrefixVisible(boolean prefixVisible) {
        // INVISIBLE keeps the prefix's space in the row, so the key label doesn't move when the
        // prefix is hidden.
        int visiblity = prefixVisible ? View.VISIBLE : View.INVISIBLE;
        mPrefixView.setVisibility(visiblity);
    }

    public void setEditable(boolean editable) {
        // A field that can't take focus can't receive typed input, and turning off long clicks
        // keeps the text selection menu from opening.
        mValueEdit.setFocusable(editable);
        mValueEdit.setLongClickable(editable);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // The edit field would handle its own taps; this passes them to the row's performClick, so
        // tapping the value fires the same listener as tapping the row.
        mValueEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                performClick();
            }
        });
    }

    public void setKeyText(String keyText) {
        mKeyView.setText(keyText);
    }

    public void setValueText(String valueText) {
        mValueEdit.setText(valueText);
    }

    public void setHintText(String hintText) {
        mValueEdit.setHint(hintText);
    }

    public String getValue() {
        // The value is trimmed, so input of only spaces returns an empty string.
        return mValueEdit.getText().toString().trim();
    }

    public EditText getValueEt() {
        return mValueEdit;
    }

    public void setInputType(int inputType) {
        mValueEdit.setInputType(inputType);
    }

    public void setKeyListener(KeyListener keyListener) {
        mValueEdit.setKeyListener(keyListener);
    }

    public void addTextWatcher(TextWatcher watcher) {
        mValueEdit.addTextChangedListener(watcher);
    }

    public boolean isValueUnfocused() {
        return mNotFocused;
    }
}
