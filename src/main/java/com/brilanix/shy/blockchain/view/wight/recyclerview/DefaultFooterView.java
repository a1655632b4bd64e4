/*
 * Footer row for the load-more list: a full-width strip 35dp high that inflates a progress bar and
 * a message text, and maps each FooterView state onto their visibility and text. It starts in the
 * COMPLETE state, so it stays hidden until a load begins.
 */
package com.brilanix.shy.blockchain.view.wight.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;

public class DefaultFooterView extends LinearLayout implements FooterView {

    private ProgressBar progressBar;
    private TextView messageView;

    public DefaultFooterView(Context context) {
        this(context, null);
    }

    public DefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // RecyclerView layout params are set because this view is handed to the list directly as
        // an item; 35dp becomes pixels through the display density and the cast truncates, e.g. 35
        // * 2.75 = 96.25 gives 96 px.
        setLayoutParams(new RecyclerView.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics())));
        View footerView = inflate(getContext(), R.layout.widget_load_more_footer, this);
        progressBar = (ProgressBar) footerView.findViewById(R.id.progress_bar);
        messageView = (TextView) footerView.findViewById(R.id.message);
        setState(State.STATE_COMPLETE);
    }

    @Override
    public void setState(State state) {
        // The spinner shows only while LOADING; in COMPLETE the whole footer is GONE, so its empty
        // text is never seen, and NO_MORE shows the message without a spinner.
        progressBar.setVisibility(state == State.STATE_LOADING ? VISIBLE : GONE);
        if(state == State.STATE_LOADING) messageView.setText("正在加载...");
            if(state == State.STATE_COMPLETE) messageView.setText("");
                if(state == State.STATE_NO_MORE) messageView.setText("没有更多数据了");
                    setVisibility(state == State.STATE_COMPLETE ? GONE : VISIBLE);
    }
}
