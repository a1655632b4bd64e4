/*
 * Shows one deal in a list row, laid out for one of two sides fixed at construction: mType equal
 * to DealFragment.TYPE_SOURCE or DealFragment.TYPE_OTHER. bindDeal fills in the time and price,
 * then chooses the counterpart's name and avatar for that side. It also sets a status label and
 * color from payment_status and transaction_status, and decides where a tap leads. Cancel and
 * pending-status actions post a DealActionEvent carrying the deal and mType on the default
 * EventBus, leaving the handling to its subscribers. Any other mType sets only the time and price.
 */
package com.brilanix.shy.blockchain.view.vh;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Deal;
import com.brilanix.shy.blockchain.event.DealActionEvent;
import com.brilanix.shy.blockchain.base.BaseViewHolder;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.TimeFormatter;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.activity.DealDetailAct;
import com.brilanix.shy.blockchain.view.activity.MyDealAct;
import com.brilanix.shy.blockchain.view.fragment.DealFragment;

import org.greenrobot.eventbus.EventBus;

public class DealVH extends BaseViewHolder {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_total_price)
    TextView mTvPrice;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.img_head)
    ImageView mImgHead;

    private Context mContext;
    /**
     * Fixed for the life of the holder; it selects which party the row describes and is sent along
     * in every DealActionEvent.
     */
    private int mType;

    @Override
    protected void onBindData(Object data) {
        // Unchecked cast; only Deal items may be bound to this holder.
        Deal deal = (Deal) data;
        bindDeal(deal);
    }

    public DealVH(Context context, View itemView, int type) {
        super(context, itemView);
        mContext = context;
        mType = type;
    }


    protected void bindDeal(final Deal deal) {
        mTvTime.setText(TimeFormatter.formatTimestamp(deal.getCreate_date()));
        // total_price is appended as given after a full-width yen sign, so "99.00" shows as
        // "￥99.00".
        mTvPrice.setText("￥" + deal.getTotal_price());
        // All three colors are resolved once per bind and shared by the branches below.
        int blue = ContextCompat.getColor(mContext, R.color.blue_1292FF);
        int red = ContextCompat.getColor(mContext, R.color.red);
        int gray = ContextCompat.getColor(mContext, R.color.gray_999999);
        //卖出
        if (mType == DealFragment.TYPE_SOURCE) {
            // Hidden first, so only a pending unpaid deal (transaction_status "0") shows the
            // button and a reused row does not keep it.
            mTvCancel.setVisibility(View.GONE);
            // Falls back to target_user when no target_name is present.
            if (deal.getTarget_name() != null) {
                mTvName.setText(deal.getTarget_name());
            } else {
                mTvName.setText(deal.getTarget_user());
            }
            if (deal.getTarget_img() != null) {
                ToastImageHelper.loadHeadImage(mContext, deal.getTarget_img(), mImgHead);
            } else {
                // A reused row shows the default head, not the last deal's avatar.
                ToastImageHelper.loadHeadImage(mContext, null, mImgHead);
            }
            // equals is called on payment_status, so it must be non-null. A value of "1" takes
            // precedence over transaction_status and makes a tap open the detail screen with
            // DealDetailAct.TYPE_DEAL_PASS.
            if (deal.getPayment_status().equals("1")) {
                mTvStatus.setText("交易成功");
                mTvStatus.setTextColor(blue);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startDealDetailWithDealActivity(mContext, DealDetailAct.TYPE_DEAL_PASS, deal);
                    }
                });
            } else {
                // An unpaid deal is styled by transaction_status: "0" shows the cancel button with
                // red status, "1" shows gray status, and any other value shows red status. All
                // three cases open MyDealAct with TYPE_TARGET on tap.
                switch (deal.getTransaction_status()) {
                    case "0":
                        mTvCancel.setVisibility(View.VISIBLE);
                        mTvCancel.setText("取消");
                        mTvStatus.setText("待对方支付");
                        mTvStatus.setTextColor(red);
                        break;
                    case "1":
                        mTvStatus.setText("已取消");
                        mTvStatus.setTextColor(gray);
                        break;
                    default:
                        mTvStatus.setText("已关闭");
                        mTvStatus.setTextColor(red);
                        break;
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startMyDealActivity(mContext, deal, MyDealAct.TYPE_TARGET);
                    }
                });
            }
            // Set on every source-side bind, even while the button is GONE; a GONE view receives
            // no touches, so it fires only in the "0" case.
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new DealActionEvent(deal, mType));
                }
            });
            //购买
        } else if (mType == DealFragment.TYPE_OTHER) {
            // Buyer-facing side: the counterpart is the deal's source user rather than its target.
            mTvCancel.setVisibility(View.GONE);
            // Only a pending deal's status is an action; a reused row drops the last deal's one.
            mTvStatus.setOnClickListener(null);
            // setOnClickListener, even with null, marks the view clickable, so clickability is
            // switched off afterwards to leave the status as plain text.
            mTvStatus.setClickable(false);
            if (deal.getSource_name() != null) {
                mTvName.setText(deal.getSource_name());
            } else {
                mTvName.setText(deal.getSource_user());
            }
            if (deal.getSource_img() != null) {
                ToastImageHelper.loadHeadImage(mContext, deal.getSource_img(), mImgHead);
            } else {
                // A reused row shows the default head, not the last deal's avatar.
                ToastImageHelper.loadHeadImage(mContext, null, mImgHead);
            }
            //交易成功
            if (deal.getPayment_status().equals("1")) {
                mTvStatus.setText("支付成功");
                mTvStatus.setTextColor(blue);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startDealDetailWithDealActivity(mContext, DealDetailAct.TYPE_DEAL_PASS, deal);
                    }
                });
            } else if (deal.getTransaction_status().equals("0")) {
                // A pending deal reuses the cancel view as the pay button with its own label. The
                // status text becomes an action that posts the same DealActionEvent, and a row tap
                // opens the other-deal screen.
                mTvCancel.setVisibility(View.VISIBLE);
                mTvCancel.setText("去支付");
                mTvStatus.setText("删除");
                mTvStatus.setTextColor(red);
                mTvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new DealActionEvent(deal, mType));
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startOtherDealActivity(mContext, deal);
                    }
                });
            } else {
                // A closed or cancelled deal: "1" is shown gray and any other value red. A tap
                // opens MyDealAct with TYPE_OTHER.
                if (deal.getTransaction_status().equals("1")) {
                    mTvStatus.setText("已取消");
                    mTvStatus.setTextColor(gray);
                } else {
                    mTvStatus.setText("已关闭");
                    mTvStatus.setTextColor(red);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startMyDealActivity(mContext, deal, MyDealAct.TYPE_OTHER);
                    }
                });

            }
        }

    }

}
