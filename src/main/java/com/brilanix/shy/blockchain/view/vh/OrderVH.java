/*
 * Shows one order in a list row: the first detail item's name, quantity and image, plus the order
 * number, total price and a paid or unpaid marker. The holder keeps the BaseActivity it was built
 * with and uses it for image loading and paid-order navigation. Paid rows open AfterPayOrderAct in
 * TYPE_ORDER_DETAIL mode with the order id. Unpaid rows open the order detail screen with the
 * order and its first item.
 */
package com.brilanix.shy.blockchain.view.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Order;
import com.brilanix.shy.blockchain.api.entity.OrderInfo;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.base.BaseViewHolder;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.activity.AfterPayOrderAct;

public class OrderVH extends BaseViewHolder {

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_no_pay)
    TextView mTvNoPay;
    @BindView(R.id.tv_paid)
    TextView mTvPaid;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.img_product_pic)
    ImageView mImg;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    /**
     * The activity passed at construction; also handed to the base class as its context.
     */
    private BaseActivity activity;

    @Override
    protected void onBindData(Object data) {
        // Unchecked cast, so only Order items may be bound to this holder.
        Order order = (Order) data;
        bindOrder(order);
    }

    public OrderVH(BaseActivity context, View itemView) {
        super(context, itemView);
        activity = context;
    }

    protected void bindOrder(final Order order) {
        // Only the first detail item is shown. When the list is null or empty, the name, quantity
        // and image are not set on this bind.
        if (order.getOrderdetail() != null && order.getOrderdetail().size() != 0) {
            OrderInfo orderInfo = order.getOrderdetail().get(0);
            mTvName.setText(orderInfo.getName());
            mTvNum.setText("数   量：" + orderInfo.getProduct_num());
            ToastImageHelper.loadImage(activity, orderInfo.getImage(), mImg);
        }
        // getOrder_umber supplies the number shown after the fixed label.
        mTvNo.setText("订单编号：" + order.getOrder_umber());
        mTvPrice.setText("￥" + order.getTotal_price());
        // payment_status must be non-null because equals is called on it; only "1" counts as paid.
        if (order.getPayment_status().equals("1")) {
            mTvNoPay.setVisibility(View.GONE);
            // Both markers are set on each path so a reused row shows exactly one of them.
            mTvPaid.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startAfterPayOrderActivity(activity, order.getId(), AfterPayOrderAct.TYPE_ORDER_DETAIL);
                }
            });
        } else {
            // An unpaid order without detail items has nothing to check out, so its row opens
            // nothing.
            final OrderInfo detailInfo = order.getOrderdetail() != null && order.getOrderdetail().size() != 0
                    ? order.getOrderdetail().get(0) : null;
            mTvNoPay.setVisibility(View.VISIBLE);
            mTvPaid.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (detailInfo != null) {
                        // Passes null as the second argument, along with the order and the first
                        // item captured at bind time.
                        ActivityNavigator.startOrderDetailActivity(getContext(), null, order, detailInfo);
                    }
                }
            });
        }

    }

}
