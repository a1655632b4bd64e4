/*
 * Loads one product's detail for the current user and fills the picture, name, title and price
 * views from the reply. The fetched Product is kept in product; the buy click hands it to
 * ActivityNavigator. When the reply marks the product as ordered, the buy button is relabelled and
 * disabled.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Product;
import com.brilanix.shy.blockchain.api.req.GetProductDetailReq;
import com.brilanix.shy.blockchain.api.resp.GetProductDetailResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

/**
 * 商品详情 for the int KEY_PRODUCT_ID extra. Buying opens the checkout (OrderDetailAct) with the
 * loaded product; a product the user has already ordered cannot be bought again.
 */
public class ProductDetailAct extends BaseActivity {

    @BindView(R.id.img_product_pic)
    ImageView mImgProductPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    /**
     * Null until the detail reply arrives, so a tap on buy before that does nothing.
     */
    private Product product;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initView() {
        // A missing extra gives 0, and that 0 is still sent as the product ID.
        int productId = getIntent().getIntExtra("KEY_PRODUCT_ID", 0);
        GetProductDetailReq req = new GetProductDetailReq();
        // Only the user ID goes in the request object; the product ID travels as the suffix string
        // argument, so ID 12 is sent as "12".
        req.setUserid(UserCenter.getUserId());
        // The loading indicator goes up before the request and comes down in onData.
        showLoading(false);
        ApiClient.requestWithSuffix(req, new BaseCallback<GetProductDetailResp>(this) {
            @Override
            public void onData(GetProductDetailResp resp) {
                hideLoading();
                product = resp.getProduct();
                // The image value from the product is loaded into mImgProductPic with this
                // activity as the context.
                ToastImageHelper.loadImage(ProductDetailAct.this, product.getImage(), mImgProductPic);
                mTvName.setText(product.getName());
                mTvTitle.setText(product.getTitle());
                // The price is joined to the "￥" sign by string concatenation, so a price of 99
                // shows as "￥99".
                mTvPrice.setText("￥" + product.getPrice());
                // Only the ordered case changes the button; otherwise it keeps the label and
                // enabled state from the layout.
                if (resp.getIsOrdered()) {
                    mTvBuy.setText("已购买");
                    mTvBuy.setEnabled(false);
                }
            }
        }, String.valueOf(productId));
    }

    @OnClick({R.id.img_back, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_buy:
                if (product != null) {
                    // The two trailing arguments are passed as null; their meaning lives in
                    // ActivityNavigator.
                    ActivityNavigator.startOrderDetailActivity(this, product, null, null);
                }
                break;
        }
    }
}
