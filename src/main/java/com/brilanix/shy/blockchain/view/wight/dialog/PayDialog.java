/*
 * Bottom payment sheet for one order. showPayDialog stores the order id, price and gain currency,
 * fills the balance and price views, and shows the sheet. Three PayViewNew rows share one
 * listener, which keeps exactly one row selected and records payType; Ali is selected by default.
 * Pay now dispatches on payType. Ali and WeChat first post a PostOrderPayReq and pass the server's
 * response to PayHelper, while balance goes straight to PayHelper. All three report through
 * payCallback, which shows a toast and, on success, posts RefreshEvent and OrderEvent.
 */
package com.brilanix.shy.blockchain.view.wight.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.PostOrderPayReq;
import com.brilanix.shy.blockchain.api.resp.PostOrderPayResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.base64.PayHelper;
import com.brilanix.shy.blockchain.event.OrderEvent;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.constants.PayTypeNew;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.pay.CallbackRegistry;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.wight.PayViewNew;

import org.greenrobot.eventbus.EventBus;

public class PayDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private BaseActivity activity;

    /**
     * Default that matches mAli.setSelected(true) in initViews; only the shared select listener
     * changes it.
     */
    private PayTypeNew payType = PayTypeNew.ALI;
    private String orderId;
    private float price;
    private String type;
    private PayViewNew mWeChat;
    private PayViewNew mAli;
    private PayViewNew mBalance;
    private TextView mTvPrice;

    public PayDialog(BaseActivity context) {
        super(context, R.style.DialogStyleBottom);
        this.activity = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
        // Only views and listeners are set up here; window setup and amounts wait for
        // showPayDialog because they need the price.
        initViews();
    }

    private void initContent() {
        setContentView(contentView);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The balance row is enabled only when the user's balance string, parsed as a float,
        // covers the price. For example, balance "12.5" with price 10.0 enables it and "8" does
        // not. A non-numeric balance throws here, showPayDialog swallows the exception, and the
        // sheet is not shown.
        mBalance.setEnable(Float.valueOf(UserCenter.getUser().getRmb_balance()) >= price);
        mBalance.setText(UserCenter.getUser().getRmb_balance());
        mTvPrice.setText(String.valueOf(price));
    }

    private void initViews() {
        mWeChat = contentView.findViewById(R.id.we_chat);
        mAli = contentView.findViewById(R.id.ali);
        mBalance = contentView.findViewById(R.id.balance);
        mTvPrice = contentView.findViewById(R.id.tv_price);

        contentView.findViewById(R.id.tv_pay_now).setOnClickListener(this);

        contentView.findViewById(R.id.pay_close).setOnClickListener(this);

        // One listener shared by all three rows, so selecting one row deselects the other two;
        // payType is the value onClick reads.
        PayViewNew.OnPayTypeSelectListener selectListener = new PayViewNew.OnPayTypeSelectListener() {
            @Override
            public void onPayTypeSelected(PayTypeNew topayType) {
                payType = topayType;
                mWeChat.setSelected(payType == PayTypeNew.WE_CHAT);
                mAli.setSelected(payType == PayTypeNew.ALI);
                mBalance.setSelected(payType == PayTypeNew.BALANCE);
            }
        };

        mWeChat.setOnPayTypeSelectListener(selectListener);
        mAli.setOnPayTypeSelectListener(selectListener);
        mBalance.setOnPayTypeSelectListener(selectListener);

        mAli.setSelected(true);
    }

    /**
     * Fields are replaced on every call, but the views and window are refreshed only when the
     * sheet is not showing; a call while it is showing just changes the order that pay now uses.
     */
    public void showPayDialog(String orderId, float price, String type) {
        this.orderId = orderId;
        this.price = price;
        this.type = type;
        if (!isShowing()) {
            try {
                initContent();
                show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_close:
                dismiss();
                break;
            case R.id.tv_pay_now:
                // Compares type() codes rather than enum identity; a code that matches none of the
                // three starts no payment.
                int type = payType.type();
                if (type == PayTypeNew.ALI.type()) {
                    payByAli();
                } else if (type == PayTypeNew.WE_CHAT.type()) {
                    payByWeChat();
                } else if (type == PayTypeNew.BALANCE.type()) {
                    payByBalance();
                }
                dismiss();
                break;
        }
        // Dismisses on every click; the payment request and payCallback run on after this because
        // they use the activity, not the dialog's views.
        dismiss();
    }


    private void payByWeChat() {
        PostOrderPayReq req = new PostOrderPayReq();
        req.setOrderId(orderId);
        // Sends payment_type "02" on the WeChat path and "01" on the Ali path; gain currency is
        // the type given to showPayDialog, and the user id comes from UserCenter.
        req.setPayment_type("02");
        req.setGain_currency(type);
        req.setUserid(String.valueOf(UserCenter.getUserId()));
        ApiClient.request(req, new BaseCallback<PostOrderPayResp>(activity) {
            @Override
            public void onData(PostOrderPayResp data) {
                // Passes the response's wxresponse and the we_chat_key string resource to
                // PayHelper, which reports back through payCallback.
                PayHelper.payWithWechat(activity, data.getWxresponse(), PayDialog.this.getContext().getString(R.string.we_chat_key), payCallback);
            }
        });
    }

    private void payByAli() {
        PostOrderPayReq req = new PostOrderPayReq();
        req.setOrderId(orderId);
        req.setPayment_type("01");
        req.setGain_currency(type);
        req.setUserid(String.valueOf(UserCenter.getUserId()));
        ApiClient.request(req, new BaseCallback<PostOrderPayResp>(activity) {
            @Override
            public void onData(PostOrderPayResp data) {
                PayHelper.payWithAlipay(activity, data.getResponse(), payCallback);
            }
        });
    }


    private void payByBalance() {
        // No request is built here; PayHelper.submitOrderPay gets the order id and currency
        // directly.
        PayHelper.submitOrderPay(activity, orderId, type, payCallback);
    }

    /**
     * Callback shared by all three payment paths; a failure only shows a toast, and success goes
     * to onPaySuccess.
     */
    private CallbackRegistry.Callback2 payCallback = new CallbackRegistry.Callback2() {
        @Override
        public void onSuccess() {
            onPaySuccess();
        }

        @Override
        public void onFailure() {
            ToastImageHelper.showToastOnUiThread(activity, "支付失败");
        }
    };


    private void onPaySuccess() {
        ToastImageHelper.showToastOnUiThread(activity, "支付成功");
        EventBus.getDefault().post(new RefreshEvent());
        // orderId must be a decimal integer string: "1024" becomes 1024, but any other text makes
        // Integer.valueOf throw after the toast and RefreshEvent have already gone out.
        EventBus.getDefault().post(new OrderEvent(Integer.valueOf(orderId)));
    }
}
