/*
 * Runs the main tabbed screen, a ViewPager paired with a TabLayout, which is built only once
 * UserCenter has answered a user request; after that it binds to and starts the step service. The
 * adapter and the tab click listeners are created inside that user callback, so tab clicks and
 * refresh updates rely on it having run. When the service connects, its current step count is
 * posted as a StepEvent and stored under "KEY_STEP". A RefreshEvent requests the user again and
 * updates only the adapter's count. Back must be pressed twice within the limiter's interval to
 * exit, and onDestroy unbinds the service and detaches its listener.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.event.StepEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.service.step.StepListener;
import com.brilanix.shy.blockchain.service.step.service.StepService;
import com.brilanix.shy.blockchain.util.ActivityManager;
import com.brilanix.shy.blockchain.util.ClickRateLimiter;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.adapter.MainAdapter;
import com.brilanix.shy.blockchain.view.fragment.BonusPoolFragment;
import com.brilanix.shy.blockchain.view.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.tb)
    TabLayout mTb;

    /**
     * Stays null until the first user reply builds it; onEvent checks for that case.
     */
    private MainAdapter adapter;

    private ClickRateLimiter backPressHelper = new ClickRateLimiter(); //返回事件处理
    /**
     * Holds the result of bindService, so onDestroy unbinds only when the bind succeeded.
     */
    private boolean serviceBound = false;
    /**
     * Set only once the service connects and null until then, which is why onDestroy checks it
     * before clearing the listener.
     */
    private StepService mStepService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        registerEventBus();
        UserCenter.requestUser(new UserCenter.UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                // Reads the user held by UserCenter rather than the callback argument; with no
                // user held, the badge count starts at 0.
                if(UserCenter.getUser() != null){
                    adapter = new MainAdapter(getSupportFragmentManager(),MainActivity.this, UserCenter.getUser().getCount());
                }else {
                    adapter = new MainAdapter(getSupportFragmentManager(),MainActivity.this, 0);
                }
                mVp.setAdapter(adapter);
                mTb.setupWithViewPager(mVp);
                // Keeps up to two pages on each side of the current one alive instead of the
                // default one.
                mVp.setOffscreenPageLimit(2);

                // The loop below wires only tabs whose custom view is set, so this call must come
                // after setupWithViewPager has created the tabs and before the loop runs.
                adapter.setTabView(mTb);

                //处理点击范围扩大操作
                for (int i = 0; i < mTb.getTabCount(); i++) {
                    TabLayout.Tab tab = mTb.getTabAt(i);
                    if(tab != null && tab.getCustomView() != null){
                        // The parent of the custom view is the tab's own view, so the listener
                        // covers the whole tab area; the tag i is the position that
                        // tabClickListener reads back.
                        View view = (View) tab.getCustomView().getParent();
                        view.setTag(i);
                        view.setOnClickListener(tabClickListener);
                    }
                }

                // The service is bound and started only after the user has loaded, not in initView
                // directly.
                setupService();
            }
        }, this);

    }

    private void setupService() {
        Intent stepService = new Intent(this, StepService.class);
        // BIND_AUTO_CREATE creates the service for the binding, and startService then makes it a
        // started service, so it keeps running after unbindService.
        serviceBound = bindService(stepService, stepConnection, Context.BIND_AUTO_CREATE);
        startService(stepService);
    }

    ServiceConnection stepConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast holds only for the StepBinder returned by StepService.
            StepService.StepBinder binder = (StepService.StepBinder) iBinder;
            StepService stepService = binder.getService();
            mStepService = stepService;
            // The count at connect time is both broadcast to subscribers and saved, so it can be
            // read later without the service.
            EventBus.getDefault().post(new StepEvent(stepService.getStepCount()));
            PreferenceHelper.getInstance(MainActivity.this).getEditor().putLong("KEY_STEP",stepService.getStepCount()).apply();
            stepService.setStepListener(new StepListener() {
                @Override
                public void onStepChanged(int step) {
                    // live step updates are not used here
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * Delivered on the main thread, so the adapter's views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event){
        UserCenter.requestUser(new UserCenter.UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                // On refresh the user is requested again and only the count shown through the
                // adapter is updated. Before the first reply has made the adapter there is nothing
                // to update: that reply builds it from the user then held.
                if (adapter != null) {
                    adapter.setCountVisibility(user.getCount());
                }
            }
        }, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of Back is handled, so one press is not counted twice on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // The click is recorded before the check. A first press, or one after a long pause,
            // exceeds the interval and shows the "press again to exit" toast; a second press
            // inside the interval exits the app.
            backPressHelper.recordClick();

            if (backPressHelper.isIntervalExceeded()) {
                ToastImageHelper.showToastOnUiThread(MainActivity.this, "再点一次退出");
            } else {
                ActivityManager.getInstance().exit();
            }

            // Consuming Back stops the default action, which would finish only this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the tab index set in initView. TabLayout's own tab click still selects
            // the tab after this listener, which also reloads the page of tabs 1 and 2.
            int position = (int) v.getTag();
            switch (position) {
                // Tab 0 has no extra action, so TabLayout's own selection handles it.
                case 0:
                    break;
                case 1:
                    TabLayout.Tab tabAt1 = mTb.getTabAt(position);
                    if (tabAt1 != null){
                        tabAt1.select();
                    }
                    // The page reloads only while its fragment is resumed; the cast assumes
                    // position 1 holds a BonusPoolFragment, just as position 2 is assumed to hold
                    // a MineFragment below.
                    if(adapter.getItem(1).isResumed()){
                        ((BonusPoolFragment)adapter.getItem(1)).loadPoolInfo();
                    }
                    break;
                case 2:
                    TabLayout.Tab tabAt2 = mTb.getTabAt(position);
                    if (tabAt2 != null) {
                        tabAt2.select();
                    }
                    if(adapter.getItem(2).isResumed()){
                        ((MineFragment)adapter.getItem(2)).refreshUser();
                    }
                    break;

                default:
                    break;

            }
        }
    };

    @Override
    public void onDestroy(){
        super.onDestroy();

        if(serviceBound){
            unbindService(stepConnection);
        }
        // The started service keeps running, so it must not keep this screen's listener.
        if (mStepService != null) {
            mStepService.setStepListener(null);
        }
    }


}
