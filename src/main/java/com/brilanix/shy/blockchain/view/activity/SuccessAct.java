/*
 * A result screen that fills a title, a warning and a message from the type passed in the
 * launching intent under KEY_TYPE. It closes when back or confirm is tapped.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;

public class SuccessAct extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_warning)
    TextView mTvWarning;
    @BindView(R.id.tv_message)
    TextView mTvMessage;

    /**
     * The values are powers of two, but the switch below matches exact values, so a combined value
     * such as 3 (UNLOCK | EXCHANGE) matches no case.
     */
    public static final int TYPE_UNLOCK = 1;
    public static final int TYPE_EXCHANGE = 2;
    public static final int TYPE_WITHDRAW = 4;
    public static final int TYPE_PARTICIPATE = 8;
    public static final int TYPE_TRANSACTION = 16;

    public static final String KEY_TYPE = "TYPE";

    @Override
    public void initView() {

        // -1 marks a missing extra; with it, or with any value outside the five types, the views
        // keep the layout's text.
        int type = getIntent().getIntExtra(KEY_TYPE,-1);
        if (type == -1)
            return;

        switch (type) {
            case TYPE_UNLOCK:
                mTvTitle.setText("解锁");
                mTvWarning.setText("恭喜您解锁成功");
                mTvMessage.setText("资金已进入已解锁账户");
                break;
            case TYPE_EXCHANGE:
                mTvTitle.setText("兑现");
                mTvWarning.setText("恭喜您兑现成功");
                mTvMessage.setText("资金已进入已解锁账户");
                break;
            case TYPE_WITHDRAW:
                mTvTitle.setText("提现");
                mTvWarning.setText("提现申请成功");
                mTvMessage.setText("我们将在三个工作日内处理您的提现申请");
                break;
            case TYPE_PARTICIPATE:
                mTvTitle.setText("立即参与");
                mTvWarning.setText("恭喜您参与成功");
                mTvMessage.setText("已获得瓜分奖池金额资格");
                break;
            case TYPE_TRANSACTION:
                mTvTitle.setText("交易");
                mTvWarning.setText("交易发送成功");
                mTvMessage.setText("请等待对方支付吧");
                break;
        }
    }

    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Both bound views close the screen, so the clicked id is not checked.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_success;
    }
}
