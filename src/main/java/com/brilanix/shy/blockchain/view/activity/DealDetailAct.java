/*
 * Shows the detail of one money movement in one of two modes, chosen by the KEY_TYPE intent extra.
 * With TYPE_DEAL_PASS the screen is filled at once from a serialized Deal passed under KEY_DEAL,
 * and the counterparty is named relative to the logged-in user. Any other type sends a
 * GetBillDetailReq for the KEY_ID record, and the response callback fills the same views according
 * to the type string (order, withdraw, recharge or transaction). Views are bound by
 * DealDetailAct_ViewBinding, which also routes back and confirm clicks to onViewClicked, and both
 * clicks close the screen.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.BillDetail;
import com.brilanix.shy.blockchain.api.entity.Deal;
import com.brilanix.shy.blockchain.api.req.GetBillDetailReq;
import com.brilanix.shy.blockchain.api.resp.GetBillDetailResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.util.TimeFormatter;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;

public class DealDetailAct extends BaseActivity {

    /**
     * Intent extra key for the mode string; initView calls equals on it directly, so the extra has
     * to be set.
     */
    public static final String KEY_TYPE = "KEY_TYPE";

    /**
     * Intent extra key for the record id, used only outside TYPE_DEAL_PASS mode, where it is sent
     * as the transaction log id.
     */
    public static final String KEY_ID = "KEY_ID";

    /**
     * Intent extra key for the Serializable Deal, read only in TYPE_DEAL_PASS mode.
     */
    public static final String KEY_DEAL = "KEY_DEAL";

    /**
     * KEY_TYPE value that makes initView render from the passed Deal without any request and show
     * the confirm button.
     */
    public static final String TYPE_DEAL_PASS = "TYPE_DEAL_PASS";

    /**
     * Each label view (type, mode, account, time, id) pairs with its matching value view, and
     * initView hides or shows the two together when a row does not apply.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.img_icon)
    ImageView mImgIcon;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_count)
    TextView mTvCount;

    @BindView(R.id.tv_type)
    TextView mTvType;

    @BindView(R.id.tv_mode)
    TextView mTvMode;

    @BindView(R.id.tv_account)
    TextView mTvAccount;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_id)
    TextView mTvId;

    @BindView(R.id.tv_status_value)
    TextView mTvStatusValue;

    @BindView(R.id.tv_type_value)
    TextView mTvTypeValue;

    @BindView(R.id.img_mode_value)
    ImageView mImgModeValue;

    @BindView(R.id.tv_account_value)
    TextView mTvAccountValue;

    @BindView(R.id.tv_time_value)
    TextView mTvTimeValue;

    @BindView(R.id.tv_id_value)
    TextView mTvIdValue;

    /**
     * Made visible only in TYPE_DEAL_PASS mode; a tap on it closes the screen just like the back
     * image.
     */
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    @BindView(R.id.tv_status)
    TextView mTvStatus;


    @Override
    public int getLayoutId() {
        return R.layout.act_deal_detail;
    }

    @Override
    public void initView() {
        // Read once and captured by the request callback below, which switches on the same string.
        String type = getIntent().getStringExtra(KEY_TYPE);
        if (type.equals(TYPE_DEAL_PASS)) {
            mTvConfirm.setVisibility(View.VISIBLE);
            mTvStatus.setVisibility(View.VISIBLE);
            // Only this mode reads the Deal extra; the request mode never touches it.
            Deal deal = (Deal) getIntent().getSerializableExtra(KEY_DEAL);
            mTvTitle.setText("交易成功");
            // The counterparty is whichever side is not the current user: the UserCenter id is
            // turned into a string and compared with the source user. For example, if the current
            // user is the source, the target's head image and name are shown.
            if (deal.getSource_user().equals(String.valueOf(UserCenter.getUserId()))) {
                ToastImageHelper.loadHeadImage(this, deal.getTarget_img(), mImgIcon);
                // A null or empty display name falls back to the raw user id of the same side.
                if (deal.getTarget_name() != null && deal.getTarget_name().length() != 0){
                    mTvName.setText(deal.getTarget_name());
                } else {
                    mTvName.setText(deal.getTarget_user());
                }
            } else {
                ToastImageHelper.loadHeadImage(this, deal.getSource_img(), mImgIcon);
                if (deal.getSource_name() != null && deal.getSource_name().length() != 0){
                    mTvName.setText(deal.getSource_name());
                } else {
                    mTvName.setText(deal.getSource_user());
                }
            }
            // A transfer shows a counterparty name but has no product, so the name row is shown
            // and the purchase-type row is hidden.
            mTvName.setVisibility(View.VISIBLE);
            mTvType.setVisibility(View.GONE);
            mTvTypeValue.setVisibility(View.GONE);
            mTvMode.setText("付款方式");
            // The payment code picks the mode icon. "00" selects balance_small and also hides the
            // account and order-number rows, while "01" and "02" keep those rows and only swap the
            // icon. Other codes change nothing here.
            switch (deal.getPayment_type()) {
                case "00":
                    mTvAccount.setVisibility(View.GONE);
                    mTvAccountValue.setVisibility(View.GONE);
                    mTvId.setVisibility(View.GONE);
                    mTvIdValue.setVisibility(View.GONE);
                    ToastImageHelper.loadImageResource(this, R.mipmap.balance_small, mImgModeValue);
                    break;
                case "01":
                    ToastImageHelper.loadImageResource(this, R.mipmap.ali_small, mImgModeValue);
                    break;
                case "02":
                    ToastImageHelper.loadImageResource(this, R.mipmap.we_pay_small, mImgModeValue);
                    break;
            }
            mTvStatusValue.setText("交易成功");
            // The blue status colour is set only in this mode; the request branch leaves the
            // layout's colour.
            mTvStatusValue.setTextColor(getResources().getColor(R.color.blue_1292FF));
            mTvAccount.setText("付款账号");
            mTvAccountValue.setText(deal.getPayment_account());
            mTvTime.setText("付款时间");
            // Appending an empty string turns the payment date into the string form that
            // formatTimestamp takes.
            mTvTimeValue.setText(TimeFormatter.formatTimestamp(deal.getPayment_date() + ""));
            mTvId.setText("交易单号");
            mTvIdValue.setText(deal.getPayment_number());
        } else {
            // Request mode never shows the confirm button, so only the back image can leave the
            // screen.
            mTvConfirm.setVisibility(View.GONE);
            String id = getIntent().getStringExtra(KEY_ID);
            GetBillDetailReq req = new GetBillDetailReq();
            req.setTransactionLogId(id);
            // The callback is built with this activity. The views are filled only when onData
            // delivers a response, so until then they keep their layout state.
            ApiClient.request(req, new BaseCallback<GetBillDetailResp>(this) {
                @Override
                public void onData(GetBillDetailResp resp) {
                    // The amount and the status-row visibility are set before the type switch, so
                    // they apply to every type, even one that matches no case.
                    BillDetail detail = resp.getTransactionDetail();
                    mTvStatus.setVisibility(View.VISIBLE);
                    mTvCount.setText(detail.getAmount());
                    // The name row is hidden by default; only the transaction case shows it again.
                    mTvName.setVisibility(View.GONE);
                    switch (type) {
                        // Purchase keeps the type row and fills it with the product name; its
                        // payment-code handling matches the pass mode.
                        case "order":
                            mTvTitle.setText("购物");
                            ToastImageHelper.loadImageResource(DealDetailAct.this, R.mipmap.order_detail, mImgIcon);
                            mTvType.setText("购买类型");
                            mTvTypeValue.setText(detail.getProduct_name());
                            mTvMode.setText("付款方式");
                            switch (detail.getPayment_type()) {
                                case "00":
                                    mTvAccount.setVisibility(View.GONE);
                                    mTvAccountValue.setVisibility(View.GONE);
                                    mTvId.setVisibility(View.GONE);
                                    mTvIdValue.setVisibility(View.GONE);
                                    ToastImageHelper.loadImageResource(DealDetailAct.this, R.mipmap.balance_small, mImgModeValue);
                                    break;
                                case "01":
                                    ToastImageHelper.loadImageResource(DealDetailAct.this, R.mipmap.ali_small, mImgModeValue);
                                    break;
                                case "02":
                                    ToastImageHelper.loadImageResource(DealDetailAct.this, R.mipmap.we_pay_small, mImgModeValue);
                                    break;
                            }
                            mTvStatusValue.setText("交易成功");
                            mTvAccount.setText("付款账号");
                            mTvAccountValue.setText(detail.getPayment_account());
                            mTvTime.setText("付款时间");
                            mTvTimeValue.setText(TimeFormatter.formatTimestamp(detail.getPayment_time() + ""));
                            mTvId.setText("交易单号");
                            mTvIdValue.setText(detail.getPayment_number());
                            break;
                        // Withdrawal always shows the ali_small icon, whatever the payment type,
                        // and hides the type row.
                        case "withdraw":
                            mTvTitle.setText("提现");
                            ToastImageHelper.loadImageResource(DealDetailAct.this, R.mipmap.withdraw_detail, mImgIcon);
                            mTvType.setVisibility(View.GONE);
                            mTvTypeValue.setVisibility(View.GONE);
                            mTvMode.setText("提现方式");
                            ToastImageHelper.loadImageResource(DealDetailAct.this, R.mipmap.ali_small, mImgModeValue);
                            // Status 1 (withdrawal succeeded) keeps the order-number row. Status 0
                            // (awaiting approval) and 2 (not approved) hide it. Other values leave
                            // the status text unset.
                            switch (detail.getStatus()){
                                case 0:
                                    mTvStatusValue.setText("提现待审批");
                                    mTvId.setVisibility(View.GONE);
                                    mTvIdValue.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    mTvStatusValue.setText("提现成功");
                                    break;
                                case 2:
                                    mTvStatusValue.setText("提现审核未通过");
                                    mTvId.setVisibility(View.GONE);
                                    mTvIdValue.setVisibility(View.GONE);
                                    break;
                            }
                            mTvAccount.setText("提现账号");
                            mTvAccountValue.setText(detail.getPayment_account());
                            mTvTime.setText("提现时间");
                            mTvTimeValue.setText(TimeFormatter.formatTimestamp(detail.getPayment_time() + ""));
                            mTvId.setText("交易单号");
                            mTvIdValue.setText(detail.getPayment_number());
                            break;
                        // Recharge matches only codes "01" and "02", and no branch here hides the
                        // account or order-number rows. The status text is fixed to the
                        // balance-credited wording.
                        case "recharge":
                            mTvTitle.setText("充值");
                            ToastImageHelper.loadImageResource(DealDetailAct.this, R.mipmap.recharge_detail, mImgIcon);
                            mTvType.setVisibility(View.GONE);
                            mTvTypeValue.setVisibility(View.GONE);
                            mTvMode.setText("付款方式");
                            switch (detail.getPayment_type()) {
                                case "01":
                                    ToastImageHelper.loadImageResource(DealDetailAct.this, R.mipmap.ali_small, mImgModeValue);
                                    break;
                                case "02":
                                    ToastImageHelper.loadImageResource(DealDetailAct.this, R.mipmap.we_pay_small, mImgModeValue);
                                    break;
                            }
                            mTvStatusValue.setText("已存入人民币余额");
                            mTvAccount.setText("付款账号");
                            mTvAccountValue.setText(detail.getPayment_account());
                            mTvTime.setText("付款时间");
                            mTvTimeValue.setText(TimeFormatter.formatTimestamp(detail.getPayment_time() + ""));
                            mTvId.setText("交易单号");
                            mTvIdValue.setText(detail.getPayment_number());
                            break;
                        // Shows the name row hidden above again and fills it and the icon with the
                        // other party's nickname and head image from the detail.
                        case "transaction":
                            mTvTitle.setText("交易");
                            ToastImageHelper.loadHeadImage(DealDetailAct.this, detail.getHeadimgurl(), mImgIcon);
                            mTvName.setVisibility(View.VISIBLE);
                            mTvName.setText(detail.getOther_nickname());
                            mTvType.setVisibility(View.GONE);
                            mTvTypeValue.setVisibility(View.GONE);
                            mTvMode.setText("付款方式");
                            switch (detail.getPayment_type()) {
                                case "00":
                                    mTvAccount.setVisibility(View.GONE);
                                    mTvAccountValue.setVisibility(View.GONE);
                                    mTvId.setVisibility(View.GONE);
                                    mTvIdValue.setVisibility(View.GONE);
                                    ToastImageHelper.loadImageResource(DealDetailAct.this, R.mipmap.balance_small, mImgModeValue);
                                    break;
                                case "01":
                                    ToastImageHelper.loadImageResource(DealDetailAct.this, R.mipmap.ali_small, mImgModeValue);
                                    break;
                                case "02":
                                    ToastImageHelper.loadImageResource(DealDetailAct.this, R.mipmap.we_pay_small, mImgModeValue);
                                    break;
                            }
                            mTvStatusValue.setText("交易成功");
                            mTvAccount.setText("付款账号");
                            mTvAccountValue.setText(detail.getPayment_account());
                            mTvTime.setText("付款时间");
                            mTvTimeValue.setText(TimeFormatter.formatTimestamp(detail.getPayment_time() + ""));
                            mTvId.setText("交易单号");
                            mTvIdValue.setText(detail.getPayment_number());
                            break;
                    }
                }
            });
        }
    }


    /**
     * Called through the debounced listeners in DealDetailAct_ViewBinding with the clicked view;
     * both ids end the activity.
     */
    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                finish();
                break;
        }
    }

}
