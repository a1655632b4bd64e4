/*
 * Reads an amount and a payment option, posts a recharge request for the current user, and passes
 * the server's pay payload to PayHelper for WeChat or Alipay. payType is state shared between two
 * paths: the select listener writes it and recharge reads it when confirm is tapped. payCallback
 * receives the payment outcome from either payment path.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.PostRechargeReq;
import com.brilanix.shy.blockchain.api.resp.PostRechargeResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.base64.PayHelper;
import com.brilanix.shy.blockchain.constants.PayTypeNew;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.pay.CallbackRegistry;
import com.brilanix.shy.blockchain.view.wight.PayViewNew;

import org.greenrobot.eventbus.EventBus;

/**
 * Tops up the RMB balance with Alipay ("01") or WeChat ("02"). On success the wallet is told to
 * reload through RefreshEvent and this screen closes.
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.et_amount)
    EditText mEtAmount;
    @BindView(R.id.ali)
    PayViewNew mAli;
    @BindView(R.id.we_chat)
    PayViewNew mWeChat;
    /**
     * Defaults to ALI, matching mAli.setSelected(true) in initView.
     */
    private PayTypeNew payType = PayTypeNew.ALI;

    /**
     * One instance is passed to both PayHelper calls. On failure it only shows a toast and leaves
     * the screen open, so the user can confirm again.
     */
    private CallbackRegistry.Callback2 payCallback = new CallbackRegistry.Callback2() {
        @Override
        public void onSuccess() {
            showToast("充值成功");
            EventBus.getDefault().post(new RefreshEvent());
            finish();
        }

        @Override
        public void onFailure() {
            showToast("支付失败");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        // One listener serves both options, so choosing one always deselects the other: WE_CHAT
        // selects mWeChat and clears mAli.
        PayViewNew.OnPayTypeSelectListener onPayTypeSelectListener = new PayViewNew.OnPayTypeSelectListener() {
            @Override
            public void onPayTypeSelected(PayTypeNew type) {
                payType = type;
                mWeChat.setSelected(payType == PayTypeNew.WE_CHAT);
                mAli.setSelected(payType == PayTypeNew.ALI);
            }
        };
        mWeChat.setOnPayTypeSelectListener(onPayTypeSelectListener);
        mAli.setOnPayTypeSelectListener(onPayTypeSelectListener);
        // The first selection is set directly rather than through the listener; payType already
        // starts as ALI, so the two agree.
        mAli.setSelected(true);
    }

    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                // trim makes "  50 " into "50" and whitespace-only input into an empty string,
                // which gets the toast. Only emptiness is checked; the trimmed text is sent as a
                // string.
                String amount = mEtAmount.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    showToast("请输入充值金额~");
                    return;
                }
                recharge(amount);
                break;
        }
    }

    private void recharge(String amount) {
        // Captured as final when confirm is tapped, so onData follows the option chosen at request
        // time even if the user switches before the reply.
        final boolean weChat = payType == PayTypeNew.WE_CHAT;
        PostRechargeReq req = new PostRechargeReq();
        req.setUserid(UserCenter.getUserId());
        // Any type other than WE_CHAT maps to "01".
        req.setPayment_type(weChat ? "02" : "01");
        req.setAmount(amount);
        ApiClient.request(req, new BaseCallback<PostRechargeResp>(this) {
            @Override
            public void onData(PostRechargeResp resp) {
                if (weChat) {
                    // The WeChat path uses the wxresponse payload and the we_chat_key string, the
                    // same resource WXPayEntryActivity uses to create its API.
                    PayHelper.payWithWechat(RechargeActivity.this, resp.getWxresponse(), getString(R.string.we_chat_key), payCallback);
                } else {
                    // The Alipay path uses the plain response payload instead.
                    PayHelper.payWithAlipay(RechargeActivity.this, resp.getResponse(), payCallback);
                }
            }
        });
    }
}
