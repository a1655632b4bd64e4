/*
 * Lets the user view or enter a recommender id. initView chooses between a locked field and an
 * editable one, using the "recomId" intent extra and a stored "KEY_RECOMMEND" flag. Confirming
 * posts the typed id with the current user id. On success the flag is saved, a toast is shown, the
 * screen closes and a RefreshEvent is posted so other screens can reload.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.PostRecommendIdReq;
import com.brilanix.shy.blockchain.api.resp.EmptyData;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;

import org.greenrobot.eventbus.EventBus;

public class InviteAct extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private String recommendId;
    /**
     * Mirrors the saved "KEY_RECOMMEND" flag and is read once in initView.
     */
    private boolean isRecommended = false;

    @Override
    public void initView() {
        recommendId = getIntent().getStringExtra("recomId");
        isRecommended = PreferenceHelper.getInstance(this).getDefaultPreferences().getBoolean("KEY_RECOMMEND", false);

        // An id of "0" counts as no id, so "0" with the flag false leaves the field editable and
        // the confirm button visible.
        if (!TextUtils.isEmpty(recommendId) && !"0".equals(recommendId)) {
            mEtName.setText(recommendId);
            mEtName.setEnabled(false);
            mTvConfirm.setVisibility(View.GONE);
        } else if (isRecommended) {
            mEtName.setText(recommendId);
            mEtName.setEnabled(false);
            mTvConfirm.setVisibility(View.GONE);
        } else {
            mEtName.setEnabled(true);
            mTvConfirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_invite;
    }


    @OnClick({R.id.img_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_confirm:
                PostRecommendIdReq req = new PostRecommendIdReq();
                // The text is sent as typed, and this path does no empty check.
                req.setRecommendId(mEtName.getText().toString());
                req.setUserid(UserCenter.getUserId());
                ApiClient.request(req, new BaseCallback<EmptyData>(this) {
                    @Override
                    public void onData(EmptyData resp) {
                        // Saving the flag makes later visits open in the locked state even without
                        // an intent extra.
                        PreferenceHelper.getInstance(InviteAct.this).getDefaultPreferences().edit().putBoolean("KEY_RECOMMEND", true).apply();
                        showToast("绑定成功");
                        finish();
                        // finish() only schedules closing, so posting afterwards still reaches the
                        // subscribers.
                        EventBus.getDefault().post(new RefreshEvent());
                    }
                });
                break;
        }
    }
}
