/*
 * Pays for a deal passed under "KEY_DEAL", letting the user choose Alipay, WeChat or account
 * balance. For Alipay and WeChat, the server is first asked for payment data, which is then handed
 * to PayHelper. Balance goes straight to PayHelper. All three report back through payListener,
 * whose success path posts refresh events, loads the deal detail by id and opens the detail screen
 * before finishing.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Deal;
import com.brilanix.shy.blockchain.api.req.GetDealDetailReq;
import com.brilanix.shy.blockchain.api.req.PostDealPayReq;
import com.brilanix.shy.blockchain.api.resp.GetDealDetailResp;
import com.brilanix.shy.blockchain.api.resp.PostOrderPayResp;
import com.brilanix.shy.blockchain.event.DealRefreshEvent;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.base64.PayHelper;
import com.brilanix.shy.blockchain.constants.PayTypeNew;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.pay.CallbackRegistry;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.wight.PayViewNew;

import org.greenrobot.eventbus.EventBus;

public class OtherDealAct extends BaseActivity {


    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ali)
    PayViewNew mAli;
    @BindView(R.id.we_chat)
    PayViewNew mWeChat;
    @BindView(R.id.balance)
    PayViewNew mBalance;
    /**
     * Starts as ALI to match mAli being selected in initView.
     */
    private PayTypeNew payType = PayTypeNew.ALI;
    private String mId;
    private String mToken;

    /**
     * Shared by all three payment paths; failure only shows a toast and leaves the screen open for
     * another try.
     */
    private CallbackRegistry.Callback2 payListener = new CallbackRegistry.Callback2() {
        @Override
        public void onSuccess() {
            paySuccess();
        }

        @Override
        public void onFailure() {
            showToast("支付失败");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_other_deal;
    }

    @Override
    public void initView() {
        Deal deal = (Deal) getIntent().getSerializableExtra("KEY_DEAL");
        mId = deal.getId();
        // Sent with the detail request after payment; empty when no token is stored.
        mToken = PreferenceHelper.getInstance(this).getDefaultPreferences().getString("token", "");
        mTvPrice.setText("￥" + deal.getPrice());
        mTvNum.setText(deal.getAmount());
        mTvCount.setText("￥" + deal.getTotal_price());
        ToastImageHelper.loadHeadImage(this, deal.getSource_img(), mImgIcon);
        // Falls back to source_user when source_name is null.
        mTvName.setText((deal.getSource_name() == null ? deal.getSource_user() : deal.getSource_name()));

        // One listener for all three views keeps exactly one of them selected, matching payType.
        PayViewNew.OnPayTypeSelectListener onPayTypeSelectListener = new PayViewNew.OnPayTypeSelectListener() {
            @Override
            public void onPayTypeSelected(PayTypeNew type) {
                payType = type;
                mWeChat.setSelected(payType == PayTypeNew.WE_CHAT);
                mAli.setSelected(payType == PayTypeNew.ALI);
                mBalance.setSelected(payType == PayTypeNew.BALANCE);
            }
        };
        mWeChat.setOnPayTypeSelectListener(onPayTypeSelectListener);
        mAli.setOnPayTypeSelectListener(onPayTypeSelectListener);
        mBalance.setOnPayTypeSelectListener(onPayTypeSelectListener);
        mAli.setSelected(true);
        // Balance is offered only when it covers the total, compared as floats: balance "50"
        // against total "49.5" enables it, "30" disables it. Both strings must parse, and a
        // logged-in user is required.
        mBalance.setEnable(Float.valueOf(UserCenter.getUser().getRmb_balance()) >= Float.valueOf(deal.getTotal_price()));
        mBalance.setText(UserCenter.getUser().getRmb_balance());
    }

    private void paySuccess() {
        showToast("支付成功");
        // Both events are posted right away, before the detail request below returns.
        EventBus.getDefault().post(new DealRefreshEvent());
        EventBus.getDefault().post(new RefreshEvent());
        GetDealDetailReq req = new GetDealDetailReq();
        req.setToken(mToken);
        // The deal id goes in as the suffix argument; this screen finishes only when that request
        // returns data.
        ApiClient.requestWithSuffix(req, new BaseCallback<GetDealDetailResp>(this) {
            @Override
            public void onData(GetDealDetailResp resp) {
                ActivityNavigator.startDealDetailWithDealActivity(OtherDealAct.this, DealDetailAct.TYPE_DEAL_PASS, resp.getOrder());
                OtherDealAct.this.finish();
            }
        }, mId);
    }

    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Compares type codes rather than enum identity; a code matching none of the three
                // does nothing.
                int type = payType.type();
                if (type == PayTypeNew.ALI.type()) {
                    payByAli();
                } else if (type == PayTypeNew.WE_CHAT.type()) {
                    payByWeChat();
                } else if (type == PayTypeNew.BALANCE.type()) {
                    payByBalance();
                }
                break;
        }
    }

    private void payByWeChat() {
        PostDealPayReq payReq = new PostDealPayReq();
        payReq.setOrderId(mId);
        // The WeChat path sends "02" and the Alipay path "01"; the two requests are otherwise
        // identical.
        payReq.setPayment_type("02");
        payReq.setUserid(String.valueOf(UserCenter.getUserId()));
        ApiClient.request(payReq, new BaseCallback<PostOrderPayResp>(this) {
            @Override
            public void onData(PostOrderPayResp resp) {
                // PayHelper needs both the WeChat data from the response and the app key from
                // string resources.
                PayHelper.payWithWechat(OtherDealAct.this, resp.getWxresponse(), getString(R.string.we_chat_key), payListener);
            }
        });
    }

    private void payByAli() {
        PostDealPayReq payReq = new PostDealPayReq();
        payReq.setOrderId(mId);
        payReq.setPayment_type("01");
        payReq.setUserid(String.valueOf(UserCenter.getUserId()));
        ApiClient.request(payReq, new BaseCallback<PostOrderPayResp>(this) {
            @Override
            public void onData(PostOrderPayResp resp) {
                PayHelper.payWithAlipay(OtherDealAct.this, resp.getResponse(), payListener);
            }
        });
    }

    private void payByBalance() {
        // No server request is built here; PayHelper takes the deal id and reports through the
        // same listener.
        PayHelper.submitDealPay(this, mId, payListener);
    }
}
