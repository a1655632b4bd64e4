/*
 * Links a phone account to the openId passed in the launching intent. The user first requests a
 * verification code. Its response sets loginType and shows or hides the invitation field, and the
 * user then submits phone, code and openId to log in. loginType is the state shared between the
 * two clicks, so a bind sent before any code response carries no login type. On success the tokens
 * go to preferences, the user goes to UserCenter and the main screen opens. While the code-resend
 * countdown runs the resend button is disabled, and onDestroy disposes the countdown.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.GetModifyReq;
import com.brilanix.shy.blockchain.api.req.PostLoginReq;
import com.brilanix.shy.blockchain.api.resp.GetModifyResp;
import com.brilanix.shy.blockchain.api.resp.PostLoginResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class BindActivity extends BaseActivity {

    /**
     * Intent extra key under which the caller passes the openId that initView reads.
     */
    public static final String EXTRA_OPEN = "KEY_OPEN";
    @BindView(R.id.account_et)
    AppCompatEditText mAccountEt;
    @BindView(R.id.til_account)
    TextInputLayout mTilAccount;
    @BindView(R.id.modify_et)
    AppCompatEditText mModifyEt;
    @BindView(R.id.til_modify)
    TextInputLayout mTilModify;
    @BindView(R.id.tv_modify)
    TextView mTvModify;
    @BindView(R.id.invitation_et)
    AppCompatEditText mInvitationEt;
    @BindView(R.id.til_invitation)
    TextInputLayout mTilInvitation;
    @BindView(R.id.tv_warning)
    TextView mTvWarning;

    private String openId;
    /**
     * Written only by the verification-code response and read when binding. While it is null the
     * login request gets neither a login type nor a recommend id.
     */
    private String loginType;
    /**
     * Length of the resend countdown in seconds. countDown emits count + 1 values, from this
     * number down to 0.
     */
    private final long count = 60;
    /**
     * The running resend countdown, disposed when the screen is destroyed.
     */
    private Disposable mCountDown;

    @Override
    public int getLayoutId() {
        return R.layout.act_bind;
    }

    @Override
    public void initView() {
        // getStringExtra gives null when the caller did not supply the extra, and that null is
        // then sent as the openId.
        openId = getIntent().getStringExtra(EXTRA_OPEN);
    }

    @OnClick({R.id.tv_back, R.id.tv_bind, R.id.tv_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_bind:
                // Checks run account first, then code, and only the first empty field gets an
                // error. The request is sent only when both are non-empty.
                if (TextUtils.isEmpty(mAccountEt.getText().toString())) {
                    mTilAccount.setErrorEnabled(true);
                    mTilAccount.setError("账号不能为空");
                } else if (TextUtils.isEmpty(mModifyEt.getText().toString())) {
                    mTilModify.setErrorEnabled(true);
                    mTilModify.setError("验证码不能为空");
                } else {
                    showLoading(true);
                    PostLoginReq postLoginReq = new PostLoginReq();
                    postLoginReq.setPhone(mAccountEt.getText().toString());
                    postLoginReq.setAuthcode(mModifyEt.getText().toString());
                    if (loginType != null) {
                        postLoginReq.setLoginType(loginType);
                        // The invitation code is sent as the recommend id only for the register
                        // login type, and only when the field holds text.
                        if (loginType.equals(LoginActivity.REGISTER_TYPE)){
                            if (mInvitationEt.getText() != null && mInvitationEt.getText().toString().length() != 0){
                                postLoginReq.setRecommendId(mInvitationEt.getText().toString());
                            }
                        }
                    }
                    postLoginReq.setOpenId(openId);
                    ApiClient.request(postLoginReq, new BaseCallback<PostLoginResp>(this) {

                        @Override
                        public void onData(PostLoginResp resp) {
                            hideLoading();
                            onLoginSuccess(resp);
                        }
                    });
                }

                break;
            case R.id.tv_modify:
                if (TextUtils.isEmpty(mAccountEt.getText().toString())) {
                    mTilAccount.setErrorEnabled(true);
                    mTilAccount.setError("账号不能为空");
                } else {
                    // The request object carries no fields here. The phone number goes in as the
                    // last argument of requestWithSuffix instead.
                    GetModifyReq modify = new GetModifyReq();
                    showLoading(true);
                    ApiClient.requestWithSuffix(modify, new BaseCallback<GetModifyResp>(this) {
                        @Override
                        public void onData(GetModifyResp resp) {
                            // Stored for the later bind click. The same value decides whether the
                            // warning and invitation field are visible.
                            loginType=resp.getLoginType();
                            hideLoading();
                            showToast("发送成功~");
                            // Started only inside the success callback, so a failed send leaves
                            // the resend button untouched.
                            countDown();
                            if (loginType.equals(LoginActivity.REGISTER_TYPE)){
                                mTvWarning.setVisibility(View.VISIBLE);
                                mTilInvitation.setVisibility(View.VISIBLE);
                            }else{
                                mTvWarning.setVisibility(View.GONE);
                                mTilInvitation.setVisibility(View.GONE);
                            }
                        }
                    }, mAccountEt.getText().toString());
                }
                break;
        }
    }

    /**
     * Persists both tokens under the keys "token" and "refresh_token" before setting the user and
     * opening the main activity.
     */
    private void onLoginSuccess(PostLoginResp resp) {
        showTip("绑定成功~", R.mipmap.icon_success);
        String token = resp.getToken();
        String refreshToken = resp.getRefresh_token();
        PreferenceHelper.getInstance(this).getEditor()
                .putString("token", token)
                .putString("refresh_token", refreshToken).apply();
        UserCenter.setUser(resp.getUser());
        ActivityNavigator.startMainActivity(this);
    }


    private void countDown() {

        // interval starts at once and ticks every second. take(61) with map(60 - n) yields 60, 59,
        // ..., 0, so the label reads "60s" down to "0s" before onComplete restores the button.
        // observeOn is needed because interval emits on RxJava's computation scheduler, not the UI
        // thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long num) {
                        return count - num;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) {
                        mTvModify.setEnabled(false);
                        mTvModify.setTextColor(ContextCompat.getColor(BindActivity.this, R.color.gray_999999));
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can stop the timer. Without it the ticks would keep
                        // updating mTvModify after the screen is gone.
                        mCountDown = d;
                    }

                    @Override
                    public void onNext(Long time) {
                        mTvModify.setText(time + "s后重新发送");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        mTvModify.setTextColor(ContextCompat.getColor(BindActivity.this, R.color.blue_1292FF));
                        mTvModify.setText("重新发送验证码");
                        mTvModify.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent successfully.
        if (mCountDown != null) {
            mCountDown.dispose();
        }
        super.onDestroy();
    }
}
