/*
 * Shows the current user's nickname and head image and offers four actions: back, change head
 * image, edit nickname and log out. A new head image goes through the picture selector, then an
 * upload of the chosen file, then a second request that saves the returned URL on the user. Each
 * of those steps starts only from the previous one's success. Between initView and onDestroy the
 * screen subscribes to RefreshEvent and reloads the nickname when one arrives, including the event
 * it posts itself and the one SetNameActivity posts.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.User;
import com.brilanix.shy.blockchain.api.req.PostHeadImgReq;
import com.brilanix.shy.blockchain.api.req.PostImgReq;
import com.brilanix.shy.blockchain.api.resp.EmptyData;
import com.brilanix.shy.blockchain.api.resp.PostImgResp;
import com.brilanix.shy.blockchain.event.RefreshEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingAct extends BaseActivity {

    @BindView(R.id.img_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;

    @Override
    public void initView() {
        // Paired with unregisterEventBus in onDestroy; onEvent receives nothing before this call.
        registerEventBus();
        User user = UserCenter.getUser();
        // Each value is set only when present, so a missing nickname or image leaves the layout's
        // default.
        if (user.getNickname() != null) {
            mTvNickName.setText(user.getNickname());

        }

        if(user.getHeadimgurl() != null){
            ToastImageHelper.loadHeadImage(this, user.getHeadimgurl(),mImgIcon );
        }
    }

    @OnClick({R.id.img_back, R.id.ll_head, R.id.ll_nick_name, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_head:
                // Single selection with camera and preview enabled, so one chosen item is expected
                // back.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
            case R.id.ll_nick_name:
                ActivityNavigator.startSetNameActivity(this);
                break;
            case R.id.tv_login_out:
                UserCenter.logout(this);
                showToast("登出成功~");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and any result other than RESULT_OK are ignored.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {

                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // An empty or missing list leaves the head image unchanged and starts no
                    // upload.
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }

                    // Only the first selected item is uploaded.
                    File file = new File(selectList.get(0).getPath());
                    //文件上传
                    PostImgReq req = new PostImgReq();
                    showLoading(true);
                    // The upload carries the file and the stored token, which is read with an
                    // empty default when none is saved.
                    ApiClient.upload(req, new BaseCallback<PostImgResp>(SettingAct.this) {
                        // Holds the first returned URL so the nested callback can show the same
                        // image it saved.
                        private String mUrl;
                        @Override
                        public void onData(PostImgResp response) {
                            mUrl = response.getUrls().get(0).getUrl();
                            // This req is local to the callback and separate from the upload
                            // request declared outside it.
                            PostHeadImgReq req = new PostHeadImgReq();
                            req.setUserid(UserCenter.getUserId());
                            req.setHeadimgurl(mUrl);
                            ApiClient.request(req, new BaseCallback<EmptyData>(SettingAct.this) {
                                @Override
                                public void onData(EmptyData data) {
                                    // The new image is shown only after the server accepts the
                                    // URL, not after the upload alone.
                                    ToastImageHelper.loadHeadImage(SettingAct.this, mUrl,mImgIcon );
                                    hideLoading();
                                    showToast("修改成功");

                                    // This activity also receives the event, so onEvent fetches
                                    // the user again.
                                    EventBus.getDefault().post(new RefreshEvent());
                                }
                            });
                        }
                    }, file, PreferenceHelper.getInstance(this).getDefaultPreferences().getString("token", ""));

                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent e) {
        // Only the nickname is refreshed from the fetched user; the head image view is not touched
        // here.
        UserCenter.requestUser(new UserCenter.UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                    mTvNickName.setText(user.getNickname());
            }
        }, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_setting;
    }
}
