/*
 * Runs one of three flows on a shared layout, chosen by the int intent extra under KEY_TYPE:
 * unlocking WEGE balance, cashing WEGE out at an exchange rate, or spending WEGE to join a prize
 * pool. initView reads the type and lets the matching show method set up titles, row visibility
 * and the confirm button; it also attaches a watcher to the cash amount field that normalizes
 * leading "." and "0" and mirrors the converted money. In unlock and cash modes this class gives
 * the confirm button its listener only inside the callback of the server's maximum-limit request,
 * and cash mode also sets exchangeRate there, which the watcher then reads. Confirmation goes
 * through the ConfirmDialog stored in confirmDialog; on success each flow opens a result screen
 * and finishes, and join-pool, unlock and cash also post an EventBus event.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.GetMaxCashReq;
import com.brilanix.shy.blockchain.api.req.GetMaxUnlockReq;
import com.brilanix.shy.blockchain.api.req.PostCashReq;
import com.brilanix.shy.blockchain.api.req.PostJoinPoolReq;
import com.brilanix.shy.blockchain.api.req.PostUnlockReq;
import com.brilanix.shy.blockchain.api.resp.EmptyData;
import com.brilanix.shy.blockchain.api.resp.GetMaxCashResp;
import com.brilanix.shy.blockchain.api.resp.GetMaxResp;
import com.brilanix.shy.blockchain.event.PoolJoinedEvent;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.util.BigDecimalUtils;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.http.Resp;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.view.wight.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 解锁、兑现、加入奖金池页面
 */

public class UnlockActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_limit)
    TextView mTvLimit;
    @BindView(R.id.et_num)
    EditText mEtNum;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_num_title)
    TextView mTvNumTitle;
    @BindView(R.id.tv_exch_num)
    TextView mTvExchNum;
    @BindView(R.id.tv_exch_money)
    TextView mTvExchMoney;
    @BindView(R.id.edit_exch_number)
    EditText mEditExchNumber;
    @BindView(R.id.edit_exch_money)
    EditText mEditExchMoney;
    /**
     * The three LinearLayouts are toggled per mode: cash mode shows tips and new and hides old,
     * while unlock and join-pool show old and hide tips and new.
     */
    @BindView(R.id.ll_exch_tips)
    LinearLayout mLlExchTips;
    @BindView(R.id.ll_exch_old)
    LinearLayout mLlExchOld;
    @BindView(R.id.ll_exch_new)
    LinearLayout mLlExchNew;

    /**
     * Values for KEY_TYPE.
     */
    public static final int TYPE_UNLOCK = 1;//解锁
    public static final int TYPE_CASH = 2;//兑现
    public static final int TYPE_JOIN_POOL = 4;//加入奖金池

    /**
     * Read with default 0; 0 makes initView finish, and any value other than the three types
     * leaves the layout in its inflated state.
     */
    public static final String KEY_TYPE = "TYPE";//类型

    /**
     * Read as a long in join-pool mode and passed to showJoinPoolView.
     */
    public static final String EXTRA_KEY_COUNT = "KEY_COUNT";//数量
    /**
     * String shown in the disabled amount field in join-pool mode.
     */
    public static final String EXTRA_KEY_THRESHOLD = "KEY_THRESHOLD";//门槛

    /**
     * Working copy of the cash amount text, rewritten by afterTextChanged while it normalizes the
     * field.
     */
    private String inputNumber;
    /**
     * Passed to startFillExchSuccessActivity after joining the pool.
     */
    private String sourceType = "unlock";

    /**
     * Set only in the cash-limit callback, to the server rate or 0.3 when that is empty; the
     * amount watcher multiplies by it.
     */
    private Double exchangeRate;
    /**
     * Last product shown in the money box; showCashConfirm puts it in the dialog title.
     */
    private String convertedMoney;
    /**
     * Raw field text from onTextChanged; null until the user types, and the cash button checks it
     * for emptiness.
     */
    private String inputAmount;
    private Double parsedAmount;
    /**
     * Taken from the "maxWege" extra and shown as the available balance in join-pool mode.
     */
    private String maxWegeAmount;

    @Override
    public int getLayoutId() {
        return R.layout.act_unlock;
    }

    @Override
    public void initView() {
        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        maxWegeAmount = getIntent().getStringExtra("maxWege");

        // finish() only schedules closing, so the watcher below is still attached when the type is
        // 0.
        if (type == 0) {
            finish();
        } else {
            if (type == TYPE_CASH) {    //兑现
                showCashView();
            } else if (type == TYPE_UNLOCK) {   //解锁
                showUnlockView();
            } else if (type == TYPE_JOIN_POOL) {   //加入奖金池
                // The count extra is read as a long and widened to the double parameter.
                showJoinPoolView(getIntent().getLongExtra(EXTRA_KEY_COUNT, 0), getIntent().getStringExtra(EXTRA_KEY_THRESHOLD));
            }
        }

        //监听兑现数值的变化
        mEditExchNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputAmount = s.toString();
                // A lone "." is skipped because Double.valueOf cannot parse it, and an empty field
                // clears the money box. For example, 10 at rate 0.3 shows the product 10 × 0.3
                // from multiply.
                if (!TextUtils.isEmpty(inputAmount) && !".".equals(inputAmount)) {
                    parsedAmount = Double.valueOf(s.toString());
                    convertedMoney = BigDecimalUtils.multiply(parsedAmount, exchangeRate);
                    mEditExchMoney.setText(convertedMoney);
                } else {
                    mEditExchMoney.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText below re-enters this watcher, so the nested pass normalizes the new text
                // before the outer pass continues with its own copy.
                inputNumber = s.toString();
                if (!TextUtils.isEmpty(inputNumber)) {
                    //判断第一位为“.”，替换为 0.
                    if (inputNumber.startsWith(".")) {
                        // Example: ".5" becomes "0.5" with the cursor at the end; in the nested
                        // pass "0" is followed by "." so nothing more changes.
                        String firstChar = inputNumber.substring(0, 1);
                        inputNumber = inputNumber.replace(firstChar, "0.");
                        int maxLenth = inputNumber.length();
                        mEditExchNumber.setText(inputNumber);
                        mEditExchNumber.setSelection(maxLenth);
                    }
                    //开头为0且后面不是“.”时，去掉开头的0
                    if (inputNumber.length() >= 2) {
                        String firstChar = inputNumber.substring(0, 1);
                        String secondChar = inputNumber.substring(1, 2);
                        int maxLenth = inputNumber.length();
                        // Example: "07" becomes "7", and "00" becomes "0"; "0.3" stays because its
                        // second character is ".".
                        if ("0".equals(firstChar) && !".".equals(secondChar)) {
                            inputNumber = inputNumber.substring(1, maxLenth);
                            mEditExchNumber.setText(inputNumber);
                            // The nested pass may have shortened the text again ("005" ends as
                            // "5"), so the cursor goes to the end of what the field now holds.
                            mEditExchNumber.setSelection(mEditExchNumber.length());
                        }
                    }
                }
            }
        });
    }

    /**
     * 加入奖金池的界面的显示
     */
    private void showJoinPoolView(double count, String threshold) {
        // Join-pool mode presets the amount to the threshold and disables the field, and sets the
        // confirm listener at once instead of waiting for a server reply.
        mLlExchTips.setVisibility(View.GONE);
        mLlExchOld.setVisibility(View.VISIBLE);
        mLlExchNew.setVisibility(View.GONE);
        mTvTitle.setText("立即参与");
        mTvType.setText("4000WEGE换购奖金池分配名额");
        mTvNumTitle.setText("当前可用WEGE数量");
        mTvConfirm.setText("立即参与");
        mTvNum.setText(maxWegeAmount);
        mEtNum.setText(threshold);
        mEtNum.setEnabled(false);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always names 4000 WEGE, whatever the threshold passed in.
                showJoinPoolConfirm("4000");
            }
        });
    }

    private ConfirmDialog confirmDialog;

    /**
     * 参与奖金池弹框
     *
     * @param num
     */
    private void showJoinPoolConfirm(String num) {
        // Each call builds a fresh dialog and overwrites the field, so the listeners below dismiss
        // the dialog that is currently showing.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("您确定要消耗" + num + "WEGE换购\n奖金池分配名额吗？");
        confirmDialog.setConfirmButton("确定", getResources().getColor(R.color.blue_1292FF));
        confirmDialog.setCancelButton("取消", getResources().getColor(R.color.blue_1292FF));
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onCancelClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                PostJoinPoolReq req = new PostJoinPoolReq();
                req.setUserid(UserCenter.getUserId());
                showLoading(true);
                // On data the loading indicator is hidden, a toast is shown, PoolJoinedEvent is
                // posted, the result screen opens with sourceType and two empty strings, and this
                // screen finishes.
                ApiClient.request(req, new BaseCallback<EmptyData>(UnlockActivity.this) {
                    @Override
                    public void onData(EmptyData data) {
                        hideLoading();
                        showToast("参与成功");
                        EventBus.getDefault().post(new PoolJoinedEvent());
                        ActivityNavigator.startFillExchSuccessActivity(UnlockActivity.this, sourceType, "", "");
                        finish();
                    }
                });

            }
        });
        confirmDialog.show();
    }

    /**
     * 解锁页面的显示
     */
    private void showUnlockView() {
        mLlExchTips.setVisibility(View.GONE);
        mLlExchOld.setVisibility(View.VISIBLE);
        mLlExchNew.setVisibility(View.GONE);

        mTvTitle.setText("解锁");
        mTvType.setText("解锁数量");
        mTvNumTitle.setText("未解锁WEGE余额");
        mTvConfirm.setText("立即解锁");
        // The balance comes from the cached user in UserCenter, not from this request.
        mTvNum.setText(UserCenter.getUser().getWege_balance_f());

        //最多解锁金额
        GetMaxUnlockReq req = new GetMaxUnlockReq();
        req.setUserid(UserCenter.getUserId());
        // Until this reply arrives the confirm button has no listener from this class, so the
        // limit text and the click handler appear together.
        ApiClient.request(req, new BaseCallback<GetMaxResp>(this) {
            @Override
            public void onData(GetMaxResp respData) {
                mTvLimit.setText("最多解锁" + respData.getMaxUnlockBalance());

                mTvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostUnlockReq req = new PostUnlockReq();
                        req.setUserid(UserCenter.getUserId());
                        // The amount is whatever text the unlock field holds at click time.
                        req.setAmount(mEtNum.getText().toString());
                        UnlockActivity.this.showLoading(true);
                        ApiClient.request(req, new BaseCallback<EmptyData>(UnlockActivity.this) {
                            @Override
                            public void onData(EmptyData data) {
                                UnlockActivity.this.hideLoading();
                                // Posting RefreshEvent lets subscribers such as WalletActivity
                                // reload balances before this screen finishes.
                                ActivityNavigator.startSuccessActivity(UnlockActivity.this, TYPE_UNLOCK);
                                EventBus.getDefault().post(new RefreshEvent());
                                finish();
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Cash mode shows the tips and rate rows instead of the plain amount row; the rate and the
     * button handler arrive in the limit callback.
     */
    private void showCashView() {
        mLlExchTips.setVisibility(View.VISIBLE);
        mLlExchOld.setVisibility(View.GONE);
        mLlExchNew.setVisibility(View.VISIBLE);

        mTvTitle.setText("兑现");
        mTvType.setText("兑换人民币");
        mTvConfirm.setText("立即兑现");
        mTvNumTitle.setText("未解锁WEGE余额");
        mTvNum.setText(UserCenter.getUser().getWege_balance_f());

        //最多兑换金额
        GetMaxCashReq req = new GetMaxCashReq();
        req.setUserid(UserCenter.getUserId());
        ApiClient.request(req, new BaseCallback<GetMaxCashResp>(this) {
            @Override
            public void onData(GetMaxCashResp respData) {
                Log.e("respDataewew", respData.toString());
                mTvLimit.setText("当前可兑现" + respData.getMaxCashBalance());

                // Example: a rate of "0.5" gives the label "1WEGE=0.5元"; an empty rate falls back
                // to 0.3 and the label reads "1WEGE=0.3元".
                if (!TextUtils.isEmpty(respData.getExchangeRate())) {
                    exchangeRate = Double.valueOf(respData.getExchangeRate());
                } else {
                    exchangeRate = 0.3;
                }

                mTvExchNum.setText("1WEGE" + "=" + String.valueOf(exchangeRate) + "元");
                mTvExchMoney.setText("当前可兑现WEGE数量" + respData.getMaxCashBalance());

                mTvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//点击兑现
                        // TextUtils.isEmpty is true for null, so tapping before typing anything
                        // shows the toast.
                        if (TextUtils.isEmpty(inputAmount)) {
                            Toast.makeText(UnlockActivity.this, "兑换数量不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            showCashConfirm();
                        }
                    }
                });

            }
        });

    }

    /**
     * Bound by UnlockActivity_ViewBinding to the back arrow through a debouncing listener.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void showCashConfirm() {
        confirmDialog = new ConfirmDialog(this);
        // Built from inputAmount and convertedMoney as the watcher last set them.
        confirmDialog.setTitle("您确定要消耗" + inputAmount + "WEGE\n兑现" + convertedMoney + "人民币吗？");
        confirmDialog.setConfirmButton("确定", getResources().getColor(R.color.blue_1292FF));
        confirmDialog.setCancelButton("取消", getResources().getColor(R.color.blue_1292FF));
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancelClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                submitCash();
            }
        });
        confirmDialog.show();
    }

    private void submitCash() {
        PostCashReq req = new PostCashReq();
        // Sends the field's current text, which afterTextChanged has already normalized.
        req.setAmount(mEditExchNumber.getText().toString());
        req.setUserid(UserCenter.getUserId());
        showLoading(true);
        ApiClient.request(req, new BaseCallback<EmptyData>(this) {
            @Override
            public void onData(EmptyData data) {
                // The dialog is dismissed here before navigation, and again in onResponse.
                confirmDialog.dismiss();
                EventBus.getDefault().post(new RefreshEvent());
                hideLoading();
                ActivityNavigator.startSuccessActivity(UnlockActivity.this, TYPE_CASH);
                finish();
            }

            @Override
            public void onResponse(Resp<EmptyData> baseResponse) {
                super.onResponse(baseResponse);
                confirmDialog.dismiss();
            }
        });
    }
}
