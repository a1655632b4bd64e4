/*
 * Shows the signed-in user's profile page. On view setup it registers for events and asks
 * UserCenter for the user, and each loaded user is bound into the header, reward figures,
 * notification icon and verification row. Binding then sends two independent requests: one for
 * share income, whose figures are kept in fields for the share dialog, and one for poster data,
 * which fills today's step count. Clicks on the page's items all arrive at one handler, which
 * opens other screens, copies the ID or shows the share dialog. A RefreshEvent repeats the whole
 * load, and the event-bus registration lasts until onDestroy.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Income;
import com.brilanix.shy.blockchain.api.entity.PosterData;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.api.req.GetShareIncomeReq;
import com.brilanix.shy.blockchain.api.req.GetStepShareReq;
import com.brilanix.shy.blockchain.api.resp.GetShareIncomeResp;
import com.brilanix.shy.blockchain.api.resp.GetStepShareResp;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.event.StepEvent;
import com.brilanix.shy.blockchain.base.BaseFragment;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.BigDecimalUtils;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.view.wight.dialog.IncomeShareDialog;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    /**
     * Last user read by bindUserInfo. It stays null until a load succeeds, and while it is null
     * the miner-centre click does nothing.
     */
    private User user;

    @BindView(R.id.img_icon)
    ImageView mImgIcon;           //头像
    @BindView(R.id.tv_name)
    TextView mTvName;             //名字
    @BindView(R.id.tv_invitation)
    TextView mTvInvitation;       //邀请码
    @BindView(R.id.tv_copy)
    TextView mTvCopy;             //复制
    @BindView(R.id.miv_deal)
    LinearLayout mMivDeal;        //我的交易
    @BindView(R.id.miv_invite)
    LinearLayout mMivInvite;      //我的邀请
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.miv_certification)
    LinearLayout mMivCertification;     //实名认证
    @BindView(R.id.tv_certification)
    TextView mTvCertification;
    @BindView(R.id.tv_today_step)
    AppCompatTextView mTvTodayStep;     //今日步数
    @BindView(R.id.tv_org_reward)
    AppCompatTextView mTvOrgReward;
    @BindView(R.id.tv_org_team)
    AppCompatTextView mTvOrgTeam;   //团队矿机
    @BindView(R.id.tv_my_sl) AppCompatTextView mTvMySl;
    @BindView(R.id.tv_my_sl_reward) AppCompatTextView mTvMySlReward;
    @BindView(R.id.tv_cumulative_gain) AppCompatTextView mTvCumulativeGain; //累计收益
    @BindView(R.id.iv_deal_notify) ImageView mIvDealNotify;


    /**
     * Exhibit ID shown on screen as "ID:<id>" and passed to the share dialog; the copy action
     * reads the ID from UserCenter again instead of using this field.
     */
    private String mId;
    /**
     * Passed to the invite screen when the invite row is clicked; null until a user has been
     * bound.
     */
    private String mRecommendId;      //邀请码
    private String mHeadImgUrl;      //头像地址
    private String mNickname;      //昵称
    /**
     * Income text from the share-income reply. It is parsed into mIncomeValue, so it must hold a
     * number.
     */
    private String mWegeIncome;
    private String mExchangeRate;      //汇率
    private Income mIncome;      //收益
    private String mRmbIncome;
    private String mFormattedIncome;      //用于保存收益
    private String mTodayStep;      //步数
    private PosterData mPosterData;  //海报相关数据
    private String mConvertedIncome;      //汇率转成RMB参数
    private double mIncomeValue;      //收益
    private double mRateValue;     //汇率


    @Override
    public int getLayoutResource() {
        return R.layout.frag_new_mine;
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registration here pairs with the unregister in onDestroy. The user request is asynchronous,
     * so the views keep their layout contents until it answers.
     */
    @Override
    public void initView() {
        registerEventBus();
        refreshUser();
    }

    /**
     * 绑定用户数据
     */
    private void bindUserInfo() {
        // Reads the stored user, not the one handed to the refresh callback. With no stored user
        // nothing is bound and neither follow-up request is sent.
        user = UserCenter.getUser();
        if (user == null) {
            return;
        }
        // An exception from any step here is printed and swallowed. The two requests below still
        // run because they sit outside the try.
        try {
            mId = user.getExhibit_id();
            mRecommendId = user.getRecommend_id();
            mHeadImgUrl = user.getHeadimgurl();
            mNickname = user.getNickname();
            mTvInvitation.setText("ID:" + mId);
            // This reads UserCenter.getUser() again instead of the local user captured at the
            // top.
            mTvMySl.setText(UserCenter.getUser().getWeight());
            mTvOrgReward.setText(user.getMiningAward());
            mTvOrgTeam.setText(user.getMiningTeam());
            mTvMySlReward.setText(user.getWeightAward());
            mTvCumulativeGain.setText(user.getWEGEIncome());


            // A positive unread count swaps in the notification version of the trade-centre icon;
            // zero or less restores the plain icon.
            if (user.getCount() > 0) {      //有未读提醒 ，图标改变
                mIvDealNotify.setImageResource(R.mipmap.jyzx_notify);
            } else {
                mIvDealNotify.setImageResource(R.mipmap.jyzx);
            }

            // A real name that is null, empty or "0" counts as unverified, so the row stays
            // clickable and offers verification. Otherwise clicks are disabled and the row reads
            // as verified. The miner-centre click uses the same test.
            if (user.getReal_name() == null || user.getReal_name().length() == 0 || user.getReal_name().equals("0")) {
                mMivCertification.setClickable(true);
                mTvCertification.setText("实名认证");
            } else {
                mMivCertification.setClickable(false);
                mTvCertification.setText("已认证");
            }
            // A null nickname shows a placeholder; an empty one is shown as it is.
            if(mNickname != null) {
                mTvName.setText(user.getNickname());
            }else {
                mTvName.setText("未设置姓名");
            }
            // No image is requested when the URL is null, so the icon keeps whatever it showed
            // before.
            if(mHeadImgUrl != null) {
                ToastImageHelper.loadImage(getContext(), user.getHeadimgurl(), mImgIcon);    //个人头像
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both requests are sent on every bind, so each refresh fetches income and poster data
        // again; their replies may arrive in either order.
        loadShareIncome();          //加载分享收益
        loadPosterData(); //加载海报相关数据
    }

    //加载分享界面海报所有显示信息
    private void loadPosterData() {
        GetStepShareReq stepShareReq = new GetStepShareReq();
        ApiClient.request(stepShareReq, new BaseCallback<GetStepShareResp>(getContext()) {
            @Override
            public void onData(GetStepShareResp response) {
                // A reply without poster data, or with an empty step count, leaves the step view
                // unchanged.
                mPosterData = response.getPosterData();
                if (mPosterData != null) {
                    mTodayStep = mPosterData.getTodayStep();
                    if(!TextUtils.isEmpty(mTodayStep)) {
                        mTvTodayStep.setText(mTodayStep);
                    }
                }
            }
        });
    }

    //加载分享收益接口
    private void loadShareIncome() {
        GetShareIncomeReq getShareIncomeReq = new GetShareIncomeReq();
        // The token is read from the default preferences under "token"; an empty string is sent
        // when none is stored.
        getShareIncomeReq.setToken(PreferenceHelper.getInstance(getContext()).getDefaultPreferences().getString("token", ""));
        ApiClient.request(getShareIncomeReq, new BaseCallback<GetShareIncomeResp>(getContext()) {
            @Override
            public void onData(GetShareIncomeResp response) {
                // The income fields are overwritten only when the reply carries an income.
                // Otherwise values from an earlier reply stay and are still passed to the share
                // dialog.
                mIncome = response.getIncome();
                mExchangeRate = response.getExchangeRate();
                if (mIncome != null) {
                    mRmbIncome = mIncome.getRMBIncome();             //人民币
                    mWegeIncome = mIncome.getWEGEIncome();
                    // Both strings must be numeric, because Double.valueOf throws on null or
                    // non-numeric text. For example, an income of 2 at a rate of 3.5 gives a
                    // converted value of 7, kept as a string.
                    mIncomeValue = Double.valueOf(mWegeIncome);               //转为double类型
                    mRateValue = Double.valueOf(mExchangeRate);              //汇率转为double类型
                    mConvertedIncome = BigDecimalUtils.multiply(mIncomeValue, mRateValue);                         //汇率转换成RMB
                }
                // Any numeric zero, such as "0.00", is shown as a plain "0". A reply without an
                // income leaves it unset.
                if (mRmbIncome != null && Double.valueOf(mRmbIncome) == 0) {
                    mRmbIncome = "0";
                }
                // An empty or null product leaves the previous formatted value in place. Otherwise
                // the value is rounded to two decimals, e.g. 7 becomes "7.00" and 0.5 becomes
                // "0.50".
                if(!TextUtils.isEmpty(mConvertedIncome)) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    mFormattedIncome = decimalFormat.format(Double.valueOf(mConvertedIncome));            //格式化收益，保留小数点后两位
                }

            }
        });
    }

    /**
     * Clicks reach this handler through the listeners set in MineFragment_ViewBinding, so an ID
     * added here must also be wired there.
     */
    @OnClick({R.id.img_icon, R.id.tv_share_income, R.id.tv_copy, R.id.miv_deal, R.id.miv_invite,
            R.id.miv_order, R.id.miv_wallet, R.id.miv_count, R.id.miv_certification,
            R.id.miv_setting, R.id.miv_help, R.id.miv_about, R.id.miv_enter_comment, R.id.miv_check,
        R.id.miner_ceter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_icon:                         //设置
                ActivityNavigator.startSettingActivity(getActivity());
                break;
            case R.id.tv_share_income:                  //收益分享
                // Passes whatever income fields the last reply left; before any reply has arrived
                // they are null.
                new IncomeShareDialog(getContext(), mHeadImgUrl, mNickname, mRmbIncome, mWegeIncome, mFormattedIncome, mId, "健康才是人类最大的财富").showDialog();
                break;
            case R.id.tv_copy:                          //复制邀请码
                copyInviteCode(getContext());
                break;
            case R.id.miv_deal:                         //交易中心
                ActivityNavigator.startDealNotificationActivity(getActivity());
                break;
            case R.id.miv_invite:                       //我的邀请
                ActivityNavigator.startInviteActivity(getActivity(), mRecommendId);
                break;
            case R.id.miv_order:                        //我的订单
                ActivityNavigator.startOrderActivity(getActivity());
                break;
            case R.id.miv_wallet:                       //数字钱包
                ActivityNavigator.startWalletActivity(getActivity());
                break;
            case R.id.miv_count:                        //资金管理
                ActivityNavigator.startCountActivity(getActivity());
                break;
            case R.id.miv_certification:                //实名认证
                ActivityNavigator.startCertificationActivity(getActivity());
                break;
            case R.id.miv_setting:                      //个人信息
                ActivityNavigator.startSettingActivity(getActivity());
                break;
            case R.id.miv_help:                         //帮助
                ActivityNavigator.startWebActivity(getActivity(), "/Help", "帮助", true, "MINE_HELP");
                break;
            case R.id.miv_about:                        //关于
                ActivityNavigator.startAboutActivity(getActivity());
                break;
            case R.id.miv_enter_comment:                //入驻点评
                ActivityNavigator.startCommunityActivity(getActivity());
                break;
            case R.id.miv_check:
                ActivityNavigator.startCheckActivity(getActivity());
                break;
            case R.id.miner_ceter:
                // Before any user is bound the click is ignored. After that, unverified users are
                // sent to verification instead of the miner centre.
                if (user == null) {
                    return;
                }
                if (user.getReal_name() == null || user.getReal_name().length() == 0
                        || user.getReal_name().equals("0")) {
                    ActivityNavigator.startCertificationActivity(getActivity());     //实名认证
                } else {
                    ActivityNavigator.startMinerCenterActivity(getActivity());    //进入矿机中心
                }
                break;
        }
    }

    /**
     * 复制邀请码
     */
    public void copyInviteCode(Context context) {
        // No stored user once a reply has ended the session: there is no code to copy.
        if (UserCenter.getUser() == null) {
            return;
        }
        // The text placed on the clipboard is the bare exhibit ID, without the "ID:" prefix shown
        // on screen.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将邀请码复制到剪切板
        ClipData clipData = ClipData.newPlainText("Label", UserCenter.getUser().getExhibit_id());
        cm.setPrimaryClip(clipData);
        ToastImageHelper.showToast(context, "复制成功~");
    }

    /**
     * 刷新用户消息提醒
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        refreshUser();
    }

    /**
     * 刷新用户信息
     */
    public void refreshUser() {
        // The loaded user is not passed on, because bindUserInfo fetches it from UserCenter. Each
        // call makes a fresh request.
        UserCenter.requestUser(new UserCenter.UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                // A reply that arrives after the page has left its activity has nothing to show.
                if (isAdded()) {
                    bindUserInfo();
                }
            }
        }, getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StepEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initView; after this, RefreshEvent and StepEvent no
        // longer reach the fragment.
        unregisterEventBus();
    }
}
