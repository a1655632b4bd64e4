/*
 * Shows one of the two deal lists from a single list request, picked by the type that newInstance
 * stores in the arguments, and lets the user cancel or delete a deal. initView registers on the
 * event bus, sets up the list and loads it, and pull-to-refresh reloads it through init. A
 * DealActionEvent of the matching type opens a confirm dialog and remembers the deal. Confirming
 * sends a cancel or close request, then posts DealRefreshEvent so every registered DealFragment
 * reloads. The registration made in initView is undone in onDestroy.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Deal;
import com.brilanix.shy.blockchain.api.req.GetDealListReq;
import com.brilanix.shy.blockchain.api.req.PostDealCancelReq;
import com.brilanix.shy.blockchain.api.resp.EmptyData;
import com.brilanix.shy.blockchain.api.resp.GetDealListResp;
import com.brilanix.shy.blockchain.event.DealActionEvent;
import com.brilanix.shy.blockchain.event.DealRefreshEvent;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.base.BaseFragment;
import com.brilanix.shy.blockchain.base.ErrorHolder;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.adapter.DealNotificationAdapter;
import com.brilanix.shy.blockchain.view.wight.dialog.ConfirmDialog;
import com.brilanix.shy.blockchain.view.wight.recyclerview.FinalRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 交易列表 (按 KEY_TYPE 显示发起方或对方的交易)
 */

public class DealFragment extends BaseFragment implements ConfirmDialog.ConfirmListener {

    /**
     * Argument key for the side shown: TYPE_SOURCE picks the source list, the cancel wording and
     * the cancel operation, while TYPE_OTHER picks the target list, the delete wording and the
     * close operation.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final int TYPE_SOURCE = 1;
    public static final int TYPE_OTHER = 2;
    @BindView(R.id.frv_deal)
    FinalRecyclerView mFrvDeal;
    private int mType;
    private DealNotificationAdapter adapter;
    private boolean hasMore = true;
    /**
     * Holds whatever adapter.setDeals returned for the last non-empty load; an empty load leaves
     * it unchanged.
     */
    private long offset;
    private ConfirmDialog dialog;
    /**
     * Set together with dialog by a matching DealActionEvent and read by onConfirmClick; a later
     * event replaces both.
     */
    private Deal selectedDeal;
    private int lastPosition;
    private int loadedCount;

    /**
     * Keeping the type in the arguments rather than in a field lets it come back when the system
     * recreates the fragment. A fragment built without it reads 0 in initView, which matches
     * neither type, so it only ever shows the empty state.
     */
    public static DealFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        DealFragment fragment = new DealFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.frag_deal;
    }

    @Override
    public void initView() {
        registerEventBus();
        mType = getArguments().getInt(KEY_TYPE);
        adapter = new DealNotificationAdapter(getContext(), mType);
        mFrvDeal.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue_1292FF));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFrvDeal.setLayoutManager(layoutManager);
        mFrvDeal.setAdapter(adapter);
        mFrvDeal.setListener(new FinalRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh() {
                init(true);
            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    finishRefresh();
                } else {
                    init(false);
                }
            }
        });
        init(true);
    }

    /**
     * Each call sends the same request with the user id as suffix; isRefresh only reaches
     * setDeals, so a refresh and a load-more fetch the same data.
     */
    private void init(final boolean isRefresh) {
        showLoading(false);
        ApiClient.requestWithSuffix(new GetDealListReq(), new BaseCallback<GetDealListResp>(getContext()) {
            @Override
            public void onData(GetDealListResp data) {
                hideLoading();
                // Both indicators are stopped because this one callback ends either a
                // pull-to-refresh or a load-more.
                finishRefresh();
                List<Deal> dealList;
                // A null list for this side falls through to an empty one; for example,
                // TYPE_SOURCE with a null source list shows the empty state even if the target
                // list has deals.
                if (mType == TYPE_SOURCE && data.getSourceList() != null) {
                    dealList = data.getSourceList();
                } else if (mType == TYPE_OTHER && data.getTargetList() != null) {
                    dealList = data.getTargetList();
                } else {
                    dealList = new ArrayList<>();
                }

                // An empty list goes to updateItems with no items and the empty-state picture and
                // message, instead of to setDeals.
                if (dealList.size() == 0) {
                    adapter.updateItems(null, true, new ErrorHolder.ErrorData(R.mipmap.empty_bg, "这里暂时还没有内容喔~"));
                } else {
                    offset = adapter.setDeals(dealList, isRefresh);
                }
            }
        }, String.valueOf(UserCenter.getUserId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DealActionEvent event) {
        // Every registered DealFragment receives each DealActionEvent on the main thread, and the
        // type check keeps only the matching one from opening a dialog.
        if (event.getType() == mType) {
            dialog = new ConfirmDialog(getContext());
            dialog.setListener(this);
            if (mType == TYPE_SOURCE) {
                dialog.setTitle("确定取消交易吗?");
                dialog.setConfirmButton("确定", ContextCompat.getColor(getContext(), R.color.blue_1292FF));
            } else {
                dialog.setTitle("确定删除交易吗?");
                dialog.setConfirmButton("删除", ContextCompat.getColor(getContext(), R.color.red));
            }
            dialog.show();
            // Assigned after show(), which is still before any click can happen, since button
            // clicks are handled later on the same main thread.
            selectedDeal = event.getDeal();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DealRefreshEvent event) {
        init(true);
    }

    private void finishRefresh() {
        mFrvDeal.finishRefreshing();
        mFrvDeal.finishLoadingMore();
    }

    @Override
    public void onCancelClick() {
        dialog.dismiss();
    }

    @Override
    public void onConfirmClick() {
        dialog.dismiss();
        showLoading(false );
        final PostDealCancelReq req = new PostDealCancelReq();
        req.setUserid(UserCenter.getUserId());
        req.setOrderid(selectedDeal.getId());
        // The operation string follows the same type split as the dialog wording in onEvent.
        if (mType == TYPE_SOURCE) {
            req.setOperate("cancel");
        } else {
            req.setOperate("close");
        }
        ApiClient.request(req, new BaseCallback<EmptyData>(getContext()) {
            @Override
            public void onData(EmptyData data) {
                hideLoading();
                ToastImageHelper.showToastOnUiThread(getActivity(), "取消成功");
                // DealRefreshEvent reloads the deal lists, this one included; RefreshEvent, which
                // this fragment does not subscribe to, reloads the user's figures elsewhere.
                EventBus.getDefault().post(new DealRefreshEvent());
                EventBus.getDefault().post(new RefreshEvent());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }
}
