/*
 * Full-screen invitation share sheet. At construction it Base64-encodes the current user's exhibit
 * id into an invitation URL, renders that URL as a QR bitmap, and places the bitmap in the layout.
 * A WeChat or timeline tap captures the share layout from its drawing cache and writes it to
 * share.png on external storage. It then uploads that file and shares the returned image URL
 * through the platform factory. Success posts ShareSuccessEvent, and cancel or failure shows a
 * toast. The context must be a WebActivity, whose loading indicator is shown during the upload.
 */
package com.brilanix.shy.blockchain.view.wight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mockuai.lib.share.constant.Platform;
import com.mockuai.lib.share.factory.PlatformFactory;
import com.mockuai.lib.share.listener.OnShareListener;
import com.mockuai.lib.share.model.ShareContent;
import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.req.PostImgReq;
import com.brilanix.shy.blockchain.api.resp.PostImgResp;
import com.brilanix.shy.blockchain.event.ShareSuccessEvent;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.DisplayUtil;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.util.ToastImageHelper;
import com.brilanix.shy.blockchain.view.activity.WebActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 矿池分享 弹出框
 */
public class PoolShareDialog extends Dialog implements View.OnClickListener {

    private String encodedId;
    private String inviteUrl;
    /**
     * bitmap holds the QR code built once at construction; shareBitmap holds the latest capture of
     * shareLayout.
     */
    private Bitmap bitmap;
    private Bitmap shareBitmap;
    private Context mContext;
    private View mLayout;
    private ImageView qrImageView;
    private WebActivity webActivity;
    private LinearLayout shareLayout;
    private String mId;

    public PoolShareDialog(Context context) {
        super(context, R.style.DialogConfirmPool);
        this.mContext = context;

        if (mContext != null) {
            // The cast requires the context to be a WebActivity; any other type throws
            // ClassCastException here.
            webActivity = (WebActivity) mContext;
        }

        mId = UserCenter.getUser().getExhibit_id();

        if (!TextUtils.isEmpty(mId)) {
            // NO_WRAP keeps the encoded id on one line for appending to the URL. When the id is
            // null or empty, no URL or QR is made and bitmap stays null.
            encodedId = new String(Base64.encode(mId.getBytes(), Base64.NO_WRAP));
            inviteUrl = "http://mall.example/invitation?id=" + encodedId;
            // QR code drawn 70dp square, converted to pixels for the dialog's screen density.
            this.bitmap = createQrCode(inviteUrl, DisplayUtil.dip2px(getContext(), 70), DisplayUtil.dip2px(getContext(), 70));
        }

        mLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_pool_share, null);
        initListeners();
        qrImageView = mLayout.findViewById(R.id.iv_code);
        shareLayout = mLayout.findViewById(R.id.ll_mip_share);


        // With no id, or if QR encoding failed, the ImageView keeps whatever the layout defines.
        if (bitmap != null) {
            qrImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Theme-only constructor: nothing is inflated, so mLayout, the share views and webActivity
     * stay null.
     */
    public PoolShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * The content view and full-screen size are applied before each show from a hidden state; any
     * exception is swallowed, and the dialog stays hidden.
     */
    public void showSafely() {
        if (!isShowing()) {
            try {
                initWindow();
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
     * 截图并分享
     *
     * @param platform 分享平台
     */
    private void captureAndShare(Platform platform) {
        //开启绘制缓存以截取分享布局
        shareLayout.setDrawingCacheEnabled(true);
        shareLayout.buildDrawingCache();
        // Snapshot of shareLayout as currently drawn; getDrawingCache can return null, and then
        // nothing is written or shared.
        shareBitmap = shareLayout.getDrawingCache();
        if (shareBitmap != null) {
            // Fixed file name at the root of external storage, so each capture overwrites the last
            // one.
            String imagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "share.png";
            try {
                File file = new File(imagePath);
                // try-with-resources closes the stream before the upload reads the file; any
                // exception while writing or starting the upload is swallowed, and nothing is
                // shared.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    shareBitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
                    fos.flush();
                }
                shareImageFile(imagePath, platform);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 上传图片后分享
     *
     * @param imagePath 本地图片路径
     * @param platform  分享平台
     */
    private void shareImageFile(String imagePath, Platform platform) {
        File file = new File(imagePath);
        PostImgReq req = new PostImgReq();
        // Loading is shown here and hidden only in onData.
        webActivity.showLoading(false);
        ApiClient.upload(req, new BaseCallback<PostImgResp>(mContext) {
            @Override
            public void onData(PostImgResp data) {
                webActivity.hideLoading();
                // Shares only the first URL returned by the upload; an empty list makes get(0)
                // throw.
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
                        ToastImageHelper.showToast(PoolShareDialog.this.getContext(), "分享取消");
                    }

                    @Override
                    public void onFailed() {
                        ToastImageHelper.showToast(PoolShareDialog.this.getContext(), "分享失败");
                    }
                };

                PlatformFactory.createShare(PoolShareDialog.this.getContext(), platform).share(shareContent, listener);
            }
        }, file, PreferenceHelper.getInstance(mContext).getDefaultPreferences().getString("token", ""));

    }

    /**
     * Encodes content as a UTF-8 QR code into a width-by-height BitMatrix, then maps each module
     * to one pixel in row-major order at index j*width+i. For example, with width 200, column 5 of
     * row 3 goes to index 605. Set modules get 0x00000000, which shows as black in RGB_565 because
     * alpha is dropped; unset modules get the opaque colour 0xff208af4. Returns null on
     * WriterException.
     */
    private Bitmap createQrCode(String content, int width, int height) {
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hint = new HashMap<>();
        hint.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hint);
            int[] pixels = new int[width * height];
            for (int j = 0; j < height; j++) {
                for (int i = 0; i < width; i++) {
                    if (matrix.get(i, j)) {
                        pixels[j * width + i] = 0x00000000;
                    } else {
                        pixels[j * width + i] = 0xff208af4;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Capture runs synchronously before the trailing dismiss, so the layout is still on screen
        // when its cache is drawn; the upload and share continue afterwards through webActivity.
        switch (v.getId()) {
            case R.id.share_pool_wechat:
                captureAndShare(Platform.WE_CHAT);
                break;
            case R.id.share_pool_friend_circle:
                captureAndShare(Platform.WE_CHAT_TIME_LINE);
                break;
            case R.id.share_close:
                dismiss();
                break;
        }
        dismiss();
    }
}
