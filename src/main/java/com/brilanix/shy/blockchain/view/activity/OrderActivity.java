/*
 * Lists the current user's orders in a pull-to-refresh recycler view. initView sets up a vertical
 * list with OrderAdapter and a refresh listener, then loads the data. init sends an order-list
 * request whose URL suffix is the user id and passes the result to the adapter, which replaces the
 * list when refresh is true. The list also reloads on each onResume and after an OrderEvent, which
 * first opens the after-pay screen.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.GetOrderListReq;
import com.brilanix.shy.blockchain.api.resp.GetOrderListResp;
import com.brilanix.shy.blockchain.event.OrderEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.base.ErrorHolder;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.view.adapter.OrderAdapter;
import com.brilanix.shy.blockchain.view.wight.recyclerview.FinalRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.frv_order)
    FinalRecyclerView mFrvOrder;
    private String welfareType;

    private OrderAdapter adapter;
    /**
     * Stores the value that adapter.setOrders returns after each non-empty load.
     */
    private long offset;
    private boolean hasMore = true;
    private int pageNumber;
    private int lastPosition;

    @Override
    public int getLayoutId() {
        return R.layout.act_order;
    }


    @Override
    public void initView() {
        welfareType = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_WELFARE_TYPE", "");
        adapter = new OrderAdapter(this);
        // Sets the color of the pull-to-refresh indicator.
        mFrvOrder.setColorSchemeColors(ContextCompat.getColor(this, R.color.blue_1292FF));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mFrvOrder.setLayoutManager(manager);
        mFrvOrder.setAdapter(adapter);
        mFrvOrder.setListener(new FinalRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads with refresh set to true, so the adapter replaces the
                // rows instead of adding to them.
                init(true);
            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    stopRefreshing();
                } else {
                    init(false);
                }
            }
        });
        init(true);
    }


    private void init(boolean refresh) {
        showLoading(false);
        GetOrderListReq req = new GetOrderListReq();
        ApiClient.requestWithSuffix(req, new BaseCallback<GetOrderListResp>(this) {
            @Override
            public void onData(GetOrderListResp getMyOrderResp) {
                // The loading and refresh indicators stop before the response is checked, so they
                // also stop when the result is empty.
                hideLoading();
                stopRefreshing();
                // A null response, a null list or an empty list all show the empty placeholder
                // image and message instead of rows.
                if (getMyOrderResp == null || getMyOrderResp.getOrderList() == null || getMyOrderResp.getOrderList().size() == 0) {
                    adapter.updateItems(null, true, new ErrorHolder.ErrorData(R.mipmap.empty_bg, "这里暂时还没有内容喔~"));
                } else {
                    offset = adapter.setOrders(getMyOrderResp.getOrderList(), refresh);
                }
            }
        }, String.valueOf(UserCenter.getUserId()));
    }

    /**
     * This runs on the main thread because it starts an activity and reloads the list. It opens
     * the after-pay screen for the event's id, passing TYPE_PAY_SUCCESS.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {

        ActivityNavigator.startAfterPayOrderActivity(this,event.getId(),AfterPayOrderAct.TYPE_PAY_SUCCESS);
        init(true);
    }

    /**
     * Ends both the pull-down and the load-more indicators, because either one may be running.
     */
    private void stopRefreshing() {
        mFrvOrder.finishRefreshing();
        mFrvOrder.finishLoadingMore();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page each time the screen returns to the foreground, for example after
        // the after-pay screen closes.
        init(true);
    }

}
