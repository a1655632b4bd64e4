/*
 * Shows short, centered toasts and loads images into ImageViews with Glide. Every toast method
 * except showToastImmediate shares one static Toast. The first call creates it from the
 * application context, and later calls only change its text and show it again, so a new message
 * replaces the visible one instead of queueing behind it. onDetach drops the shared toast so the
 * next call builds a fresh one. The image loaders skip the request when the context is null.
 */
package com.brilanix.shy.blockchain.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brilanix.shy.blockchain.R;

public class ToastImageHelper {
    /**
     * Shared by showToastOnUiThread and showToast. It is null until first use, and again after
     * onDetach.
     */
    public static Toast toast;

    public static void showToastOnUiThread(final Activity activity, final String message) {
        // Posts the work to the activity's UI thread, so this method can be called from a
        // background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast == null) {
                    // Stores the toast with the application context rather than the activity, so
                    // the static field does not keep that activity alive.
                    toast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                } else {
                    toast.setText(message);
                }
                toast.show();
            }
        });
    }

    public static void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void showToastImmediate(Context context, String message) {
        // Builds a new local Toast on each call, using the given context directly. Rapid calls
        // therefore queue separate toasts instead of replacing one.
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void onDetach() {
        toast = null;
    }

    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(imageUrl).into(imageView);
        }
    }

    public static void loadImageResource(Context context, int resourceId, ImageView imageView) {
        if (context != null) {
            Glide.with(context).load(resourceId).into(imageView);
        }
    }

    public static void loadHeadImage(Context context, String imageUrl, ImageView imageView) {
        if (imageUrl != null) {
            // The circle crop and placeholder apply only when a URL is given. With a null URL, the
            // default head image is loaded without cropping.
            RequestOptions options = RequestOptions.circleCropTransform();
            if (context != null) {
                Glide.with(context).load(imageUrl).apply(options.placeholder(R.mipmap.icon_default_head)).into(imageView);
            }
        } else if (context != null) {
            Glide.with(context).load(R.mipmap.icon_default_head).into(imageView);
        }
    }

    public static void loadHeadOrPoolImage(Context context, String imageUrl, boolean isHead, ImageView imageView) {
        if (imageUrl != null) {
            RequestOptions options = RequestOptions.circleCropTransform();
            if (context != null) {
                // isHead only picks the placeholder. A null URL always falls back to the default
                // head image, even when a pool image was wanted.
                if (isHead) {
                    Glide.with(context).load(imageUrl).apply(options.placeholder(R.mipmap.icon_default_head)).into(imageView);
                } else {
                    Glide.with(context).load(imageUrl).apply(options.placeholder(R.mipmap.pool_self)).into(imageView);
                }
            }
        } else if (context != null) {
            Glide.with(context).load(R.mipmap.icon_default_head).into(imageView);
        }
    }
}
