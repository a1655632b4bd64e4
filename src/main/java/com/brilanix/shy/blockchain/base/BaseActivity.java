/*
 * Base activity that sets the layout from getLayoutId, binds views with ButterKnife, then calls
 * initView, so subclasses set up widgets once their bound fields exist. It adds itself to
 * ActivityManager on create, and on destroy it removes itself there and drops any EventBus
 * registration. The loading and tip overlays are inflated once and kept in fields. They are laid
 * over the window's content FrameLayout by removing and re-adding them. getResources pins the font
 * scale to the default, so text size ignores the system font setting.
 */
package com.brilanix.shy.blockchain.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.util.ActivityManager;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    protected FrameLayout contentLayout; // 用于添加loading视图和提示视图的根布局
    protected View loadingView; // R.layout.loading是loading视图
    protected View tipView;     // R.layout.tip是提示信息视图

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, which looks up ids in the inflated
        // layout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ActivityManager.getInstance().add(this);
        initView();
    }

    /**
     * 显示加载圈
     *
     * @param show true是显示遮盖层，false是透明层
     */
    public void showLoading(final boolean show) {
        if (contentLayout == null) {
            // Found lazily and cached; the loading and tip overlays share this content layout.
            contentLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (loadingView == null) {
            loadingView = View.inflate(this, R.layout.loading, null);
        }
        // Only the cover layer depends on show; the rest of the loading layout appears either way.
        loadingView.findViewById(R.id
                .cover).setVisibility(show ? View.VISIBLE : View.GONE);
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return show;  // 如果显示，则触摸事件被消耗，否则，事件将继续传递
            }
        });
        // Removing first keeps addView from failing on a view that already has a parent, and it
        // puts the overlay above anything added since. For example, showLoading after showTip puts
        // the loading view above the tip.
        contentLayout.removeView(loadingView);
        contentLayout.addView(loadingView);
    }

    /**
     * 显示提示
     */
    public void showTip(String tip, int imageRes) {
        showTipThenFinish(tip, imageRes, false);
    }

    public void showTipThenFinish(String tip, int imageRes, final boolean finishAfter) {
        if (contentLayout == null) {
            contentLayout = getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (tipView == null) {
            tipView = View.inflate(this, R.layout.tip, null);
        }
        TextView tipTextView = tipView.findViewById(R.id.tip_text_view);
        ImageView imageView = tipView.findViewById(R.id.image_view);
        tipTextView.setText(tip);
        // 设置图片资源
        imageView.setImageDrawable(ContextCompat.getDrawable(this, imageRes));
        contentLayout.removeView(tipView);
        contentLayout.addView(tipView);
        // 显示Handler句柄，用于延时函数，超过一定的时间消除这个对话框
        Handler handler = new Handler();
        // Each call posts its own removal, so a timer from an earlier call can remove a tip shown
        // by a later call within the 500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contentLayout != null) {
                    contentLayout.removeView(tipView);                  // 消除窗体
                    // With finishAfter, showTipThenFinish closes the activity only after the tip
                    // has been visible for the delay.
                    if (finishAfter) {
                        finish();
                    }
                }
            }
        }, 500);  // 延时0.5秒
    }

    /**
     * 隐藏加载圈
     */
    public void hideLoading() {
        // contentLayout stays null until an overlay has been shown, so calling hideLoading first
        // does nothing.
        if (contentLayout != null) {
            contentLayout.removeView(loadingView);
        }
    }

    protected void registerEventBus() {
        // The check keeps repeated calls from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void showToast(String toastContent) {
        ToastImageHelper.showToastOnUiThread(this, toastContent);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().remove(this);
        // Works whether or not registerEventBus was ever called, because of the isRegistered
        // check.
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * 初始化视图控件
     */
    public abstract void initView();

    /**
     * 获取布局id
     */
    public abstract int getLayoutId();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect of resetting the font scale before the
        // superclass handles the change.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: with a system font scale of 1.3, a default Configuration (fontScale 1) replaces
        // the current one, so text keeps its normal size. The reset repeats on any call where the
        // scale is not 1.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
