/*
 * Asks for another user's ID and, on confirm, looks that user up on the server before moving on to
 * the deal-to-user screen. The trimmed ID is sent as the request's path suffix. The user in the
 * reply is passed to ActivityNavigator.startDealToUserActivity, and this screen then closes.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.GetUserByExhibitIdReq;
import com.brilanix.shy.blockchain.api.resp.PostUserResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;

/**
 * <p>
 * 交易
 */
public class DealActivity extends BaseActivity {

    @BindView(R.id.et_account)
    EditText mEtAccount;

    @Override
    public int getLayoutId() {
        return R.layout.act_deal;
    }

    @Override
    public void initView() {
    }

    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Empty or whitespace-only input shows a toast and sends no request.
                if (mEtAccount.getText() == null || mEtAccount.getText().toString().trim().length() == 0) {
                    showToast("请输入对方的ID");
                } else {
                    GetUserByExhibitIdReq req = new GetUserByExhibitIdReq();
                    ApiClient.requestWithSuffix(req, new BaseCallback<PostUserResp>(this) {
                        @Override
                        public void onData(PostUserResp resp) {
                            ActivityNavigator.startDealToUserActivity(DealActivity.this,resp.getUser());
                            // Finishing here removes the ID entry screen from the back stack once
                            // the next screen is launched, so going back from there skips it.
                            finish();
                        }
                    }, mEtAccount.getText().toString().trim());
                }
                break;
        }
    }
}
