/*
 * Shows one deal passed in through the launching intent and lets the user cancel it. initView
 * reads the Deal and a display type from the intent, fills the price, amount, time and
 * counterparty views, and then sets the title, status text, status color and cancel-button
 * visibility from the deal's transaction status. Clicking the confirm view sends a cancel request
 * for that deal's id. On success it posts DealRefreshEvent and RefreshEvent so that other screens
 * can reload, then closes. The deal field set in initView is the one the click handler reads
 * later.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Deal;
import com.brilanix.shy.blockchain.api.req.PostDealCancelReq;
import com.brilanix.shy.blockchain.api.resp.EmptyData;
import com.brilanix.shy.blockchain.event.DealRefreshEvent;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.TimeFormatter;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

import org.greenrobot.eventbus.EventBus;

public class MyDealAct extends BaseActivity {
    /**
     * Callers must put a Serializable Deal under KEY_DEAL and may put an int under KEY_TYPE.
     */
    public static final String KEY_DEAL = "KEY_DEAL";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final int TYPE_TARGET = 1;
    public static final int TYPE_OTHER = 4;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private Deal deal;

    @Override
    public int getLayoutId() {
        return R.layout.act_my_deal;
    }

    @Override
    public void initView() {
        // If the KEY_DEAL extra is missing, deal stays null and the first getter call below throws
        // NullPointerException.
        deal = (Deal) getIntent().getSerializableExtra(KEY_DEAL);
        // A missing type yields -1, which goes to the source-party branch below, the same as
        // TYPE_OTHER.
        int type = getIntent().getIntExtra(KEY_TYPE, -1);

        mTvTime.setText(TimeFormatter.formatTimestamp(deal.getCreate_date()));
        mTvPrice.setText("￥" + deal.getPrice());
        mTvTotalPrice.setText("￥" + deal.getTotal_price());
        mTvNum.setText(deal.getAmount());
        // The count view shows the same total price as the total-price view.
        mTvCount.setText("￥" + deal.getTotal_price());
        // TYPE_TARGET shows the target party's avatar and name, and every other value shows the
        // source party. The name falls back to the user field only when the name is null, so an
        // empty name stays empty.
        if (type == TYPE_TARGET) {
            ToastImageHelper.loadHeadImage(this,deal.getTarget_img(),mImgIcon);
            mTvName.setText(deal.getTarget_name() == null ? deal.getTarget_user() : deal.getTarget_name());
        } else {
            ToastImageHelper.loadHeadImage(this,deal.getSource_img(),mImgIcon);
            mTvName.setText(deal.getSource_name() == null ? deal.getSource_user() : deal.getSource_name());
        }

        // Only status "0" makes the cancel button visible. A status other than "0", "1" or "2"
        // leaves the title, status and button as the layout defines them, and a null status makes
        // this String switch throw NullPointerException.
        switch (deal.getTransaction_status()) {
            case "0":
                mTvTitle.setText("待对方支付");
                mTvStatus.setText("待对方支付");
                mTvStatus.setTextColor(ContextCompat.getColor(this,R.color.red));
                mTvConfirm.setVisibility(View.VISIBLE);
                break;
            case "1":
                mTvTitle.setText("已取消");
                mTvStatus.setText("已取消");
                mTvStatus.setTextColor(ContextCompat.getColor(this,R.color.gray_999999));
                mTvConfirm.setVisibility(View.GONE);
                break;
            case "2":
                mTvTitle.setText("已关闭");
                mTvStatus.setText("已关闭");
                mTvStatus.setTextColor(ContextCompat.getColor(this,R.color.red));
                mTvConfirm.setVisibility(View.GONE);
                break;
        }

    }

    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                showLoading(false);
                // The request carries the current user id, the deal id and the fixed operation
                // "cancel".
                PostDealCancelReq req = new PostDealCancelReq();
                req.setUserid(UserCenter.getUserId());
                req.setOrderid(deal.getId());
                req.setOperate("cancel");
                ApiClient.request(req, new BaseCallback<EmptyData>(this) {
                    @Override
                    public void onData(EmptyData data) {
                        // Both events are posted before finish so that listening screens can
                        // refresh their deal lists.
                        EventBus.getDefault().post(new DealRefreshEvent());
                        EventBus.getDefault().post(new RefreshEvent());
                        finish();
                    }
                });
                break;
        }
    }
}
