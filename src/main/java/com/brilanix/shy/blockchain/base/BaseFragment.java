/*
 * Base fragment that inflates getLayoutResource, binds it with ButterKnife and calls initView,
 * keeping the root view in mView. Loading calls are forwarded to the host activity, which must
 * therefore be a BaseActivity. EventBus registration is optional and is cleared in onDestroy.
 */
package com.brilanix.shy.blockchain.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    public View mView;
    private Context mContext;

    public abstract int getLayoutResource();

    public abstract void initView();


    @Override
    public void onAttach(Context context) {
        // 重写onAttach（）方法完成关联父activity
        super.onAttach(context);
        // Kept for the loading forwarders, which fail while this is still null before onAttach.
        this.mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view itself.
        mView = inflater.inflate(getLayoutResource(), container, false);
        ButterKnife.bind(this, mView);
        initView();
        return mView;
    }

    /**
     * 重新绑定View，希望在layout动态调用的时候，想重新绑定@BindView
     */
    public void rebindViews() {
        // Needs the mView set in onCreateView; calling this before then passes null.
        ButterKnife.bind(this, mView);
    }

    /**
     * 是否显示转圈
     */
    public void showLoading(boolean show) {
        ((BaseActivity) mContext).showLoading(show);
    }

    public void hideLoading() {
        ((BaseActivity) mContext).hideLoading();

    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so fragments that never call registerEventBus are
        // unaffected.
        unregisterEventBus();
    }
}
