/*
 * Screen for converting WEGE into points at a fixed rate. The amount is typed or chosen from two
 * preset radio buttons, and a text watcher mirrors each amount into a points field. The watcher
 * also tidies leading dots and leading zeros. The server's maximum balance is shown on load.
 * Confirm opens a dialog, and accepting it posts only the amount. On success it broadcasts a
 * RefreshEvent and opens the success screen with the source tag, amount and points. The watcher
 * writes amount and integralAmount, and the confirm click and submit read them.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.GetCanUseWegeReq;
import com.brilanix.shy.blockchain.api.req.PostFillInvestReq;
import com.brilanix.shy.blockchain.api.resp.EmptyData;
import com.brilanix.shy.blockchain.api.resp.GetCanUseWegeResp;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.http.Resp;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.BigDecimalUtils;
import com.brilanix.shy.blockchain.view.wight.dialog.ConfirmDialog;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class FillActivity extends BaseActivity {

    /**
     * Tag sent to the success screen so it shows the fill wording.
     */
    private String source = "fill";
    private String inputNumber;
    private Double number;
    private String inputText;
    private String extraText;
    /**
     * Raw text of the amount field, rewritten on every text change, including by the radio
     * buttons' setText calls.
     */
    private String amount;//加注数量
    private String maxWege;//最大加注数量
    private DecimalFormat decimalFormat;
    private ConfirmDialog confirmDialog;
    /**
     * Points per WEGE: 1000 × 0.0025 = 2.5 and 10000 × 0.0025 = 25.
     */
    private double exchangeRate = 0.0025;
    private Double integralValue;
    private String integralText;//积分transition值
    /**
     * Points text shown in the dialog and passed to the success screen.
     */
    private String integralAmount;//积分值

    @BindView(R.id.tv_fill_wege_number)
    TextView mTvFillWegeNumber;
    @BindView(R.id.edit_fill_exch_number)
    EditText mEditFillExchNumber;
    @BindView(R.id.edit_fill_exch_integral)
    EditText mEditFillExchIntegral;
    @BindView(R.id.tv_fill_confirm)
    TextView mTvFillConfirm;
    @BindView(R.id.fill_radio_group)
    RadioGroup mFillRadioGroup;
    @BindView(R.id.fill_radio_button_small)
    RadioButton mFillRadioButtonSmall;
    @BindView(R.id.fill_radio_button_bigger)
    RadioButton mFillRadioButtonBigger;


    @Override
    public void initView() {
        decimalFormat = new DecimalFormat("#.00");
        mEditFillExchNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputNumber = s.toString();
                amount = s.toString();
                // A lone "." is skipped because Double.valueOf would throw on it; empty text also
                // falls to the branch that clears the points field.
                if (!TextUtils.isEmpty(inputNumber) && !".".equals(inputNumber)) {
                    number = Double.valueOf(s.toString());
                    // The product string is parsed back to a Double and rendered with
                    // String.valueOf, so a whole result shows with one decimal: 400 gives 1, shown
                    // as "1.0".
                    integralText = BigDecimalUtils.multiply(number, exchangeRate);
                    integralValue = Double.valueOf(integralText);
                    integralAmount = String.valueOf(integralValue);
                    mEditFillExchIntegral.setText(integralAmount);

                } else {
                    mEditFillExchIntegral.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputText = editable.toString();
                //需要对.00 做特殊处理
                if (!TextUtils.isEmpty(inputText)) {

                    // A leading dot becomes "0.": ".5" becomes "0.5". The setText call fires this
                    // watcher again with the corrected text, which recomputes the points.
                    if (inputText.startsWith(".")) {
                        //第一个不能是.开头
                        extraText = inputText.substring(0, 1);
                        inputText = inputText.replace(extraText, "0.");
                        int length = inputText.length();
                        mEditFillExchNumber.setText(inputText);
                        //重置 光标位置
                        mEditFillExchNumber.setSelection(length);
                    }
                    //自动去0
                    if (inputText.length() >= 2) {
                        extraText = inputText.substring(0, 1);//第一个
                        String nextText = inputText.substring(1, 2);//第二个
                        int length = inputText.length();
                        // A leading zero is dropped unless a dot follows: "05" becomes "5" with
                        // the cursor at 1, while "0.5" is left alone.
                        if ("0".equals(extraText) && !".".equals(nextText)) {
                            inputText = inputText.substring(1, length);
                            mEditFillExchNumber.setText(inputText);
                            mEditFillExchNumber.setSelection(length - 1);
                        }
                    }
                }
            }

        });
        mFillRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.fill_radio_button_small:
                        // Clearing first fires the watcher with empty text, which empties the
                        // points field before the preset is written.
                        mEditFillExchNumber.setText("");
                        mEditFillExchIntegral.setText("");
                        //数量为1000
                        amount = "1000";
                        integralAmount = "2.5";//兑换积分值为2.5
                        // This setText fires the watcher, which reassigns amount and
                        // integralAmount from the text. The values set just above are replaced by
                        // the computed ones.
                        mEditFillExchNumber.setText("1000");
                        //设置光标在文字的后面
                        mEditFillExchNumber.setSelection(mEditFillExchNumber.length());
                        break;
                    case R.id.fill_radio_button_bigger:
                        mEditFillExchNumber.setText("");
                        mEditFillExchIntegral.setText("");
                        //数量为10000
                        amount = "10000";
                        integralAmount = "25";//兑换积分值为25
                        // As with the small preset, the watcher recomputes the points here, so
                        // integralAmount ends up as "25.0" rather than "25".
                        mEditFillExchNumber.setText("10000");
                        //设置光标在文字的后面
                        mEditFillExchNumber.setSelection(mEditFillExchNumber.length());
                        break;

                }
            }
        });
        //拉取最大加注数量
        loadMaxWege();
    }

    private void loadMaxWege() {
        ApiClient.request(new GetCanUseWegeReq(), new BaseCallback<GetCanUseWegeResp>(this) {
            @Override
            public void onData(GetCanUseWegeResp data) {
                // The maximum balance is shown as the server's raw string.
                maxWege = data.getMaxWEGEBalance();
                mTvFillWegeNumber.setText(maxWege);

            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_fill_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_fill_confirm:
                // Confirm needs both values non-empty. Both are null until the user types or picks
                // a preset.
                if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(integralAmount)) {
                    Toast.makeText(this, "WEGE加注数量不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                showConfirmDialog(amount, integralAmount);
                break;
        }
    }

    private void showConfirmDialog(String wege, String integral) {

        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("您确定要消耗" + wege + "WEGE\n增加" + integral + "积分吗？");
        confirmDialog.setConfirmButton("确定", getResources().getColor(R.color.blue_1292FF));
        confirmDialog.setCancelButton("取消", getResources().getColor(R.color.blue_1292FF));

        // Cancel only closes the dialog. Confirm leaves it open, and submitFill's callback closes
        // it.
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancelClick() {
                confirmDialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                submitFill();
            }
        });
        confirmDialog.show();
    }

    private void submitFill() {
        PostFillInvestReq req = new PostFillInvestReq();
        // Only the WEGE amount is sent. The points value is computed on the device and used only
        // for display.
        req.setAmount(amount);
        showLoading(false);

        ApiClient.request(req, new BaseCallback<EmptyData>(this) {
            @Override
            public void onData(EmptyData data) {
                confirmDialog.dismiss();
                // RefreshEvent is posted before navigating, so subscribers can reload balances
                // while the success screen opens.
                EventBus.getDefault().post(new RefreshEvent());
                hideLoading();
                ActivityNavigator.startFillExchSuccessActivity(FillActivity.this, source, amount, integralAmount);
                finish();
            }

            @Override
            public void onResponse(Resp<EmptyData> resp) {
                // The base handling runs first, then the dialog is dismissed in onResponse as well
                // as in onData.
                super.onResponse(resp);
                //关闭弹窗
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_fill;
    }
}
