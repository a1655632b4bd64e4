/*
 * Shows the result screen of a successful identity check: initView reads a name, an ID-card number
 * and a bank-card number from the launching Intent under the three KEY_ constants and writes them
 * into three bound text views. Tapping the back image finishes the activity.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;

/**
 * <p>
 * 认证成功
 */
public class CertificationSuccessAct extends BaseActivity {

    public static final String KEY_NAME = "KEY_NAME";
    public static final String KEY_ID = "KEY_ID";
    public static final String KEY_BANK = "KEY_BANK";

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;

    @Override
    public void initView() {
        String name = getIntent().getStringExtra(KEY_NAME);
        String id = getIntent().getStringExtra(KEY_ID);
        String bank = getIntent().getStringExtra(KEY_BANK);
        // If any one of the three extras is absent, none of the fields is filled, so all three
        // keep their layout text.
        if(name == null || id == null || bank == null){
            return;
        }
        mTvName.setText(name);
        mTvBankCard.setText(bank);
        mTvIdCard.setText(id);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_certification_success;
    }
}
