/*
 * Result screen shown after a fill or an unlock. It reads a source tag and two amount strings from
 * intent extras and chooses the title, message and tip text from them. Any source other than
 * "fill" or "unlock" leaves the layout's default texts. Both buttons simply close the screen.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;

public class FillExchSuccessActivity extends BaseActivity {

    private String sourceType;
    private String wegeAmount;
    private String integralAmount;
    @BindView(R.id.fill_success_tips)
    TextView mFillSuccessTips;
    @BindView(R.id.fill_success_words)
    TextView mFillSuccessWords;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    @Override
    public void initView() {
        // FillActivity passes the source "fill" together with its amount and points strings.
        sourceType = getIntent().getStringExtra("sources");
        wegeAmount = getIntent().getStringExtra("wege");
        integralAmount = getIntent().getStringExtra("integral");

        if ("fill".equals(sourceType)) {
            if (!TextUtils.isEmpty(wegeAmount) && !TextUtils.isEmpty(integralAmount)) {
                mTvTitle.setText("加注成功");
                mFillSuccessWords.setText("恭喜您加注成功");
                mFillSuccessTips.setText(wegeAmount + "WEGE已加注成" + integralAmount + "积分");
            } else {
                mTvTitle.setText("加注成功");
                mFillSuccessWords.setText("恭喜您加注成功");
            }
        } else if ("unlock".equals(sourceType)) {
            mTvTitle.setText("参与成功");
            mFillSuccessWords.setText("恭喜您参与成功");
            mFillSuccessTips.setText("您已获得奖金池分配名额");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_fill_exch_success;
    }

    /**
     * The back and confirm views both just close the screen.
     */
    @OnClick({R.id.img_back, R.id.tv_fill_success_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_fill_success_confirm:
                finish();
                break;
        }
    }
}
