/*
 * Screen for proposing a deal to one user passed in through the intent. It shows that user's
 * avatar, nickname and exhibit id, and keeps a live total of count × price as either input
 * changes. Confirm posts the raw count, price, current user id and target user id, then opens the
 * success screen and closes. The views are filled in by the generated binder before initView runs,
 * and the user field set in initView is read later by toCommit.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.api.req.PostDealReq;
import com.brilanix.shy.blockchain.api.resp.EmptyData;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

import java.text.DecimalFormat;

public class DealToUserActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller stores a Serializable User.
     */
    public static final String EXTRA_USER = "KEY_USER";
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.et_price)
    EditText mEtPrice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;

    /**
     * Set once in initView; toCommit later reads its id as the deal's target.
     */
    private User user;

    @Override
    public void initView() {
        user = (User) getIntent().getSerializableExtra(EXTRA_USER);
        // With no user, the method returns before either watcher is added, so the total is never
        // recomputed and the header views keep their layout text.
        if (user == null) {
            return;
        }
        if (user.getHeadimgurl() != null) {
            ToastImageHelper.loadHeadImage(this, user.getHeadimgurl(), mImgIcon);
        }
        if (user.getNickname() != null) {
            mTvName.setText(user.getNickname());
        }
        // The exhibit id is shown as text rather than the internal id, which is what toCommit
        // sends.
        mTvId.setText(String.valueOf(user.getExhibit_id()));

        //监听两个 输入框
        mEtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pushPriceText = getNonEmptyText(mEtPrice);
                String countText = getNonEmptyText(mEtCount);
                // If either field is empty the total shows a placeholder instead of a number, so
                // clearing one input resets the total.
                if (pushPriceText == null || countText == null) {
                    mTvTotalPrice.setText("- -");
                    return;
                }
                try {
                    Float price = Float.valueOf(pushPriceText);
                    // Count must be a whole number: "1.5" makes Long.valueOf throw, and the catch
                    // leaves the previous total on screen.
                    Long count = Long.valueOf(countText);
                    DecimalFormat df = new DecimalFormat("#0.00");
                    // Long times Float yields a float; for count 4 and price "2.5" this gives
                    // 10.0, formatted as "10.00". The pattern keeps one integer digit, so 0.5
                    // shows as "0.50".
                    mTvTotalPrice.setText(df.format(count * price));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same computation as the count watcher, so an edit to either field refreshes the total
        // from both current values.
        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pushPriceText = getNonEmptyText(mEtPrice);
                String countText = getNonEmptyText(mEtCount);
                if (pushPriceText == null || countText == null) {
                    mTvTotalPrice.setText("- -");
                    return;
                }
                try {
                    Float price = Float.valueOf(pushPriceText);
                    Long count = Long.valueOf(countText);
                    DecimalFormat df = new DecimalFormat("#0.00");
                    mTvTotalPrice.setText(df.format(count * price));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_deal_to_user;

    }

    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                toCommit();
                break;
        }
    }

    private void toCommit() {
        showLoading(false);
        PostDealReq req = new PostDealReq();
        // Count and price go to the request as raw text, and are null when a field is empty,
        // because getNonEmptyText maps empty to null.
        req.setAmount(getNonEmptyText(mEtCount));
        req.setUserid(UserCenter.getUserId());
        req.setTargetUser(String.valueOf(user.getId()));
        req.setPrice(getNonEmptyText(mEtPrice));
        ApiClient.request(req, new BaseCallback<EmptyData>(this) {
            @Override
            public void onData(EmptyData data) {
                hideLoading();
                // The success screen is told the type is a transaction; this activity then
                // finishes so back does not return to the form.
                ActivityNavigator.startSuccessActivity(DealToUserActivity.this,SuccessAct.TYPE_TRANSACTION);
                finish();
            }
        });

    }

    /**
     * Returns null for an empty field, so callers test one value for both "no text" and "empty
     * text".
     */
    private String getNonEmptyText(EditText editText) {
        if (editText.getText() == null || editText.getText().length() == 0) {
            return null;
        }
        return editText.getText().toString();
    }
}
