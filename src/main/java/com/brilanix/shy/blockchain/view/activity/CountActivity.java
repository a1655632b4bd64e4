/*
 * Lists the current user's bill records. initView sets up a vertical FinalRecyclerView with a
 * BillAdapter and a pull-to-refresh and load-more listener, then loads the first page. init sends
 * a bill-list request with the user id as the path suffix. It hands the records to the adapter, or
 * gives the adapter an empty-state picture and message when the list is empty. The public string
 * constants name transaction kinds and an extra key; none of them is read in this class.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.GetBillListReq;
import com.brilanix.shy.blockchain.api.resp.GetBillListResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.base.ErrorHolder;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.view.adapter.BillAdapter;
import com.brilanix.shy.blockchain.view.wight.recyclerview.FinalRecyclerView;

/**
 * 账单明细列表
 */
public class CountActivity extends BaseActivity {

    @BindView(R.id.frv_count)
    FinalRecyclerView mFrvCount;
    private BillAdapter adapter;

    public static final String KEY_TRANSACTION = "transaction";
    public static final String RECHARGE = "recharge";
    public static final String ORDER = "order";
    public static final String BONUS = "bonus";
    public static final String WITHDRAW = "withdraw";
    public static final String EXCHANGE = "exchange";
    public static final String UNFREEZE = "unfreeze";
    public static final String CREDENTIAL = "credential";
    public static final String INVEST = "invest";
    public static final String UPGRADE = "upgrade";

    private int pageIndex = 0;
    /**
     * Holds the value returned by adapter.setBills after the latest non-empty reply.
     */
    private long offset;

    private boolean hasMore = true;
    private int lastPosition;

    @Override
    public void initView() {
        adapter = new BillAdapter(this);
        mFrvCount.setColorSchemeColors(ContextCompat.getColor(this,R.color.blue_1292FF));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mFrvCount.setLayoutManager(layoutManager);
        mFrvCount.setAdapter(adapter);
        // A refresh reloads with the refresh flag set to true. A load-more either just stops the
        // spinners or reloads with the flag false, depending on hasMore.
        mFrvCount.setListener(new FinalRecyclerView.RefreshLoadListener() {
            @Override
            public void onRefresh() {
                init(true);
            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    finishRefreshing();
                } else {
                    init(false);
                }
            }
        });

        init(true);

    }

    private void init(boolean refresh) {
        // The loading view is hidden in onData, or by BaseCallback on an error reply.
        showLoading(false);
        GetBillListReq req = new GetBillListReq();
        ApiClient.requestWithSuffix(req, new BaseCallback<GetBillListResp>(this) {
            @Override
            public void onData(GetBillListResp resp) {
                hideLoading();
                // Both spinners are stopped on every data reply, so whichever gesture started the
                // request does not stay stuck in its loading state.
                finishRefreshing();
                // An empty list makes the adapter show an ErrorData with an empty-state image and
                // text, passing a null list in place of records. A non-empty list goes to setBills
                // together with the refresh flag.
                if (resp.getTransactionLogList().size() == 0) {
                    adapter.updateItems(null, true, new ErrorHolder.ErrorData(R.mipmap.empty_bg,"这里暂时还没有内容喔~"));
                } else {
                    offset = adapter.setBills(resp.getTransactionLogList(), refresh);
                }
            }
        }, String.valueOf(UserCenter.getUserId()));
    }

    /**
     * Stops both the refresh and the load-more indicators, since either gesture may have started
     * the request.
     */
    private void finishRefreshing() {
        mFrvCount.finishRefreshing();
        mFrvCount.finishLoadingMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_count;
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

}
