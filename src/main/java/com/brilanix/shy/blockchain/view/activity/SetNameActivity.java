/*
 * Lets the user edit a nickname and send it to the server. Two input filters screen each chunk of
 * typed or pasted text before it reaches the field. A text watcher keeps the confirm button and
 * the clear icon in step with whether the field holds any text. Confirm trims the text, rejects a
 * blank result, and posts the name with the current user id. On success it broadcasts a
 * RefreshEvent so subscribers reload the user, then closes the screen.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.PostNickNameReq;
import com.brilanix.shy.blockchain.api.resp.EmptyData;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SetNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.img_delete)
    ImageView mImgDelete;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Drops a chunk only when it is exactly one space or one newline, by returning the empty
     * string; returning null keeps the chunk as typed. A pasted "a b" or "  " passes, since it
     * equals neither.
     */
    InputFilter blankInputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                return "";
            return null;
        }
    };


    /**
     * Rejects the whole inserted chunk if any character in it matches the class of ASCII and
     * full-width punctuation, so pasting "ab#c" inserts nothing rather than "abc".
     */
    InputFilter specialCharFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(source.toString());
            if (m.find()) {
                return "";
            } else {
                return null;
            }
        }
    };

    @Override
    public void initView() {
        // Filters run in array order, so the special-character check only sees what the blank
        // filter let through.
        mEtName.setFilters(new InputFilter[]{blankInputFilter, specialCharFilter});
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables confirm, including "  " from a paste, so the blank
                // check in onViewClicked is still needed.
                if (mEtName.getText() != null && mEtName.getText().length() != 0) {
                    mTvConfirm.setEnabled(true);
                    mImgDelete.setVisibility(View.VISIBLE);
                } else {
                    mTvConfirm.setEnabled(false);
                    mImgDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_delete, R.id.tv_confirm})
    public void onViewClicked(View view) {
        final PostNickNameReq req;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_delete:
                // Clearing fires the watcher, which disables confirm and hides this icon again.
                mEtName.setText("");
                break;
            case R.id.tv_confirm:
                // Trimming here catches names made only of blanks that got past the filters; "  "
                // trims to empty and shows a toast without sending a request.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    showToast("昵称不能为空");
                    return;
                }
                req = new PostNickNameReq();
                req.setUserid(UserCenter.getUserId());
                // The trimmed text is sent, so " bob " is stored as "bob".
                req.setNickname(mEtName.getText().toString().trim());

                ApiClient.request(req, new BaseCallback<EmptyData>(SetNameActivity.this) {
                    @Override
                    public void onData(EmptyData data) {
                        showToast("设置成功");

                        // Posted before finish so subscribers such as the settings screen reload
                        // the user as this screen closes; only this success path posts the event
                        // and closes.
                        EventBus.getDefault().post(new RefreshEvent());
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_set_name;
    }
}
