/*
 * An ImageView that draws its drawable clipped to a rounded rectangle with a fixed corner radius
 * of 20 pixels. On each draw the drawable becomes a bitmap, which is wrapped in a clamped
 * BitmapShader scaled to cover the view, and a rounded rect the size of the view is filled with
 * it. Because super.onDraw is never called, the view's scale type and padding take no part in
 * drawing.
 */
package com.brilanix.shy.blockchain.view.wight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    private Matrix mMatrix;
    private BitmapShader mBitmapShader;
    private Paint mPaint;
    private int cornerRadius=20;


    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMatrix = new Matrix();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if(getDrawable()==null)
            return;
        // The shader is rebuilt on each draw, so a changed drawable shows on the next frame.
        Bitmap bmp = createBitmap(getDrawable());

        mBitmapShader = new BitmapShader(bmp,Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (bmp.getWidth() != getWidth() || bmp.getHeight() != getHeight()){
            // The larger ratio makes the bitmap cover the whole view, and the other axis is cut
            // off at the right or bottom; a 100x200 bitmap in a 200x200 view gets scale 2 and
            // becomes 200x400, so its lower half is not drawn.
            scale = Math.max(getWidth()*1.0f/ bmp.getWidth(), getHeight()*1.0f/ bmp.getHeight());
        }
        mMatrix.setScale(scale,scale);
        mBitmapShader.setLocalMatrix(mMatrix);
        mPaint.setShader(mBitmapShader);
        RectF rect = new RectF(0,0,getWidth(),getHeight());

        // cornerRadius is used for both the x and y radii.
        canvas.drawRoundRect(rect,cornerRadius,cornerRadius,mPaint);
    }


    /**
     * A BitmapDrawable hands over its bitmap directly. Any other drawable is drawn into a new
     * ARGB_8888 bitmap at its intrinsic size, and falls back to the view's size when it reports
     * none, as a ColorDrawable does with -1.
     */
    private Bitmap createBitmap(Drawable d){
        if (d instanceof BitmapDrawable){
            return ((BitmapDrawable)d).getBitmap();
        }
        int w = d.getIntrinsicWidth()<=0 ? getWidth():d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight()<=0 ? getHeight():d.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0,0,w,h);
        d.draw(canvas);
        return bitmap;
    }
}
