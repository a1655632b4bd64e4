// Stand-in for the text ticker view (com.superluo.textbannerlibrary.TextBannerView): shows the given
// strings one after another, each with the given icon beside it, while its animator is started.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends TextView {

    private static final int INTERVAL = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<String> mDatas = new ArrayList<>();
    private int mCurrent;
    private boolean mStarted;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 0) {
                mCurrent = (mCurrent + 1) % mDatas.size();
                setText(mDatas.get(mCurrent));
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * @param size      icon edge in dp
     * @param direction side of the icon as a Gravity value (LEFT, TOP, RIGHT, BOTTOM)
     */
    public void setDatasWithDrawableIcon(List<String> datas, Drawable icon, int size, int direction) {
        mDatas = datas == null ? new ArrayList<String>() : datas;
        if (icon != null) {
            int px = (int) (size * getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, px, px);
            setCompoundDrawablePadding(px / 2);
        }
        setCompoundDrawables(direction == Gravity.LEFT ? icon : null, direction == Gravity.TOP ? icon : null,
                direction == Gravity.RIGHT ? icon : null, direction == Gravity.BOTTOM ? icon : null);
        mCurrent = 0;
        setText(mDatas.size() > 0 ? mDatas.get(0) : "");
        if (mStarted) {
            startViewAnimator();
        }
    }

    public void startViewAnimator() {
        mStarted = true;
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, INTERVAL);
    }

    public void stopViewAnimator() {
        mStarted = false;
        mHandler.removeCallbacks(mNext);
    }
}
