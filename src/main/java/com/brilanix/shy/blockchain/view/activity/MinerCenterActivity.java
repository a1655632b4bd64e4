/*
 * Shows the user's miner status. It fetches miner data with the stored token, splits the "from"
 * and "to" strings of the form code-level into grade codes and levels, and fills grade labels,
 * role text, avatar, name and an animated progress bar. Upgrading sends a request and, on success,
 * calls initData again so the screen is redrawn from a fresh reply. Parsed values live in fields
 * that are not reset between loads, so a value missing from a later reply keeps the earlier one.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Miner;
import com.brilanix.shy.blockchain.api.req.GetMinerCenterReq;
import com.brilanix.shy.blockchain.api.req.GetUpdateMinerCenterReq;
import com.brilanix.shy.blockchain.api.resp.GetMinerCenterResp;
import com.brilanix.shy.blockchain.api.resp.GetUpdateMinerCenterResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.BigDecimalUtils;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.wight.HorizontalProgressBar;

/**
 * @Description: 矿工中心
 */
public class MinerCenterActivity extends BaseActivity {
    private Miner miner;
    private String start;
    private String total;
    private String current;
    private String from;
    private String to;
    private String headImg;
    private String nickName;
    @BindView(R.id.progress)
    HorizontalProgressBar mProgress;
    @BindView(R.id.tv_current)
    TextView mTvCurrent;
    @BindView(R.id.iv_my_head_top)
    ImageView mIvMyHeadTop;
    @BindView(R.id.iv_my_head)
    ImageView mIvMyHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_attributes)
    TextView mTvAttributes;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    private String[] fromParts;
    private String[] toParts;
    private String attributeCode;
    private String leftLevel;
    private String rightLevel;
    private String leftGradeCode;
    private String rightGradeCode;
    @BindView(R.id.grade_left)
    TextView mGradeLeft;
    @BindView(R.id.grade_right)
    TextView mGradeRight;

    /**
     * Parsed from the start, total and current strings; each stays 0 until a non-empty value
     * arrives.
     */
    private int startValue;
    private int totalValue;
    private int currentValue;

    @Override
    public int getLayoutId() {
        return R.layout.act_miner_center;
    }

    @Override
    public void initView() {
        initData();
    }

    /**
     * Back closes the screen, My Team shows a "still in development" toast, and Upgrade sends the
     * upgrade request.
     */
    @OnClick({R.id.img_back, R.id.ll_my_team, R.id.tv_upgrade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_my_team:
                showToast("正在开发中，敬请期待!!!");
                break;
            case R.id.tv_upgrade:
                upgradeMiner();
                break;
        }
    }

    private void upgradeMiner() {
        GetUpdateMinerCenterReq req = new GetUpdateMinerCenterReq();
        // The token comes from the default preferences, or is an empty string if none is stored.
        req.setToken(PreferenceHelper.getInstance(this).getDefaultPreferences().getString("token", ""));
        ApiClient.request(req, new BaseCallback<GetUpdateMinerCenterResp>(this) {
            @Override
            public void onData(GetUpdateMinerCenterResp data) {
                initData();
            }
        });
    }

    private void initData() {
        final GetMinerCenterReq req = new GetMinerCenterReq();
        req.setToken(PreferenceHelper.getInstance(this).getDefaultPreferences().getString("token", ""));
        ApiClient.request(req, new BaseCallback<GetMinerCenterResp>(this) {
            @Override
            public void onData(GetMinerCenterResp data) {
                // With no miner in the reply, nothing on screen changes.
                miner = data.getMiner();
                if (miner != null) {
                    start = miner.getStart();
                    total = miner.getTotal();
                    current = miner.getCurrent();
                    from = miner.getFrom();
                    to = miner.getTo();
                    headImg = miner.getHeadImg();
                    nickName = miner.getNickName();


                    // For example "M-3" splits into ["M", "3"]; from and to must be non-null here,
                    // as split is called on them directly.
                    fromParts = from.split("-");
                    toParts = to.split("-");


                    if (!TextUtils.isEmpty(start)) {
                        // Empty strings are skipped, but non-numeric text makes Integer.valueOf
                        // throw NumberFormatException.
                        startValue = Integer.valueOf(start);
                    }
                    if (!TextUtils.isEmpty(total)) {
                        totalValue = Integer.valueOf(total);
                    }
                    if (!TextUtils.isEmpty(current)) {
                        currentValue = Integer.valueOf(current);
                    }


                    if (fromParts.length > 0) {
                        // Only an exact code-level pair is used, so "M" or "M-3-1" leaves the
                        // earlier values in place; the left code is also used as the attribute
                        // code.
                        if (fromParts.length == 2) {
                            attributeCode = fromParts[0];
                            leftGradeCode = fromParts[0];
                            leftLevel = fromParts[1];
                        }
                    }

                    if (toParts.length > 0) {
                        if (toParts.length == 2) {
                            rightGradeCode = toParts[0];
                            rightLevel = toParts[1];
                        }
                    }
                    //显示前级别
                    if (!TextUtils.isEmpty(leftLevel)) {
                        // Code "M" is shown with an "L" prefix and "ML" with "ML", so "M-3" shows
                        // "L3"; any other code leaves the label unchanged.
                        if ("M".equals(leftGradeCode)) {
                            mGradeLeft.setText("L" + leftLevel);
                        } else if ("ML".equals(leftGradeCode)) {
                            mGradeLeft.setText("ML" + leftLevel);
                        }
                    }
                    //显示后级别
                    if (!TextUtils.isEmpty(rightLevel)) {
                        if ("M".equals(rightGradeCode)) {
                            mGradeRight.setText("L" + rightLevel);
                        } else if ("ML".equals(rightGradeCode)) {
                            mGradeRight.setText("ML" + rightLevel);
                        }
                    }

                    //显示属性
                    if (!TextUtils.isEmpty(attributeCode) && "M".equals(attributeCode)) {
                        mTvAttributes.setText("矿工");
                        mTvLevel.setText("Lv." + leftLevel);
                        mIvMyHead.setImageResource(R.mipmap.miner_my);
                    } else if (!TextUtils.isEmpty(attributeCode) && "ML".equals(attributeCode)) {
                        mTvAttributes.setText("矿长");
                        mTvLevel.setText("Lv." + leftLevel);
                        mIvMyHead.setImageResource(R.mipmap.mine_my);
                    }

                    if (headImg != null) {
                        ToastImageHelper.loadHeadImage(MinerCenterActivity.this, headImg, mIvMyHeadTop);
                    }
                    mTvName.setText(nickName);

                    //显示进度
                    if (currentValue >= totalValue) {
                        Float endProgress = 100f;
                        mProgress.setProgressTextAnimated(endProgress, String.valueOf(currentValue));
                    } else if (currentValue < totalValue) {

                        // Progress counts from start, not from zero, and divideToDecimal is given
                        // a scale of 2. With start 100, total 300 and current 150, 50 / 200 =
                        // 0.25, and times 100 the bar shows 25.0; the string round trips only
                        // convert between number types.
                        double ratio = Double.valueOf(String.valueOf(BigDecimalUtils.divideToDecimal(currentValue - startValue, totalValue - startValue, 2)));
                        double percent = BigDecimalUtils.multiplyToDecimal(ratio, 100.0).doubleValue();
                        Float endProgress = Float.valueOf(String.valueOf(percent));

                        mProgress.setProgressTextAnimated(endProgress, String.valueOf(currentValue));
                    }
                    // Shows the growth value as current/total, for example 成长值150/300.
                    mTvCurrent.setText("成长值" + currentValue + "/" + totalValue);
                }

            }
        });


    }

}
