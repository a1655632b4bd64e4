/*
 * Shows one order's details, titled either as a payment success or as an order detail, depending
 * on the type extra. initView reads the order id and type from the intent and sets the title, then
 * requests the order detail from the server. onData fills in the contact, address, product, order
 * and payment numbers, queue status, payment icon, times and the reward section. With no order id
 * or an unknown type, the screen stays as laid out and nothing is requested.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Order;
import com.brilanix.shy.blockchain.api.entity.OrderInfo;
import com.brilanix.shy.blockchain.api.req.GetOrderDetailReq;
import com.brilanix.shy.blockchain.api.resp.GetOrderDetailResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.TimeFormatter;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

public class AfterPayOrderAct extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.img_product_pic)
    ImageView mImgProductPic;
    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_deal_id)
    TextView mTvDealId;
    @BindView(R.id.tv_status_value)
    TextView mTvStatusValue;
    @BindView(R.id.img_type)
    ImageView mImgType;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_status_welfare)
    TextView mTvStatusWelfare;
    @BindView(R.id.ll_after_pay_wege)
    LinearLayout mLlAfterPayWege;
    @BindView(R.id.ll_after_pay_rmb)
    LinearLayout mLlAfterPayRmb;

    /**
     * These are intent extra keys: callers pass an int order id under ORDER_ID_KEY and one of the
     * two TYPE values under KEY_TYPE.
     */
    public static final String ORDER_ID_KEY = "KEY_ORDER_ID";
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final int TYPE_PAY_SUCCESS = 1;
    public static final int TYPE_ORDER_DETAIL = 2;

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_after_pay;
    }

    @Override
    public void initView() {
        // -1 is the default for both extras when they are absent.
        int orderId = getIntent().getIntExtra(ORDER_ID_KEY, -1);
        int type = getIntent().getIntExtra(KEY_TYPE, -1);

        // A missing id returns before the type is checked, and an unknown type returns through
        // default, so only types 1 and 2 reach the request.
        if (orderId == -1) {
            return;
        } else {
            switch (type) {
                case TYPE_PAY_SUCCESS:
                    mTvTitle.setText("付款成功");
                    break;
                case TYPE_ORDER_DETAIL:
                    mTvTitle.setText("订单详情");
                    break;
                default:
                    return;
            }
        }
        GetOrderDetailReq req = new GetOrderDetailReq();
        req.setUserid(UserCenter.getUserId());
        // The user id is set on the request object, while the order id goes in as a string through
        // the suffix argument.
        ApiClient.requestWithSuffix(req, new BaseCallback<GetOrderDetailResp>(AfterPayOrderAct.this) {
            @Override
            public void onData(GetOrderDetailResp data) {
                Order item = data.getOrder();
                String province = item.getProvince();
                String city = item.getCity();
                String country = item.getCountry();
                String address = item.getAddress();
                String currency = item.getGain_currency();
                StringBuilder builder = new StringBuilder();
                try {
                    // The address parts are joined with no separator, in the order province, city,
                    // country, address; a missing part is left out.
                    builder.append(province == null ? "" : province)
                            .append(city == null ? "" : city)
                            .append(country == null ? "" : country)
                            .append(address == null ? "" : address);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                mTvName.setText(item.getContact());
                mTvPhone.setText(item.getContact_number());
                mTvAddress.setText(builder.toString());
                // Only the first order line is shown, even if the order holds several.
                if (item.getOrderdetail() != null) {
                    OrderInfo info = item.getOrderdetail().get(0);
                    ToastImageHelper.loadImage(AfterPayOrderAct.this, info.getImage(), mImgProductPic);
                    mTvPrice.setText("￥" + info.getProduct_price());
                    mTvProductName.setText(info.getName());
                    mTvNum.setText("x" + info.getProduct_num());
                }
                mTvOrderId.setText(item.getOrder_umber());
                mTvDealId.setText(item.getPayment_number());
                // Any status other than "1" is shown as still queued.
                if (item.getQueue_status().equals("1")) {
                    mTvStatusValue.setText("排队通过");
                } else {
                    mTvStatusValue.setText("排队中");
                }
                // If the payment type matches none of the cases, 0 is passed on as the icon
                // resource.
                int imgRes = 0;
                switch (item.getPayment_type()) {
                    case "00": // 余额
                        imgRes = R.mipmap.balance_small;
                        break;
                    case "01": // 支付宝
                        imgRes = R.mipmap.ali_small;
                        break;
                    case "02": // 微信
                        imgRes = R.mipmap.we_pay_small;
                        break;
                    default:
                        break;
                }
                ToastImageHelper.loadImageResource(AfterPayOrderAct.this, imgRes, mImgType);
                // Both times are passed to TimeFormatter exactly as the order returns them.
                mTvCreateTime.setText(TimeFormatter.formatTimestamp(item.getCreate_date()));
                mTvPayTime.setText(TimeFormatter.formatTimestamp(item.getPayment_time()));
                // An empty or null currency shows the same layout and label as the currency code
                // compared below. Any other non-empty value shows the RMB layout and the RMB
                // reward label.
                if (!TextUtils.isEmpty(currency)) {
                    if ("WEGE".equals(currency)) {
                        mLlAfterPayWege.setVisibility(View.VISIBLE);
                        mLlAfterPayRmb.setVisibility(View.GONE);
                        mTvStatusWelfare.setText("WEGE福利");
                    } else {
                        mLlAfterPayWege.setVisibility(View.GONE);
                        mLlAfterPayRmb.setVisibility(View.VISIBLE);
                        mTvStatusWelfare.setText("人民币福利");
                    }
                } else {
                    mLlAfterPayWege.setVisibility(View.VISIBLE);
                    mLlAfterPayRmb.setVisibility(View.GONE);
                    mTvStatusWelfare.setText("WEGE福利");
                }
            }
        }, String.valueOf(orderId));

    }
}
