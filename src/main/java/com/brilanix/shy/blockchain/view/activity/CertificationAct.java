/*
 * Collects a name, an ID card number and a bank card number and sends them, trimmed, with the
 * current user id as an authentication request. If the response key is "0000", it opens the
 * success screen with the same trimmed values, finishes and posts a RefreshEvent on the default
 * EventBus. Any other key hides loading and toasts the response's message. Separately, onResponse
 * runs the base handling and then toasts the outer response message whenever that message is
 * non-empty.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.PostAuthenticationReq;
import com.brilanix.shy.blockchain.api.resp.PostAuthenticationResp;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.http.Resp;
import com.brilanix.shy.blockchain.util.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;

public class CertificationAct extends BaseActivity {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.et_bank_card)
    EditText mEtBankCard;

    @Override
    public int getLayoutId() {
        return R.layout.act_certification;
    }

    @Override
    public void initView() {

    }


    /**
     * Both clicks arrive through the one method, which branches on the view id set by the binding.
     */
    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The emptiness check uses the trimmed text that is sent, so whitespace-only input
                // gets the prompt.
                if (getTextOrEmpty(mEtBankCard).trim().length() == 0
                        || getTextOrEmpty(mEtIdCard).trim().length() == 0
                        || getTextOrEmpty(mEtName).trim().length() == 0) {
                    showToast("请完善信息~");
                } else {
                    PostAuthenticationReq authentication = new PostAuthenticationReq();
                    // The user id comes from UserCenter, not from the form.
                    authentication.setUserid(UserCenter.getUserId());
                    authentication.setBankcard(mEtBankCard.getText().toString().trim());
                    authentication.setIdno(mEtIdCard.getText().toString().trim());
                    authentication.setName(mEtName.getText().toString().trim());
                    showLoading(true);
                    ApiClient.request(authentication, new BaseCallback<PostAuthenticationResp>(this) {
                        @Override
                        public void onData(PostAuthenticationResp resp) {
                            // The key string "0000" is compared constant-first, so a null key
                            // falls through to the message branch.
                            if ("0000".equals(resp.getKey())) {
                                hideLoading();
                                // Re-reads and re-trims the fields rather than reusing the sent
                                // values, so edits made while waiting would be passed on.
                                ActivityNavigator.startCertificationSuccessActivity(CertificationAct.this, mEtName.getText().toString().trim(),
                                        mEtIdCard.getText().toString().trim(),
                                        mEtBankCard.getText().toString().trim());

                                finish();
                                // Posted after finish, and it still reaches subscribers because
                                // finish does not tear down the activity at once.
                                EventBus.getDefault().post(new RefreshEvent());
                            } else {
                                hideLoading();
                                showToast(resp.getMsg());
                            }


                        }

                        @Override
                        public void onResponse(Resp<PostAuthenticationResp> response) {
                            // Base processing runs first. Only then is the outer message toasted,
                            // and only when it is non-empty.
                            super.onResponse(response);
                            if (!TextUtils.isEmpty(response.getMsg())){
                                showToast(response.getMsg());
                            }
                        }

                        @Override
                        public void onError() {
                            super.onError();
                        }
                    });
                }
                break;
        }

    }

    /**
     * Returns "" for a null or empty Editable, so the trim in the emptiness check never sees null.
     */
    private String getTextOrEmpty(EditText editText) {
        if (editText.getText() == null || editText.getText().length() == 0) {
            return "";
        }
        return editText.getText().toString();
    }
}
