/*
 * Glide transformation that centre-crops the source to the requested aspect ratio at source
 * resolution and draws the crop into a pooled bitmap with rounded corners; setCorners can leave
 * chosen corners square, and the radius, given in output pixels, is scaled to the crop.
 */
package com.brilanix.shy.blockchain.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedBitmapTransformation implements Transformation<Bitmap> {

    /**
     * All corner flags start false, so every corner is rounded until setCorners is called.
     */
    private boolean cornerTopLeft;
    private boolean cornerTopRight;
    private boolean cornerBottomLeft;
    private boolean cornerBottomRight;
    private BitmapPool pool;
    private float radius;


    public void setCorners(boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight) {
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
    }

    public RoundedBitmapTransformation(Context context, float radius) {
        // The same pool supplies output bitmaps and takes them back through the returned resource.
        this.pool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> source, int outWidth, int outHeight) {
        Bitmap bmpSource = source.get();
        // crop region of the source matching the output aspect ratio
        int srcWidth;
        int srcHeight;
        if (outWidth > outHeight) {
            // Example: an output of 200x100 from a 400x400 source gives ratio 0.5 and a 400x200
            // crop.
            float ratio = outHeight / ((float) outWidth);
            srcWidth = bmpSource.getWidth();
            srcHeight = (int) (bmpSource.getWidth() * ratio);
            // If the source is too short, height wins: a 400x150 source for a 200x100 output gives
            // a 300x150 crop.
            if (srcHeight > bmpSource.getHeight()) {
                srcHeight = bmpSource.getHeight();
                srcWidth = (int) (bmpSource.getHeight() * (outWidth / ((float) outHeight)));
            }
        } else if (outWidth < outHeight) {
            float ratio = outWidth / ((float) outHeight);
            srcHeight = bmpSource.getHeight();
            srcWidth = (int) (bmpSource.getHeight() * ratio);
            if (srcWidth > bmpSource.getWidth()) {
                srcWidth = bmpSource.getWidth();
                srcHeight = (int) (bmpSource.getWidth() * (outHeight / ((float) outWidth)));
            }
        } else {
            // A square output uses the shorter source side for both dimensions.
            srcHeight = Math.min(bmpSource.getWidth(), bmpSource.getHeight());
            srcWidth = srcHeight;
        }
        // Converts the radius to crop pixels: 10 with a 200-high crop for a 100-high output
        // becomes 20.
        float radius = this.radius * (srcHeight / (float) outHeight);
        Bitmap output = pool.get(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        if (output == null) {
            // Created directly when the pool has nothing to give.
            output = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(bmpSource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Centre offsets: the 400x200 crop of a 400x400 source gives dx 0 and dy 100.
        int dx = (bmpSource.getWidth() - srcWidth) / 2;
        int dy = (bmpSource.getHeight() - srcHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            // Shifting the shader by the offsets maps the crop's top-left corner to the canvas
            // origin; CLAMP repeats edge pixels if anything falls outside.
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The rectangle spans the whole crop-sized canvas, not outWidth by outHeight.
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // flagged corners are painted over with a square, so they stay sharp
        if (cornerTopLeft)
            canvas.drawRect(0, 0, radius, radius, paint);
        if (cornerTopRight)
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        if (cornerBottomLeft)
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        if (cornerBottomRight)
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        // The source bitmap is left as it is; only the output is wrapped for the pool.
        return BitmapResource.obtain(output, pool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

}
