/*
 * Tells the user that identity certification is needed before a feature can be used. The title and
 * warning text are chosen from the KEY_TYPE intent extra, and a button opens the certification
 * screen.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.util.ActivityNavigator;

public class NeedCertificationAct extends BaseActivity {

    public static final String KEY_TYPE = "KEY_TYPE";
    public static final int TYPE_INVITE = 1;
    public static final int TYPE_WITHDRAW = 4;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_warning)
    TextView mTvWarning;

    @Override
    public int getLayoutId() {
        return R.layout.act_need_certification;
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra(KEY_TYPE, -1);

        // Only TYPE_INVITE (1) and TYPE_WITHDRAW (4) set text. Any other value, including the
        // default -1, leaves the layout's own text.
        switch (type) {
            case TYPE_INVITE:
                mTvTitle.setText("邀请");
                mTvWarning.setText("实名认证后邀请才有奖励哦");
                break;
            case TYPE_WITHDRAW:
                mTvTitle.setText("提现");
                mTvWarning.setText("提现请先实名认证");
                break;
        }


    }

    @OnClick({R.id.img_back, R.id.tv_certification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_certification:
                // This screen is not finished here, so it stays in the back stack.
                ActivityNavigator.startCertificationActivity(this);
                break;
        }
    }
}
