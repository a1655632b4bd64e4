/*
 * Draws a step gauge made of a faint gray track spanning 265 degrees and a colored arc whose sweep
 * animates toward a target angle, with a small dot at the arc's end. setStep converts a step
 * count, capped at 3000, into mSweepTarget and starts a 1.5 second animator. The animator moves
 * mCurrentAngle from its present value toward the target and redraws on each frame. onSizeChanged
 * must run before onDraw because it builds the rectangles both arcs use. setCircleColor should be
 * called before drawing, since mColor stays 0, a fully transparent color, until then.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 *
 * 首页圆环
 */
public class HomeCircleView extends View {

    //开始绘制的角度
    private static final float START_ANGLE = 138;
    /**
     * Inset in pixels of both arc rectangles from the view edges, which leaves room for half of
     * the 6 px stroke.
     */
    private static final int PADDING = 10;
    //圆环需要绘制的总角度
    private static final float SWEEP_ANGLE = 265f;
    //当前绘制到的弧线角度
    private float mCurrentAngle = 0;
    //需要绘制到的弧线目标角度
    private float mSweepTarget = 180f;

    private Paint mTrackPaint;
    private Paint mArcPaint;
    private Paint mDotPaint;
    private Matrix matrix;
    private Matrix mTangentMatrix;
    private Context mContext;
    /**
     * Track and arc rectangles hold the same bounds; both are null until onSizeChanged runs.
     */
    private RectF mTrackRect;
    private RectF mArcRect;
    private int width;
    private int height;
    /**
     * Floor for both measured dimensions, 20dp in pixels, set in initPaints.
     */
    private int mMinSizePx;
    // 标签文字
    private String mLabel = "";
    /**
     * Reused output buffers for PathMeasure.getPosTan: the x,y position of the arc's end and the
     * tangent there.
     */
    private float[] mDotPosition;
    private float[] mDotTangent;

    /**
     * Arc and dot color, 0 (transparent) until setCircleColor runs.
     */
    private int mColor;
    private int mUnusedCount = 0;
    /**
     * Running sweep animation, kept so the next setStep can cancel it.
     */
    private ValueAnimator mSweepAnimator;

    public HomeCircleView(Context context) {
        super(context);
        init(context, null);
    }

    public HomeCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HomeCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 进行初始化操作
     *
     * @param context
     * @param attrs   自定义View的属性集合
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // 最小尺寸
        mMinSizePx = dpToPx(20);
        
        //圆弧画笔
        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔的宽度
        mArcPaint.setStrokeWidth(6);
        mArcPaint.setStyle(Paint.Style.STROKE);
        // Round caps give the progress arc rounded ends; the track keeps the default butt caps.
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);

        // 创建画笔 画出圆环（跟画圆弧的画笔略微有点区分）
        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置画笔的宽度
        mTrackPaint.setStrokeWidth(6);
        // 设置画笔的颜色
        mTrackPaint.setColor(Color.GRAY);
        // 设置画笔的样式为描边
        mTrackPaint.setStyle(Paint.Style.STROKE);
        // 设置透明度
        mTrackPaint.setAlpha(100);

        // 进度末端圆点的画笔
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mDotPaint.setAntiAlias(true);
        mDotPaint.setStrokeWidth(4);
        //用于存储当前进度的坐标
        mDotPosition = new float[2];
        //用于存储正切值
        mDotTangent = new float[2];
        // 实例化矩阵
        matrix = new Matrix();
        mTangentMatrix = new Matrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // Each axis takes the larger of 20dp and the view's minimum size, then measureSize
        // resolves that value against the parent's spec.
        int minW = Math.max(mMinSizePx, getMinimumWidth());
        minW = measureSize(widthMeasureSpec, minW);

        int minH = Math.max(mMinSizePx, getMinimumHeight());
        minH = measureSize(heightMeasureSpec, minH);

        setMeasuredDimension(minW, minH);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //设置当前的宽高

        width = w;
        height = h;
        // The rectangle is inset by PADDING on all sides, so a view that is not square gets an
        // oval track.
        mTrackRect = new RectF(PADDING, PADDING, width - PADDING, height - PADDING);
        mArcRect = new RectF(PADDING, PADDING, width - PADDING, height - PADDING);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Android angles run clockwise from three o'clock, so the track covers 138 to 403 degrees
        // (ending at 43). That leaves a 95 degree gap centered at the bottom. The arc is painted
        // first and the translucent track after it.
        super.onDraw(canvas);
        // 绘制进度的圆弧
        drawProgressArc(canvas);

        // 绘制圆环
        drawTrack(canvas);

    }

    /**
     * 绘制进度的圆弧
     *
     * @param canvas
     */
    private void drawProgressArc(Canvas canvas) {
        // The color is read again on every frame, so a setCircleColor call shows on the next
        // redraw; neither setter redraws the view itself.
        mArcPaint.setColor(mColor);
        // 根据进度画圆弧
       //每次绘制之前先初始化好Path
        Path path = new Path();
        //添加圆弧，当前进度已经绘制的位置到要绘制的位置角度
        path.addArc(mArcRect,START_ANGLE,mCurrentAngle);
        //需要设置给PathMeasure当前圆环的path
        PathMeasure mPathMeasure = new PathMeasure(path, false);
        //通过获取当前绘制的弧线的长度
        float length = mPathMeasure.getLength() * 1.0f;
        //根据当前弧线的长度，通过pathMeasure来计算当前弧线结束位置的坐标和正切值
        mPathMeasure.getPosTan(length,mDotPosition,mDotTangent);
        //重置Matrix
        matrix.reset();
        mTangentMatrix.reset();
        //绘制弧线
        canvas.drawPath(path, mArcPaint);
        mDotPaint.setColor(mColor);
        //首次绘制不绘制圆点
        if (mCurrentAngle != 0) {
            //将当前的圆环小球设置在移动到的位置上
            matrix.postTranslate(mDotPosition[0], mDotPosition[1]);
            // The 4 px dot sits at the point getPosTan found at the full measured length, which is
            // the arc's current end; at angle 0 the path is empty, which is why that case is
            // skipped.
            canvas.drawCircle(mDotPosition[0],mDotPosition[1],4,mDotPaint);
        }

    }

    /**
     * 绘制圆环
     *
     * @param canvas
     */
    private void drawTrack(Canvas canvas) {
        //绘制出圆环
        canvas.drawArc(mTrackRect, START_ANGLE, SWEEP_ANGLE, false, mTrackPaint);
    }

    /**
     * defaultSize is a pixel size, used as the cap under AT_MOST and as the result for an unknown
     * mode.
     */
    public int measureSize(int measureSpec, int defaultSize) {

        int result;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize =  View.MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = measureSpec;
                break;

            case MeasureSpec.AT_MOST:
                // Wrap-content gets the smaller of the space offered and the cap passed in, here
                // mMinSizePx (20dp) or a larger minimum width or height.
                result = Math.min(specSize, defaultSize);
                break;

            case MeasureSpec.EXACTLY:
                result = specSize;
                break;

            default:
                result = defaultSize;
                break;
        }

        return result;
    }

    /**
     * 开始绘制圆弧，每次数字变化后都需要调用
     */
    private void startSweepAnimation() {

        // Cancelling stops the previous animator from writing mCurrentAngle alongside the new one.
        // The new one starts from the angle the arc has already reached, so a change in the middle
        // of a sweep continues from where the arc is.
        if (mSweepAnimator != null) {
            mSweepAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mCurrentAngle, mSweepTarget);
        mSweepAnimator = animator;
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前动画的角度
                mCurrentAngle = (float) animation.getAnimatedValue();
                //通知刷新视图
                postInvalidate();

            }
        });
        animator.start();

    }


    /**
     * 设置步数
     *
     * @param newStep
     */
    public void setStep(long newStep) {
        // 步数上限为3000
        if (newStep >= 3000) {
            // The cap keeps the target at SWEEP_ANGLE or below, so the arc never runs past the end
            // of the track.
            newStep = 3000;
        }
        // 按步数计算圆弧的目标角度
        mSweepTarget = newStep * SWEEP_ANGLE / 3000;
        // 3000 steps fill the whole track: 1500 steps give 132.5. Negative steps are not clamped.
        startSweepAnimation();
    }
    /**
     * 设置圆弧的颜色
     *
     * @param color
     */
    public void setCircleColor(int color) {
        // Takes a color resource id and resolves it; the String overload parses a literal such as
        // "#FF8800" and throws IllegalArgumentException for a format it doesn't know.
        mColor = ContextCompat.getColor(mContext, color);
    }
    public void setCircleColor(String color) {
        mColor =  Color.parseColor(color);
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
