/*
 * Checkout screen that shows one item, the delivery address and a payment choice, then hands
 * payment to a PayDialog. The intent picks one of two modes. With a Product extra, it creates a
 * new order on the server when the user pays. Otherwise it pays the existing Order passed with its
 * OrderInfo. The address is read from default preferences and is read again when the address
 * screen returns, and an OrderEvent received on the main thread opens the after-pay screen with
 * orderId and closes this one, so orderId must be set before payment completes.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Order;
import com.brilanix.shy.blockchain.api.entity.OrderInfo;
import com.brilanix.shy.blockchain.api.entity.Product;
import com.brilanix.shy.blockchain.api.req.PostOrderCreateReq;
import com.brilanix.shy.blockchain.api.resp.PostOrderCreateResp;
import com.brilanix.shy.blockchain.event.OrderEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.wight.dialog.PayDialog;
import com.brilanix.shy.blockchain.view.wight.dialog.QuestionDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailAct extends BaseActivity {


    /**
     * Intent extra keys: callers pass PRODUCT_KEY for a new purchase, or DATA_KEY together with
     * DATA_INFO_KEY for an existing order.
     */
    public static final String PRODUCT_KEY = "KEY_PRODUCT";
    public static final String DATA_KEY = "KEY_DATA";
    public static final String DATA_INFO_KEY = "KEY_DATA_INFO";
    @BindView(R.id.tv_no_address)
    TextView mTvNoAddress;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.img_product_pic)
    ImageView mImgProductPic;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.order_detail_welfare)
    RadioGroup mOrderDetailWelfare;
    private Product product;
    private int productId;
    private Order order;
    /**
     * Taken from the intent order or from the create-order response; onEvent parses it as an int,
     * so it must end up holding digits.
     */
    private String orderId;
    private String mName;
    private String phone;
    private String address;
    private String province;
    private String city;
    private String region;
    /**
     * Sent to PayDialog as the payment method; stays "WEGE" until the radio group selects "RMB".
     */
    private String payMethod = "WEGE";

    private PayDialog payDialog;
    QuestionDialog welfareDialog;
    private OrderInfo orderInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_order_detail;
    }

    @Override
    public void initView() {
        // Registration is what lets onEvent receive OrderEvent posts.
        registerEventBus();
        // Created once and reused each time the explanation icon is tapped.
        welfareDialog = new QuestionDialog(this);
        product = (Product) getIntent().getSerializableExtra(PRODUCT_KEY);
        order = (Order) getIntent().getSerializableExtra(DATA_KEY);
        orderInfo = (OrderInfo) getIntent().getSerializableExtra(DATA_INFO_KEY);
        // Product mode wins when a product is present; the else branch reads both order and
        // orderInfo, so an intent without a product must carry both.
        if (product != null) {
            ToastImageHelper.loadImage(this, product.getImage(),
                    mImgProductPic);
            mTvTotalPrice.setText(product.getPrice());
            mTvPrice.setText(product.getPrice());
            productId = product.getId();
        } else {
            ToastImageHelper.loadImage(this, orderInfo.getImage(),
                    mImgProductPic);
            mTvTotalPrice.setText(order.getTotal_price());
            mTvPrice.setText(orderInfo.getProduct_price());
            orderId = String.valueOf(order.getId());
        }
        refreshAddress();

        // Checked ids other than the two buttons leave payMethod unchanged.
        mOrderDetailWelfare.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.order_detail_welfare_rmb:
                        payMethod = "RMB";
                        break;
                    case R.id.order_detail_welfare_wege:
                        payMethod = "WEGE";
                        break;
                }
            }
        });
    }

    private void refreshAddress() {
        mName = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_NAME", "");
        phone = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_PHONE", "");
        address = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_ADDRESS", "");
        province = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_PROVINCE", "");
        city = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_CITY", "");
        region = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("KEY_REGION", "");
        // Name, phone and address must all be non-empty. Province, city and region may be empty
        // and are joined with no separator, so "A", "B", "C", "D" shows as "ABCD". The no-address
        // label's visibility set here is the flag the pay button checks.
        if (mName.length() != 0 && phone.length() != 0 && address.length() != 0) {
            mTvName.setText(mName);
            mTvPhone.setText(phone);
            mTvAddress.setText(province + city + region + address);
            mTvNoAddress.setVisibility(View.GONE);
        } else {
            mTvNoAddress.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_back, R.id.ll_address, R.id.tv_minus, R.id.tv_add, R.id.tv_pay_now, R.id.iv_order_detail_welfare_exp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_minus:
                showToast("当前商品不支持修改数量");
                break;
            case R.id.tv_add:
                showToast("当前商品不支持修改数量");
                break;
            case R.id.tv_pay_now:
                // Stops before any request or dialog is created when no complete address is
                // stored.
                if (mTvNoAddress.getVisibility() == View.VISIBLE) {
                    showTip("请添加收货地址", R.mipmap.no_address_tag);
                    return;
                }
                PostOrderCreateReq req = new PostOrderCreateReq();
                // A new dialog is made on every press, and the create-order callback shows
                // whichever one this field holds when the response arrives.
                payDialog = new PayDialog(this);
                if (product != null) {
                    // In product mode, a press with no logged-in user does nothing.
                    if (UserCenter.getUser() != null) {
                        req.setProvince(province);
                        req.setCity(city);
                        req.setCountry(region);
                        req.setContact(mName);
                        req.setAddress(address);
                        req.setContact_number(phone);
                        req.setPhone(UserCenter.getUser().getPhone());
                        // Product list is "id#quantity", with quantity fixed at 1 because minus
                        // and add only show a toast; product 42 gives "42#1".
                        req.setProductList(productId + "#" + 1);

                        ApiClient.request(req, new BaseCallback<PostOrderCreateResp>(this) {
                            @Override
                            public void onData(PostOrderCreateResp resp) {
                                // Stored so onEvent can open the after-pay screen for the order
                                // just created.
                                orderId = resp.getOrder_id();
                                // The product price string goes through Float.valueOf, which
                                // throws NumberFormatException if it is not numeric.
                                payDialog.showPayDialog(orderId, Float.valueOf(product.getPrice()), payMethod);
                            }
                        });
                    }
                } else {
                    // Existing orders skip creation and pay the order's total price under the id
                    // taken from the intent.
                    payDialog.showPayDialog(orderId, Float.valueOf(order.getTotal_price()), payMethod);
                }
                break;
            case R.id.ll_address:
                ActivityNavigator.startAddAddressActivity(this);
                break;
            case R.id.iv_order_detail_welfare_exp:
                welfareDialog.showSafely();
                break;
            default:
                break;
        }
    }

    /**
     * MAIN thread mode lets this start an activity and finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        // Integer.valueOf needs orderId to be a decimal int string at this point.
        ActivityNavigator.startAfterPayOrderActivity(this, Integer.valueOf(orderId), AfterPayOrderAct.TYPE_PAY_SUCCESS);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address screen reports a changed address with request 1 / result 2
        if (requestCode == 1 && resultCode == 2) {
            refreshAddress();
        }
    }

}
