/*
 * Shows a bottom share sheet inside an activity and sends either an uploaded image or a web link
 * to WeChat chat or timeline. The share mode is fixed by the type passed to the constructor. The
 * show methods only store the data that mode needs and then show the sheet. For TYPE_IMAGE, a
 * button tap uploads the stored file with the saved token and shares the first returned image URL.
 * Any other type builds link content from the stored title, text, URL and image URL. Both paths
 * post ShareSuccessEvent on success and show a toast on cancel or failure.
 */
package com.brilanix.shy.blockchain.view.wight.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mockuai.lib.share.constant.Platform;
import com.mockuai.lib.share.factory.PlatformFactory;
import com.mockuai.lib.share.listener.OnShareListener;
import com.mockuai.lib.share.model.ShareContent;
import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.PostImgReq;
import com.brilanix.shy.blockchain.api.resp.PostImgResp;
import com.brilanix.shy.blockchain.event.ShareSuccessEvent;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.DisplayUtil;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class BrowserShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Value of mType that makes both WeChat buttons upload and share the stored local image; every
     * other value, TYPE_URL included, shares the stored link instead.
     */
    public static final int TYPE_IMAGE = 1;

    public static final int TYPE_URL = 4;

    private View contentView;
    private BaseActivity activity;
    private String url;
    private String title;
    private String content;
    private String imageUrl;
    private String imagePath;

    /**
     * Set once in the constructor; onClick branches on it, not on which show method filled the
     * fields.
     */
    private int mType;

    public BrowserShareDialog(BaseActivity activity, int type) {
        super(activity, R.style.DialogStyleBottom);
        this.activity = activity;
        this.mType = type;
        // Inflated with no parent, so the size comes from the window layout applied in initWindow.
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_share_browser, null);
        initWindow();
        initListeners();
    }

    private void initWindow() {
        setContentView(contentView);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            // Full-width bottom sheet with a fixed height of 300dp, converted to pixels for the
            // activity's screen density.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(activity, 300));
        }
        setCanceledOnTouchOutside(true);
    }

    private void initListeners() {
        contentView.findViewById(R.id.share_friend_circle).setOnClickListener(this);
        contentView.findViewById(R.id.share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.share_close).setOnClickListener(this);
        // The root view is also a listener; a tap on it matches no case in onClick and only
        // dismisses.
        contentView.setOnClickListener(this);
    }

    /**
     * Stores the fields read by shareLink, which are used only when mType is not TYPE_IMAGE; if
     * the sheet is already showing, only the fields change. Any exception from show() is
     * swallowed, and the sheet stays hidden.
     */
    public void showUrlShare(String title, String content, String url, String imgUrl) {
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imgUrl;
        if (!isShowing()) {
            try {
                show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stores the path read by shareImageFile, which is used only when mType is TYPE_IMAGE; a null
     * path would fail there when the File is built.
     */
    public void showImageShare(String path) {
        this.imagePath = path;
        if (!isShowing()) {
            try {
                show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_friend_circle:
                if (mType == TYPE_IMAGE) {
                    shareImageFile(Platform.WE_CHAT_TIME_LINE);
                } else {
                    shareLink(Platform.WE_CHAT_TIME_LINE);
                }
                break;
            case R.id.share_wechat:
                if (mType == TYPE_IMAGE) {
                    shareImageFile(Platform.WE_CHAT);
                } else {
                    shareLink(Platform.WE_CHAT);
                }
                break;
        }
        // Runs after every click, including cancel, close and the root view. Sharing has already
        // started by this point, and its callbacks refer to the activity rather than this dialog.
        dismiss();
    }


    /**
     * 上传图片后分享
     *
     * @param platform 分享平台
     */
    private void shareImageFile(final Platform platform) {
        File file = new File(imagePath);
        PostImgReq req = new PostImgReq();
        activity.showLoading(true);
        // Uploads the file with the token from default preferences, or an empty string when none
        // is stored; the loading indicator is hidden and sharing starts only inside onData.
        ApiClient.upload(req, new BaseCallback<PostImgResp>(activity) {
            @Override
            public void onData(PostImgResp data) {
                activity.hideLoading();
                // Type 2 content carries only the uploaded image URL; data.getUrls() must hold at
                // least one entry or get(0) throws.
                final ShareContent shareContent = new ShareContent.Builder()
                        .type(2)
                        .imageUrl(data.getUrls().get(0).getUrl())
                        .build();

                OnShareListener listener = new OnShareListener() {
                    @Override
                    public void onSuccess() {
                        EventBus.getDefault().post(new ShareSuccessEvent());
                    }

                    @Override
                    public void onCancel() {
                        ToastImageHelper.showToastOnUiThread(activity, "分享取消");
                    }

                    @Override
                    public void onFailed() {
                        ToastImageHelper.showToastOnUiThread(activity, "分享失败");
                    }
                };

                PlatformFactory.createShare(activity, platform).share(shareContent, listener);
            }
        }, file, PreferenceHelper.getInstance(activity).getDefaultPreferences().getString("token", ""));

    }


    /**
     * Link content of type 5 built from the fields stored by showUrlShare, passed as they are,
     * including nulls; results are handled the same way as in the image path.
     */
    private void shareLink(Platform platform) {
        //普通分享
        final ShareContent shareContent = new ShareContent.Builder()
                .type(5)
                //链接类型时title文字
                .title(title)
                .text(content)
                .url(url)
                .imageUrl(imageUrl)
                .build();

        OnShareListener listener = new OnShareListener() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new ShareSuccessEvent());
            }

            @Override
            public void onCancel() {
                ToastImageHelper.showToastOnUiThread(activity, "分享取消");
            }

            @Override
            public void onFailed() {
                ToastImageHelper.showToastOnUiThread(activity, "分享失败");
            }
        };

        PlatformFactory.createShare(activity, platform).share(shareContent, listener);

    }

}
