/*
 * Shows the bonus pool screen. On each resume it fires two independent requests: one for the
 * user's usable WEGE balance and one for the pool figures. The pool reply fills in the balance,
 * threshold, participant count, score and ranking list, and sets the state of the join button and
 * the add and share rows. The two replies share maxWegeBalance and poolLoaded, which let a balance
 * reply that arrives late redraw the pool. Clicks open the unlock, fill or web screens or copy
 * text, and a PoolJoinedEvent marks the user as participating.
 */
package com.brilanix.shy.blockchain.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.BonusPool;
import com.brilanix.shy.blockchain.api.entity.PoolAcceder;
import com.brilanix.shy.blockchain.api.req.GetCanUseWegeReq;
import com.brilanix.shy.blockchain.api.req.GetPoolCountReq;
import com.brilanix.shy.blockchain.api.resp.GetCanUseWegeResp;
import com.brilanix.shy.blockchain.api.resp.GetPoolCountResp;
import com.brilanix.shy.blockchain.event.PoolJoinedEvent;
import com.brilanix.shy.blockchain.base.BaseFragment;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.activity.UnlockActivity;
import com.brilanix.shy.blockchain.view.adapter.PoolIntegralAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BonusPoolFragment extends BaseFragment {

    @BindView(R.id.tv_pool_num)
    TextView mTvPoolNum;
    @BindView(R.id.tv_threshold)
    TextView mTvThreshold;
    @BindView(R.id.tv_join_now)
    TextView mTvJoinNow;
    @BindView(R.id.tv_join_count)
    TextView mTvJoinCount;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.rv_pool_integral)
    RecyclerView mRvPoolIntegral;
    @BindView(R.id.ll_wege_add)
    LinearLayout mLlWegeAdd;
    @BindView(R.id.ll_wege_share)
    LinearLayout mLlWegeShare;

    /**
     * These hold the last values from the pool reply; onViewClicked passes poolBalance and
     * threshold to the unlock screen, so before the first reply it sends 0.0 and null.
     */
    private double poolBalance;
    private String threshold;
    private String joinCount;
    private String totalScore;

    /**
     * Usable WEGE balance as text from GetCanUseWegeResp; it is null until the first balance reply
     * and is kept across resumes.
     */
    private String maxWegeBalance;

    private PoolIntegralAdapter integralAdapter;

    /**
     * Ranking rows from the latest pool reply, handed to setupIntegralList when not empty.
     */
    private List<PoolAcceder> credentials;

    /**
     * Whether this resume's pool reply has come, so a later balance reply knows to show it again.
     */
    private boolean poolLoaded;

    /**
     * The arguments are an empty bundle; nothing in this fragment reads them.
     */
    public static BonusPoolFragment newInstance() {
        Bundle bundle = new Bundle();
        BonusPoolFragment fragment = new BonusPoolFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.frag_new_bonus_pool;
    }


    @Override
    public void initView() {
        // Subscribes for PoolJoinedEvent; the matching unregister is in onDestroy, so events keep
        // arriving until the fragment is destroyed, not only while it is resumed.
        registerEventBus();
    }

    /**
     * Builds a fresh layout manager and adapter on each call, so each pool reply replaces the
     * shown list rather than adding to it.
     */
    private void setupIntegralList(List<PoolAcceder> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvPoolIntegral.setLayoutManager(layoutManager);
        mRvPoolIntegral.setNestedScrollingEnabled(false);
        integralAdapter = new PoolIntegralAdapter(getContext());
        integralAdapter.setList(list);
        mRvPoolIntegral.setAdapter(integralAdapter);
    }

    /**
     * This runs alongside loadPoolInfo with no ordering between them. When loadPoolInfo's callback
     * runs first, it sees maxWegeBalance as null on the first resume, or the value from the
     * previous resume, so the pool is loaded again once this balance is in.
     */
    private void loadMaxWegeBalance() {
        ApiClient.request(new GetCanUseWegeReq(), new BaseCallback<GetCanUseWegeResp>(getContext()) {
            @Override
            public void onData(GetCanUseWegeResp data) {
                // Stored before the check so that the pool reload below reads the new value.
                maxWegeBalance = data.getMaxWEGEBalance();
                // Reloads only if this resume's pool reply already came; if it has not, that reply
                // will read this balance itself when it lands.
                if (poolLoaded) {
                    loadPoolInfo();
                }
            }
        });
    }


    public void loadPoolInfo() {
        GetPoolCountReq req = new GetPoolCountReq();
        req.setUserid(UserCenter.getUserId());
        ApiClient.request(req, new BaseCallback<GetPoolCountResp>(getContext()) {

            @Override
            public void onData(GetPoolCountResp data) {
                // Set first, so a balance reply arriving from now on triggers a reload of the
                // pool.
                poolLoaded = true;
                BonusPool bonusPool = data.getBonusPool();
                poolBalance = bonusPool.getBalance();
                threshold = bonusPool.getThreshold();
                joinCount = bonusPool.getCount();
                totalScore = bonusPool.getTotalScore();
                credentials = data.getCredentialList();
                //isCredential 用来判断当前用户是否是可以参与分红池的人 true：是
                if (bonusPool.isCredential()) {
                    mTvJoinNow.setText("参与中");
                    mTvJoinNow.setEnabled(false);
                    mLlWegeAdd.setEnabled(true);
                    mLlWegeShare.setEnabled(true);
                } else if (!TextUtils.isEmpty(maxWegeBalance)) {
                    // Both strings are parsed as floats. For example, balance "1500" against
                    // threshold "1000" gives 1500 >= 1000, so joining is offered; "800" against
                    // "1000" shows the insufficient-balance text. Add and share stay disabled in
                    // both branches.
                    if (Float.valueOf(maxWegeBalance) >= Float.valueOf(threshold)) {
                        mTvJoinNow.setEnabled(true);
                        mTvJoinNow.setText("立即参与");
                        mLlWegeAdd.setEnabled(false);
                        mLlWegeShare.setEnabled(false);
                    } else {
                        //余额不足无法参与
                        mTvJoinNow.setEnabled(false);
                        mTvJoinNow.setText("余额不足 无法参与");
                        mLlWegeAdd.setEnabled(false);
                        mLlWegeShare.setEnabled(false);
                    }
                }

                mTvIntegral.setText(totalScore);
                mTvPoolNum.setText(String.valueOf(poolBalance));
                // The threshold is put in front of fixed text about the daily sales share.
                mTvThreshold.setText(threshold + "WEGE换购奖金池分配名额参与分配每天销售额的10%");
                // An empty or null count is shown as 0 participants.
                if (!TextUtils.isEmpty(joinCount)) {
                    mTvJoinCount.setText("当前参与人数:" + joinCount + "人");
                } else {
                    mTvJoinCount.setText("当前参与人数:" + 0 + "人");
                }
                //设置排列
                if (credentials != null && credentials.size() > 0) {
                    setupIntegralList(credentials);
                }
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @OnClick({R.id.tv_join_now, R.id.ll_wege_share, R.id.ll_wege_add, R.id.tv_question, R.id.ll_pool_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_join_now:
                // Passes the values held from the latest replies; if a reply has not arrived yet,
                // these are still the defaults.
                ActivityNavigator.startUnlockActivityWithData(getActivity(), UnlockActivity.TYPE_JOIN_POOL,
                        poolBalance, threshold, maxWegeBalance);
                break;
            case R.id.ll_wege_add:
                ActivityNavigator.startFillActivity(getActivity());
                break;
            case R.id.ll_wege_share:
                // The stored token, or an empty string when none is saved, is appended as a query
                // parameter to the invite page path.
                ActivityNavigator.startWebActivity(
                        getActivity(),
                        "/InvitePond?token=" +
                                PreferenceHelper.getInstance(getContext()).getDefaultPreferences().getString("token", ""),
                        "邀请好友", true, "BONUS_INVITE");
                break;
            case R.id.tv_question:
                ActivityNavigator.startWebActivity(
                        getActivity(),
                        "/Rule",
                        "规则说明", true, "BONUSPOOL_RULER");
                break;
            case R.id.ll_pool_copy:
                // Puts a fixed text on the clipboard and confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", "example_official"));
                ToastImageHelper.showToast(getContext(),"复制成功~");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PoolJoinedEvent event) {
        // Only the join button changes here; the add and share rows keep their state until the
        // next resume reloads the pool.
        mTvJoinNow.setEnabled(false);
        mTvJoinNow.setText("参与中");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before both requests, so a balance reply from this resume reloads the pool only
        // when this resume's pool reply came first.
        poolLoaded = false;
        loadMaxWegeBalance();
        loadPoolInfo();
    }


}
