/*
 * Draws a thin rounded progress bar with a floating label above its fill; the label is a rounded
 * box with a small downward triangle and centered text. Progress is a percentage of mWidth, so 25
 * on a 400 px wide view fills 100 px. The Animated setters store the target and text and then run
 * a linear one-second animation from 0. On each frame the animation moves the fill, moves the
 * label while it fits, notifies any ProgressListener and redraws. The Immediate setters set the
 * fill and the label text at once.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brilanix.shy.blockchain.R;

import java.text.DecimalFormat;

public class HorizontalProgressBar extends View {
    private Paint mBgPaint;
    private Paint mProgressPaint;
    private Paint mThumbPaint;
    private Paint mTextPaint;

    /**
     * mWidth is set only when the width spec is EXACTLY; until that happens it is 0, which keeps
     * the fill at 0 px.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Target percentage from the last setter call; the animation runs from 0 up to this value.
     */
    private float mProgress;
    /**
     * Text the animation puts on the label; mDisplayText is what onDraw actually paints.
     */
    private String mText;

    /**
     * Pixel sizes converted once in init. The label area spans y 0 to mTextAreaHeight at the top,
     * and the bar starts mBarTop below it.
     */
    private int mBgStroke;
    private int mSpacing;
    private int mTextAreaHeight;
    private int mThumbWidth;
    private int mLineWidth;
    private int mArrowHeight;
    private int mCornerRadius;
    private int mTextSizePx;
    private int mBarTop;
    private int mBarHeight;

    /**
     * Height used for wrap-content: 15 + 1 + 3 + 5 + 8 = 32dp, summed from pixel values that were
     * each truncated.
     */
    private int mTotalHeight;

    private ValueAnimator mAnimator;

    /**
     * Animation length in ms; the animation is linear, so the fill moves at a constant rate.
     */
    private int duration = 1000;
    private int startDelay = 100;

    private Path path = new Path();
    private Rect mTextBounds = new Rect();
    private String mDisplayText = "0";
    /**
     * The background is white at half opacity (alpha 0x80); the fill, label box and arrow are
     * opaque white.
     */
    private int bgColor = 0x80ffffff;
    private int mProgressColor = 0xffffffff;
    /**
     * Left edge of the label box; only the animation listener changes it.
     */
    private float mThumbX;
    /**
     * Right edge of the fill in pixels.
     */
    private float mProgressX;
    private RectF rectF = new RectF();
    private RectF mBgRect = new RectF();
    private RectF mProgressRect = new RectF();

    private ProgressListener mListener;

    public HorizontalProgressBar(Context context) {
        super(context);

        // Sizes must be computed before the paints, because the paints take mBgStroke and
        // mTextSizePx.
        init();
        initPaints();
    }

    public HorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
        initPaints();
    }

    private void init() {
        mBgStroke = dpToPx(5);
        mSpacing = dpToPx(3);
        mTextAreaHeight = dpToPx(15);
        mThumbWidth = dpToPx(30);
        mLineWidth = dpToPx(1);
        mArrowHeight = dpToPx(3);
        mCornerRadius = dpToPx(3);
        mTextSizePx = spToPx(9);
        mBarTop = dpToPx(8);
        mBarHeight = dpToPx(5);
        mTotalHeight = mTextAreaHeight + mLineWidth + mArrowHeight + mBgStroke + mBarTop;
    }

    private void initPaints() {

        mBgPaint = createPaint(mBgStroke, bgColor, Paint.Style.FILL);
        mProgressPaint = createPaint(mBgStroke, mProgressColor, Paint.Style.FILL);
        mThumbPaint = createPaint(mLineWidth, mProgressColor, Paint.Style.FILL);
        initTextPaint();
    }


    private void initTextPaint() {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(mTextSizePx);
        mTextPaint.setColor(getResources().getColor(R.color.blue_2d3496));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);
    }

    private Paint createPaint(int strokeWidth, int color, Paint.Style style) {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(style);
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(resolveWidth(widthSpecMode, widthSpecSize),
                resolveHeight(heightSpecMode, heightSpecSize));
    }

    /**
     * AT_MOST and UNSPECIFIED keep whatever mWidth holds: the size from an earlier EXACTLY pass,
     * or 0.
     */
    private int resolveWidth(int widthSpecMode, int widthSpecSize) {
        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.EXACTLY:
                mWidth = widthSpecSize;
                break;
        }
        return mWidth;
    }

    /**
     * Wrap-content and unspecified heights use the fixed mTotalHeight and ignore the size offered.
     */
    private int resolveHeight(int heightSpecMode, int heightSpecSize) {
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                mHeight = mTotalHeight;
                break;
            case MeasureSpec.EXACTLY:
                mHeight = heightSpecSize;
                break;
        }
        return mHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order of these calls matters: the fill covers the background, and the text is
        // painted over the label box.
        drawBackground(canvas);
        drawProgressBar(canvas);
        drawContent(canvas);
        drawLabel(canvas, mDisplayText);
    }

    private void drawBackground(Canvas canvas) {
        mBgRect.left = 0;
        // Both bar rectangles share this top and mBarHeight, so the fill lies exactly over the
        // background.
        mBgRect.top = mTextAreaHeight + mBarTop;
        mBgRect.right = getMeasuredWidth();
        mBgRect.bottom = mBgRect.top + mBarHeight;
        canvas.drawRoundRect(mBgRect, mCornerRadius, mCornerRadius, mBgPaint);
    }

    private void drawProgressBar(Canvas canvas) {
        mProgressRect.left = 0;
        mProgressRect.top = mTextAreaHeight + mBarTop;
        // The fill width comes straight from mProgressX; at 0 the rounded rectangle is empty.
        mProgressRect.right = mProgressX;
        mProgressRect.bottom = mProgressRect.top + mBarHeight;
        canvas.drawRoundRect(mProgressRect, mCornerRadius, mCornerRadius, mProgressPaint);
    }


    private void drawContent(Canvas canvas) {
        drawThumbRect(canvas);
        drawArrow(canvas);
    }

    private void drawThumbRect(Canvas canvas) {
        rectF.set(mThumbX, 0, mThumbX + mThumbWidth, mTextAreaHeight);
        canvas.drawRoundRect(rectF, mCornerRadius, mCornerRadius, mThumbPaint);
    }

    private void drawArrow(Canvas canvas) {
        // Builds a triangle centered under the label box with its point mArrowHeight below the
        // box. For a 60 px box at mThumbX 100 with a 6 px arrow, the points are (124, top), (130,
        // top+6) and (136, top); FILL style closes the open path.
        path.moveTo((mThumbWidth / 2 - mArrowHeight) + mThumbX, mTextAreaHeight);
        path.lineTo((mThumbWidth / 2) + mThumbX, mTextAreaHeight + mArrowHeight);
        path.lineTo(mThumbWidth / 2 + mArrowHeight + mThumbX, mTextAreaHeight);
        canvas.drawPath(path, mThumbPaint);
        // The path is reset after drawing so the shared path doesn't collect one triangle per
        // frame.
        path.reset();
    }


    private void drawLabel(Canvas canvas, String label) {
        mTextBounds.left = (int) mThumbX;
        mTextBounds.top = 0;
        mTextBounds.right = (int) (mThumbX + mThumbWidth);
        mTextBounds.bottom = mTextAreaHeight;
        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
        // Centers the text vertically: with the box from 0 to 30 and font top -25, bottom 7, the
        // baseline is (30 + 0 - 7 + 25) / 2 = 24.
        int baseline = (mTextBounds.bottom + mTextBounds.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        canvas.drawText(label, mTextBounds.centerX(), baseline, mTextPaint);
    }



    private void startProgressAnimation() {
        // Each call builds a new animator that starts at 0, so the bar refills from empty rather
        // than from its current fill.
        mAnimator = ValueAnimator.ofFloat(0f, mProgress);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float val = (float) animator.getAnimatedValue();
                // The animated path shows mText: the given text, or the integer part of the
                // target from setProgressAnimated.
                mDisplayText = mText;
                mProgressX = (mWidth * val) / 100;

                if (mListener != null) {
                    mListener.onProgressChanged(val);
                }

                // The label follows the fill only while it can be centered on the fill without
                // leaving the view. With a 60 px box on a 400 px view it follows between 30 and
                // 370 px and otherwise stays where it last stopped.
                if (mProgressX >= mThumbWidth / 2
                        && mProgressX <= mWidth - mThumbWidth / 2) {
                    mThumbX = mProgressX - mThumbWidth / 2;
                }
                invalidate();
            }
        });
        mAnimator.start();
    }



    public HorizontalProgressBar setProgressAnimated(float progress) {
        mProgress = progress;
        // The label text is the integer part of the target, so 75.8 becomes "75".
        mText = formatInteger(truncateToInt(progress));
        startProgressAnimation();
        return this;
    }


    public HorizontalProgressBar setProgressTextAnimated(float progress, String text) {
        mProgress = progress;
        mText = text;
        startProgressAnimation();
        return this;
    }


    public HorizontalProgressBar setProgressImmediate(float progress) {
        mProgress = progress;
        // Moves the fill and changes the text at once but leaves mThumbX alone, so the label box
        // stays where it was.
        mProgressX = (mWidth * progress) / 100;
        mDisplayText = formatInteger(truncateToInt(progress));
        invalidate();
        return this;
    }


    public HorizontalProgressBar setProgressTextImmediate(float progress, String text) {
        mProgress = progress;
        mText = text;
        mProgressX = (progress * mWidth) / 100;
        mDisplayText = text;
        invalidate();
        return this;
    }


    public void restartAnimation() {
        // Replays the last animator only once it is neither running nor started. Its start and end
        // values were fixed when it was built, so it runs from 0 to that earlier target.
        if (mAnimator != null && !mAnimator.isRunning() && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }


    /**
     * Pausing holds the current fill and label in place, and resumeAnimation continues from there.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void pauseAnimation() {
        if (mAnimator != null) {
            mAnimator.pause();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void resumeAnimation() {
        if (mAnimator != null) {
            mAnimator.resume();
        }
    }


    public void endAnimation() {
        // ValueAnimator.end jumps to the final value and fires the update listener, so the fill
        // lands on the target at once.
        if (mAnimator != null) {
            mAnimator.end();
        }
    }


    public HorizontalProgressBar setProgressListener(ProgressListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Rounds half-even to two places: 1.234 gives "1.23" and 2.5 gives "2.50".
     */
    public static String formatTwoDecimals(double data) {
        return new DecimalFormat("0.00").format(data);
    }

    /**
     * The "0" pattern adds no grouping separator, so 12345 gives "12345".
     */
    public static String formatInteger(int data) {
        return new DecimalFormat("0").format(data);
    }

    protected int dpToPx(int dpVal) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics());
    }

    protected int spToPx(int spVal) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, spVal, getResources().getDisplayMetrics());
    }

    /**
     * The cast truncates toward zero: 99.9 gives 99 and -1.5 gives -1.
     */
    public static int truncateToInt(double data) {
        return (int) data;
    }

    /**
     * Called on each animation frame with the animated percentage; the Immediate setters don't
     * call it.
     */
    public interface ProgressListener {

        void onProgressChanged(float progress);
    }
}
