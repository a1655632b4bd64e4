/*
 * Full-screen link share sheet. showUrlShare stores a title, text, link and image URL and shows
 * the dialog. A WeChat or timeline tap builds type 5 link content from those fields and passes it
 * to the platform factory. Success posts ShareSuccessEvent, and cancel or failure shows a toast.
 * The one-arg constructor sets up the window and listeners once.
 */
package com.brilanix.shy.blockchain.view.wight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mockuai.lib.share.constant.Platform;
import com.mockuai.lib.share.factory.PlatformFactory;
import com.mockuai.lib.share.listener.OnShareListener;
import com.mockuai.lib.share.model.ShareContent;
import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.event.ShareSuccessEvent;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 链接分享 弹出框
 */
public class UrlShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private View mLayout;
    private String url;
    private String title;
    private String content;
    private String imageUrl;

    public UrlShareDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        this.mContext = context;
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_only_url, null);
        // The content view and full-screen size are applied once here, not at each show as in
        // PoolShareDialog.
        initWindow();
        initListeners();
    }

    /**
     * Theme-only constructor: nothing is inflated and no listeners are set, so mLayout stays null.
     */
    public UrlShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * The stored fields are read only when a share button is tapped; if the dialog is already
     * showing, they are just replaced. Any exception from show() is swallowed.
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


    private void initWindow() {
        setContentView(mLayout);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }

    private void initListeners() {
        mLayout.findViewById(R.id.share_pool_wechat).setOnClickListener(this);
        mLayout.findViewById(R.id.share_pool_friend_circle).setOnClickListener(this);
        // The QQ and Sina buttons have no case in onClick; tapping them, like tapping the root,
        // only dismisses.
        mLayout.findViewById(R.id.share_qq_circle).setOnClickListener(this);
        mLayout.findViewById(R.id.share_sina).setOnClickListener(this);
        mLayout.findViewById(R.id.share_close).setOnClickListener(this);
        mLayout.setOnClickListener(this);
    }

    /**
     * Builds link content from the stored fields as they are, nulls included, and shares it with
     * the dialog's context; results are reported only through the listener below.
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
                ToastImageHelper.showToast(getContext(), "分享取消");
            }

            @Override
            public void onFailed() {
                ToastImageHelper.showToast(getContext(), "分享失败");
            }
        };

        PlatformFactory.createShare(getContext(), platform).share(shareContent, listener);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_pool_wechat:
                shareLink(Platform.WE_CHAT);
                break;
            case R.id.share_pool_friend_circle:
                shareLink(Platform.WE_CHAT_TIME_LINE);
                break;
            case R.id.share_close:
                dismiss();
                break;
        }
        // Dismisses after every click; the share has already been passed to the factory, and its
        // callbacks use getContext rather than the dialog's views.
        dismiss();
    }
}
