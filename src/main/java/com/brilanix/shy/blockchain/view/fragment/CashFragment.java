/*
 * Builds a withdrawal form for one of three currencies, chosen by the type in its arguments.
 * setupForType picks the logo, which account section is visible, the currency name and the hint
 * and fee texts. It runs once at start and again after the usable WEGE balance arrives. On
 * confirm, onClick sends a withdrawal request with the account, currency and amount, and on
 * success opens the success screen and closes the host activity.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.GetCanUseWegeReq;
import com.brilanix.shy.blockchain.api.req.PostWithdrawReq;
import com.brilanix.shy.blockchain.api.resp.EmptyData;
import com.brilanix.shy.blockchain.api.resp.GetCanUseWegeResp;
import com.brilanix.shy.blockchain.base.BaseFragment;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.activity.SuccessAct;

public class CashFragment extends BaseFragment {
    /**
     * Arguments key for the type, whose value should be one of the TYPE_ constants below;
     * setupForType reads it back.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final int TYPE_RMB = 1;
    public static final int TYPE_WEGE = 2;
    public static final int TYPE_TUSD = 3;

    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.img_cash_tag)
    ImageView mImgCashTag;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.et_ali_account)
    EditText mEtAliAccount;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.ll_ali)
    LinearLayout mLlAli;
    @BindView(R.id.ll_yitaifang)
    LinearLayout mLlYitaifang;
    @BindView(R.id.tv_num_explain)
    TextView mTvNumExplain;
    private int mType;
    /**
     * Currency name sent with the withdrawal; a type outside the three constants leaves it null.
     */
    private String currency;
    private String maxWegeBalance;

    /**
     * The type is stored in the arguments, so setupForType can read it whenever it runs.
     */
    public static CashFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE,type);
        CashFragment fragment = new CashFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getLayoutResource() {
        return R.layout.frag_cash;
    }

    /**
     * The form is configured at once, with no WEGE balance yet, and again when the balance
     * callback returns; a failed request leaves the first setup.
     */
    @Override
    public void initView() {
         // maxWegeBalance is still null here, so the WEGE hint first shows 0 available.
         setupForType(maxWegeBalance);
         loadMaxWegeBalance();

    }

    /**
     * mType is set only here, so onClick depends on this having run; initView runs it first.
     */
    private void setupForType(String balance) {
        mType = getArguments().getInt(KEY_TYPE);
        switch (mType){
            // RMB shows the section holding mEtAliAccount and the RMB balance of UserCenter's
            // user; TUSD below shows that user's gain balance instead.
            case TYPE_RMB:
                //提现方式 支付宝
                ToastImageHelper.loadImageResource(getContext(), R.mipmap.ali_tag, mImgCashTag);
                mLlAli.setVisibility(View.VISIBLE);
                mLlYitaifang.setVisibility(View.GONE);
                currency ="RMB";
                mEtNum.setHint("最小提现数量100，当前余额"+UserCenter.getUser().getRmb_balance());
                mTvNumExplain.setText("提现金额(本次提现将扣除1%的手续费)");

                break;
            case TYPE_WEGE:
                //提现方式 WEGE
                ToastImageHelper.loadImageResource(getContext(), R.mipmap.cash_tag, mImgCashTag);
                mLlAli.setVisibility(View.GONE);
                mTvNumExplain.setText("提现金额(本次提现将扣除50WEGE手续费)");

                // An empty or null balance shows 0, as before the balance reply; after the reply,
                // its text is shown as is.
                if (!TextUtils.isEmpty(balance)){
                    mEtNum.setHint("最小提现数量2000，当前可提"+balance);
                }else {
                    mEtNum.setHint("最小提现数量2000，当前可提"+0);
                }
                mLlYitaifang.setVisibility(View.VISIBLE);
                currency = "WEGE";
                break;
            case TYPE_TUSD:
                ToastImageHelper.loadImageResource(getContext(), R.mipmap.cash_tag, mImgCashTag);
                mLlAli.setVisibility(View.GONE);
                mLlYitaifang.setVisibility(View.VISIBLE);
                mEtNum.setHint("最小提现数量20，当前余额"+UserCenter.getUser().getGain_balance());
                currency = "TUSD";
                mTvNumExplain.setText("提现金额");
                break;
        }

    }


    @OnClick(R.id.tv_confirm)
    public void onClick() {
        PostWithdrawReq req = new PostWithdrawReq();
        req.setUserid(UserCenter.getUserId());
        // The account comes from whichever section setupForType made visible: mEtAliAccount for
        // RMB, mEtAccount for WEGE and TUSD.
        if (mType == TYPE_RMB) {
            req.setAccount(mEtAliAccount.getText().toString());
        } else {
            req.setAccount(mEtAccount.getText().toString());
        }
        req.setCurrency(currency);
        // The amount is sent as the raw text of the field.
        req.setAmount(mEtNum.getText().toString());
        // On success the success screen is started first and then the host activity is finished,
        // so this form leaves the back stack.
        ApiClient.request(req, new BaseCallback<EmptyData>(getActivity()) {
            @Override
            public void onData(EmptyData data) {
                ActivityNavigator.startSuccessActivity(getActivity(), SuccessAct.TYPE_WITHDRAW);
                getActivity().finish();
            }
        });
    }

    private void loadMaxWegeBalance(){
        ApiClient.request(new GetCanUseWegeReq(), new BaseCallback<GetCanUseWegeResp>(getContext()) {
            @Override
            public void onData(GetCanUseWegeResp data) {
                maxWegeBalance = data.getMaxWEGEBalance();
                // Re-runs the whole setup, not only the WEGE hint, so the logo, visibility and
                // texts are set again for every type.
                setupForType(maxWegeBalance);
            }
        });
    }
}
