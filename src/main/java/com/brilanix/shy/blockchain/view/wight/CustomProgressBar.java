/*
 * Shows a horizontal step bar with a maximum of 3000 and draws a centered caption with the step
 * count over it. setProgress stores the float value in mProgress and passes its truncated int to
 * ProgressBar, and setState stores one of four state codes and redraws. On each draw, onDraw sends
 * the state to drawCenteredText. That method first runs applyState, which sets the paint color and
 * may reset the bar fill. It then builds the caption from mProgress and paints it in the middle of
 * the view.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.util.DisplayUtil;

import java.text.DecimalFormat;

/**
 * 自定义进度条
 */

public class CustomProgressBar extends ProgressBar {

    /**
     * setState expects the codes 101 to 104; any other value, including the initial 0, is drawn as
     * STATE_DEFAULT.
     */
    private static final int STATE_WHITE_A = 102;

    private static final int STATE_WHITE_B = 103;

    private static final int STATE_RESET = 104;

    private static final int STATE_DEFAULT = 101;
    private static final float TEXT_SIZE_SP = 15F;
    private static final float SPACING = 5F;
    private Context mContext;
    private Paint mPaint;
    private int mState;
    private PorterDuffXfermode mXferMode;
    /**
     * Latest float progress; getText builds the caption from this value, not from the truncated
     * int that ProgressBar holds.
     */
    private float mProgress;

    public CustomProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        mContext = context;
        init();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public synchronized void setState(int state) {
        mState = state;
        invalidate();
    }

    /**
     * The int cast truncates while the caption rounds, so 1500.7 sets the fill to 1500 of 3000 but
     * the caption reads 1501.
     */
    public synchronized void setProgress(float progress) {
        super.setProgress((int) progress);
        mProgress = progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The caption is painted after super.onDraw so it sits on top of the bar drawable.
        super.onDraw(canvas);
        switch (mState) {
            case STATE_DEFAULT:
                drawCenteredText(canvas, STATE_DEFAULT, true);
                break;
            case STATE_WHITE_A:
                drawCenteredText(canvas, STATE_WHITE_A, true);
                break;
            case STATE_WHITE_B:
                drawCenteredText(canvas, STATE_WHITE_B, true);
                break;
            case STATE_RESET:
                drawCenteredText(canvas, STATE_RESET, true);
                break;
            default:
                drawCenteredText(canvas, STATE_DEFAULT, true);
                break;
        }
    }

    /**
     * Runs from both constructors and sets the pb_shape_blue drawable, a 0..3000 range and a
     * monospace 15sp text paint; the paint gets its color later, in applyState, before each
     * caption.
     */
    private void init() {
        setIndeterminate(false);
        setIndeterminateDrawable(ContextCompat.getDrawable(mContext,
                android.R.drawable.progress_indeterminate_horizontal));
        setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.pb_shape_blue));
        setMax(3000);
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(DisplayUtil.sp2px(mContext, TEXT_SIZE_SP));
        mPaint.setTypeface(Typeface.MONOSPACE);
        mXferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    private void applyState(int state) {
        switch (state) {
            case STATE_DEFAULT:
                // The int literal 0 resolves to ProgressBar.setProgress(int), not to the float
                // overload in this class, so the fill is cleared while mProgress, and with it the
                // caption, keeps its value.
                setProgress(0);
                mPaint.setColor(Color.WHITE);
                break;
            case STATE_WHITE_A:
            case STATE_WHITE_B:
                mPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case STATE_RESET:
                // A float argument selects this class's overload, which applies mProgress to the
                // fill again after a default-state draw has set it to zero.
                setProgress(mProgress);
                mPaint.setColor(Color.WHITE);
                break;
            default:
                setProgress(0);
                mPaint.setColor(Color.WHITE);
                break;
        }
    }

    private void drawCenteredText(Canvas canvas, int state, boolean draw) {
        applyState(state);

        String text = getText(state);
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        if (draw) {
            // bounds.centerX() is about half the text width, and the 1.1 factor shifts the text a
            // little further left. bounds.centerY() is negative because glyphs sit above the
            // baseline, so subtracting it lowers the baseline to center the glyphs: height 40 with
            // bounds top -15 and bottom 3 gives centerY -6 and baseline 26.
            canvas.drawText(text, (getWidth() / 2) - (bounds.centerX() * 1.1F),
                    (getHeight() / 2) - bounds.centerY(), mPaint);
        }
    }

    /**
     * Every known state yields the same caption, the step label followed by mProgress rounded with
     * no decimals by "#0". An unknown code yields an empty string, but onDraw only passes known
     * codes.
     */
    private String getText(int state) {
        String text;
        switch (state) {
            case STATE_DEFAULT:
                text = "今日步数:" + new DecimalFormat("#0").format(mProgress);
                break;
            case STATE_WHITE_A:
                text = "今日步数:" + new DecimalFormat("#0").format(mProgress);
                break;
            case STATE_WHITE_B:
                text = "今日步数:" + new DecimalFormat("#0").format(mProgress);
                break;
            case STATE_RESET:
                text = "今日步数:" + new DecimalFormat("#0").format(mProgress);
                break;
            default:
                text = "";
                break;
        }
        return text;
    }

    private float computeTextOffset(float imageDim, float baseOffset,
                                    float spacing, boolean offset) {
        float adjustedDimen = DisplayUtil.dip2px(mContext, spacing) + imageDim + (baseOffset * 2);
        if (offset) {
            return (adjustedDimen / 2) - imageDim - spacing;
        } else {
            return (adjustedDimen / 2) - imageDim;
        }
    }
}
