/*
 * Shows one bill entry in a list row. onBindData casts the item to Bill and passes it to bindBill,
 * which fills in the time, currency, signed amount, type label and icon, then sets what a tap on
 * the row does. The @BindView fields must already hold views before any bind call;
 * BillVH_ViewBinding assigns them from the row's view. The amount's color depends on a leading
 * minus sign, and the label and icon depend on transaction_type. Four of those types open the deal
 * detail screen on tap, and the rest ignore taps.
 */
package com.brilanix.shy.blockchain.view.vh;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Bill;
import com.brilanix.shy.blockchain.base.BaseViewHolder;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.TimeFormatter;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

public class BillVH extends BaseViewHolder {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_currency)
    TextView mTvCurrency;
    @BindView(R.id.img)
    ImageView mImg;


    /**
     * Kept for color lookups, image loading and starting activities; all binds of this holder use
     * it.
     */
    private Context mContext;

    @Override
    protected void onBindData(Object data) {
        // Unchecked cast, so callers must hand this holder only Bill items or a ClassCastException
        // follows.
        Bill bill = (Bill) data;
        bindBill(bill);
    }

    public BillVH(Context context, View itemView) {
        super(context, itemView);
        mContext = context;
    }

    /**
     * Runs on every bind of a reused row, so it sets each view's content and replaces the row's
     * click listener rather than adding another.
     */
    protected void bindBill(final Bill bill) {
        mTvTime.setText(TimeFormatter.formatTimestamp(bill.getCreate_date()));
        mTvCurrency.setText(bill.getCurrency());
        // The amount is a string, so the sign test is on its text: "-12.5" gives default black,
        // while "12.5" or "+3" gives blue. The color is set on both paths so a reused row never
        // keeps the previous bill's color.
        if (bill.getAmount().startsWith("-")) {
            mTvCount.setTextColor(ContextCompat.getColor(mContext, R.color.default_black));
        } else {
            mTvCount.setTextColor(ContextCompat.getColor(mContext, R.color.blue_1292FF));
        }
        mTvCount.setText(bill.getAmount());
        // Matching is exact and case-sensitive. Each listed type sets a fixed label and a local
        // mipmap icon, except "transaction", which loads a remote head image from headimgurl
        // instead.
        switch (bill.getTransaction_type()) {
            case "order":
                mTvType.setText("购物");
                ToastImageHelper.loadImageResource(mContext, R.mipmap.order_small, mImg);
                break;
            case "bonus":
                mTvType.setText("奖励");
                ToastImageHelper.loadImageResource(mContext, R.mipmap.bonus_small, mImg);
                break;
            case "credential":
                mTvType.setText("购买资格");
                ToastImageHelper.loadImageResource(mContext, R.mipmap.credential_small, mImg);
                break;
            case "withdraw":
                mTvType.setText("提现");
                ToastImageHelper.loadImageResource(mContext, R.mipmap.withdraw_small, mImg);
                break;
            case "unfreeze":
                mTvType.setText("解锁");
                ToastImageHelper.loadImageResource(mContext, R.mipmap.unfreeze_small, mImg);
                break;
            case "transaction":
                mTvType.setText("交易");
                ToastImageHelper.loadHeadImage(mContext, bill.getHeadimgurl(), mImg);
                break;
            case "exchange":
                mTvType.setText("兑换");
                ToastImageHelper.loadImageResource(mContext, R.mipmap.exchange_small, mImg);
                break;
            case "recharge":
                mTvType.setText("充值");
                ToastImageHelper.loadImageResource(mContext, R.mipmap.recharge_small, mImg);
                break;
            case "invest":
                mTvType.setText("加注");
                ToastImageHelper.loadImageResource(mContext, R.mipmap.recharge_invest, mImg);
                break;
            case "upgrade":
                mTvType.setText("矿长升级奖励");
                ToastImageHelper.loadImageResource(mContext, R.mipmap.upgrade_miner, mImg);
                break;
        }

        // The anonymous listener captures the final bill, so a tap acts on the bill bound at that
        // moment; the next bind replaces it.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only recharge, transaction, withdraw and order rows navigate, passing the type
                // string and the bill id; every other type falls through and the tap does nothing.
                switch (bill.getTransaction_type()) {
                    case "recharge":
                    case "transaction":
                    case "withdraw":
                    case "order":
                        ActivityNavigator.startDealDetailActivity(mContext, bill.getTransaction_type(), bill.getId());
                        break;
                }

            }
        });
    }

}
