/*
 * Shows four balances of the cached user and sends taps to cash-out, unlock, trading, recharge,
 * withdrawal and wallet-detail screens. initView registers with EventBus and requests the user;
 * each RefreshEvent, such as the one UnlockActivity posts after an unlock or cash-out, triggers
 * the same reload. When a load finishes the balances are redrawn from UserCenter's cached user.
 * onDestroy undoes the EventBus registration.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.constants.UserCenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class WalletActivity extends BaseActivity {


    @BindView(R.id.tv_canlock_wege_number)
    TextView mTvCanlockWegeNumber;
    @BindView(R.id.tv_wege_number)
    TextView mTvWegeNumber;
    @BindView(R.id.tv_rmb_number)
    TextView mTvRmbNumber;
    @BindView(R.id.tv_tusd_number)
    TextView mTvTusdNumber;

    @Override
    public int getLayoutId() {
        return R.layout.act_new_wallet;
    }

    @Override
    public void initView() {
        registerEventBus();
        refreshUser();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the reload and any later text
     * updates start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        refreshUser();

    }

    /**
     * 刷新用户
     */
    public void refreshUser() {
        UserCenter.requestUser(new UserCenter.UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                // Reads balances back from UserCenter.getUser() instead of using the user
                // argument.
                showUserBalances();
            }
        }, this);
    }

    private void showUserBalances() {
        User user = UserCenter.getUser();
        // With no cached user the views keep whatever text they already had.
        if (user == null) return;
        // Any exception from a getter or setter is printed and the remaining fields are left
        // unchanged.
        try {
            // Fields map in order: wege_balance_f, wege_balance, rmb_balance and gain_balance.
            mTvCanlockWegeNumber.setText(user.getWege_balance_f());
            mTvWegeNumber.setText(user.getWege_balance());
            mTvRmbNumber.setText(user.getRmb_balance());
            mTvTusdNumber.setText(user.getGain_balance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.img_back, R.id.tv_lock_wege_cash, R.id.tv_lock_wege_unlock, R.id.tv_wege_transaction, R.id.tv_rmb_recharge, R.id.tv_tusd_withdraw, R.id.tv_rmb_withdraw, R.id.tv_wege_withdraw, R.id.ll_wallet_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_lock_wege_cash://锁定WEGE余额兑现
                // Both locked-balance buttons open UnlockActivity and differ only in the type
                // constant passed.
                ActivityNavigator.startUnlockActivity(this, UnlockActivity.TYPE_CASH);
                break;
            case R.id.tv_lock_wege_unlock://锁定WEGE余额解锁
                ActivityNavigator.startUnlockActivity(this, UnlockActivity.TYPE_UNLOCK);
                break;
            case R.id.tv_wege_transaction://wege余额交易
                ActivityNavigator.startDealActivity(this);
                break;
            case R.id.tv_rmb_recharge://兑现rmb余额充值
                ActivityNavigator.startRechargeActivity(this);
                break;
            case R.id.tv_tusd_withdraw://tusd余额提现
                // Does nothing until a user is loaded. A null or empty real name sends the user to
                // real-name auth first. Withdrawal opens only once a name is set.
                if (UserCenter.getUser() == null) break;
                if (UserCenter.getUser().getReal_name() == null || UserCenter.getUser().getReal_name().length() == 0) {
                    ActivityNavigator.startNeedCertificationActivity(this, NeedCertificationAct.TYPE_WITHDRAW);
                } else {
                    // The three withdraw cases differ only in the value passed to
                    // startCashActivity: 2 here, 0 for the RMB button and 1 for the WEGE button.
                    ActivityNavigator.startCashActivity(this, 2);
                }
                break;
            case R.id.tv_rmb_withdraw: //兑现rmb余额提现
                if (UserCenter.getUser() == null) break;
                if (UserCenter.getUser().getReal_name() == null || UserCenter.getUser().getReal_name().length() == 0) {
                    ActivityNavigator.startNeedCertificationActivity(this, NeedCertificationAct.TYPE_WITHDRAW);
                } else {
                    ActivityNavigator.startCashActivity(this, 0);
                }
                break;
            case R.id.tv_wege_withdraw: //wege余额提现
                if (UserCenter.getUser() == null) break;
                if (UserCenter.getUser().getReal_name() == null || UserCenter.getUser().getReal_name().length() == 0) {
                    ActivityNavigator.startNeedCertificationActivity(this, NeedCertificationAct.TYPE_WITHDRAW);
                } else {
                    ActivityNavigator.startCashActivity(this, 1);
                }
                break;
            case R.id.ll_wallet_detail: //我的钱包页面头部点击可以直接查看详细资金管理
                ActivityNavigator.startCountActivity(this);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus in initView, so refresh events stop reaching this screen
        // once it is destroyed.
        unregisterEventBus();
    }

}
