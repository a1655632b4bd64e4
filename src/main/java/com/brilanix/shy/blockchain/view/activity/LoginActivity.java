/*
 * Merges phone login and registration into one screen and also offers WeChat login. Requesting a
 * code returns a loginType that decides whether the invitation field shows and what the login
 * request carries, and it starts a 60-second resend countdown. The phone path posts phone, code
 * and, when known, the type and invitation code. The WeChat path trades the auth code for a token,
 * then logs in with it. Both successful paths end in saveLoginResult.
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

import com.mockuai.lib.share.constant.Platform;
import com.mockuai.lib.share.factory.PlatformFactory;
import com.mockuai.lib.share.listener.OnLoginListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.WxLogin;
import com.brilanix.shy.blockchain.api.req.GetModifyReq;
import com.brilanix.shy.blockchain.api.req.PostLoginReq;
import com.brilanix.shy.blockchain.api.req.PostWeChatLoginReq;
import com.brilanix.shy.blockchain.api.resp.GetModifyResp;
import com.brilanix.shy.blockchain.api.resp.PostLoginResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.http.HttpClient;
import com.brilanix.shy.blockchain.http.JsonUtil;
import com.brilanix.shy.blockchain.http.Resp;
import com.brilanix.shy.blockchain.http.StringCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 登录注册(合并一个页面)
 */
public class LoginActivity extends BaseActivity {
    /**
     * Compared with the server's loginType. Only this value shows the invitation field and adds
     * the invitation code to the login request.
     */
    public static final String REGISTER_TYPE = "register";
    public static final String LOGIN_TYPE = "login";
    @BindView(R.id.tv_modify)
    TextView mTvModify;
    @BindView(R.id.tv_warning)
    TextView mTvWarning;
    @BindView(R.id.account_et)
    AppCompatEditText mAccountEt;
    @BindView(R.id.modify_et)
    AppCompatEditText mModifyEt;
    @BindView(R.id.invitation_et)
    AppCompatEditText mInvitationEt;
    @BindView(R.id.til_account)
    TextInputLayout mTilAccount;
    @BindView(R.id.til_modify)
    TextInputLayout mTilModify;
    @BindView(R.id.til_invitation)
    TextInputLayout mTilInvitation;
    /**
     * Null until a code request succeeds; until then the login request carries neither the type
     * nor the invitation code.
     */
    private String loginType;
    /**
     * Seconds shown by the countdown, which emits count + 1 values running from 60 down to 0.
     */
    private final long count = 60;
    private Disposable mCountDown; // the resend countdown, disposed in onDestroy
    /**
     * Created anew on each WeChat tap and used here only to check that the WeChat app is
     * installed.
     */
    private IWXAPI wxApi;

    @Override
    public void initView() {
    }

    @OnClick({R.id.tv_login_by_wechat, R.id.tv_login, R.id.tv_modify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify:
                // Only emptiness is checked before the request; the number itself is not validated
                // here.
                if (TextUtils.isEmpty(mAccountEt.getText().toString())) {
                    mTilAccount.setErrorEnabled(true);
                    mTilAccount.setError("账号不能为空");
                } else {
                    // The request object carries no account; the account text goes in as the extra
                    // argument of requestWithSuffix.
                    GetModifyReq modifyReq = new GetModifyReq();
                    showLoading(true);
                    ApiClient.requestWithSuffix(modifyReq, new BaseCallback<GetModifyResp>(this) {
                        @Override
                        public void onData(GetModifyResp resp) {
                            loginType = resp.getLoginType();
                            hideLoading();
                            showToast("发送成功~");
                            // The countdown starts only after a successful reply, so a failed
                            // request leaves the button enabled for a retry.
                            countDown();
                            // A reply of "register" shows the warning and the invitation field;
                            // "login" or any other value hides both.
                            if (loginType.equals(REGISTER_TYPE)) {
                                mTvWarning.setVisibility(View.VISIBLE);
                                mTilInvitation.setVisibility(View.VISIBLE);
                            } else {
                                mTvWarning.setVisibility(View.GONE);
                                mTilInvitation.setVisibility(View.GONE);
                            }
                        }
                    }, mAccountEt.getText().toString());
                }
                break;
            //登录
            case R.id.tv_login:
                // The account is checked first, so with both fields empty only the account error
                // appears.
                if (TextUtils.isEmpty(mAccountEt.getText().toString())) {
                    mTilAccount.setErrorEnabled(true);
                    mTilAccount.setError("账号不能为空");
                } else if (TextUtils.isEmpty(mModifyEt.getText().toString())) {
                    mTilModify.setErrorEnabled(true);
                    mTilModify.setError("验证码不能为空");
                } else {
                    showLoading(true);
                    PostLoginReq loginReq = new PostLoginReq();
                    loginReq.setPhone(mAccountEt.getText().toString());
                    if (loginType != null) {
                        loginReq.setLoginType(loginType);
                        // 注册时才带上填写的邀请码
                        if (loginType.equals(REGISTER_TYPE) && mInvitationEt.getText() != null
                                && mInvitationEt.getText().toString().length() != 0) {
                            loginReq.setRecommendId(mInvitationEt.getText().toString());
                        }
                    }
                    // The code is always sent, whether or not a code request ever succeeded on
                    // this screen.
                    loginReq.setAuthcode(mModifyEt.getText().toString());
                    ApiClient.request(loginReq, new BaseCallback<PostLoginResp>(this) {
                        @Override
                        public void onData(PostLoginResp resp) {
                            handleLogin(resp);
                        }

                        private void handleLogin(PostLoginResp resp) {
                            // Loading is hidden here only on data; onError and onResponse just
                            // defer to BaseCallback's own handling.
                            hideLoading();
                            saveLoginResult(resp);
                        }

                        @Override
                        public void onError() {
                            super.onError();

                        }

                        @Override
                        public void onResponse(Resp resp) {
                            super.onResponse(resp);
                        }
                    });
                }
                break;
            //微信登录
            case R.id.tv_login_by_wechat:
                // Loading shows before the install check; the early return and each of the three
                // login listener outcomes hide it again.
                showLoading(false);
                wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.we_chat_key));
                // Without the WeChat app installed, login stops here after a toast.
                if (!wxApi.isWXAppInstalled()) {
                    ToastImageHelper.showToastOnUiThread(this, "请先安装微信");
                    hideLoading();
                    return;
                }
                PlatformFactory.createLogin(this, Platform.WE_CHAT).login(new OnLoginListener() {

                    @Override
                    public void onSuccess(String authCode) {
                        hideLoading();
                        // Exchanges the one-time auth code for an access token and openid at
                        // WeChat's OAuth endpoint, built from the app id and secret string
                        // resources.
                        HttpClient.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + getString(R.string.we_chat_key) + "&secret=" + getString(R.string.we_chat_secret) + "&code=" + authCode + "&grant_type=authorization_code", null,
                                new StringCallback() {
                                    @Override
                                    public void onSuccess(String userInfo) {
                                        // The JSON reply is parsed into WxLogin, and its token and
                                        // openid are forwarded to the app's own login request.
                                        WxLogin wxLogin = JsonUtil.fromJson(userInfo, WxLogin.class);
                                        PostWeChatLoginReq postWeChatLoginReq = new PostWeChatLoginReq();
                                        postWeChatLoginReq.setAccess_token(wxLogin.getAccess_token());
                                        postWeChatLoginReq.setOpenid(wxLogin.getOpenid());
                                        ApiClient.request(postWeChatLoginReq, new BaseCallback<PostLoginResp>(LoginActivity.this) {
                                            @Override
                                            public void onData(PostLoginResp resp) {
                                                handleLogin(resp);
                                            }

                                            private void handleLogin(PostLoginResp resp) {
                                                // A user with no phone on record is sent to the bind
                                                // screen with the openid instead of being logged in;
                                                // a reply without a user leads to no navigation.
                                                if (resp.getUser() != null) {
                                                    String phone = resp.getUser().getPhone();
                                                    if (phone == null || phone.length() == 0) {
                                                        ActivityNavigator.startBindActivity(LoginActivity.this, wxLogin.getOpenid());
                                                    } else {
                                                        saveLoginResult(resp);
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure() {
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                        hideLoading();
                    }

                    @Override
                    public void onFailed() {
                        hideLoading();
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Shared end of the phone and WeChat login paths.
     */
    private void saveLoginResult(PostLoginResp resp) {
        //保存用户
        showToast("登录成功~");
        String token = resp.getToken();
        String refresh_token = resp.getRefresh_token();
        // The tokens are written with apply(), which saves asynchronously, before the user is set
        // and the main screen opens.
        PreferenceHelper.getInstance(this).getEditor()
                .putString("token", token)
                .putString("refresh_token", refresh_token).apply();
        UserCenter.setUser(resp.getUser());
        ActivityNavigator.startMainActivity(this);
    }


    /**
     * 使用RxJava 倒计时
     */
    private void countDown() {
        // The countdown emits 0, 1, 2 and so on each second, starting immediately. take(count + 1)
        // stops it after 61 items, and map turns each item into a number of seconds left, so tick
        // 15 shows 45 and the last tick shows 0.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return count - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        mTvModify.setEnabled(false);
                        mTvModify.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.gray_999999));
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can stop the timer.
                        mCountDown = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mTvModify.setText(aLong + "s后重新发送");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after the tick that shows 0 and restores the button's colour, text
                        // and enabled state.
                        mTvModify.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.blue_1292FF));
                        mTvModify.setText("重新发送验证码");
                        mTvModify.setEnabled(true);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The countdown is null if no code was ever requested. Disposing it stops later ticks from
        // touching views after the screen is destroyed.
        if (mCountDown != null) {
            mCountDown.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login;
    }
}
