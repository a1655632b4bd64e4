/*
 * Hosts a WebView page whose address, title, origin tag and relative-address flag come from the
 * launching Intent. initView first starts fetching poster data, then reads the extras, chooses the
 * share icon's behaviour from the address path, builds the WebView in code and loads the page. Its
 * WebViewClient turns certain query markers in navigations into native screens or share dialogs,
 * and it shows a loading indicator around each page load. Several share paths write a PNG to one
 * fixed file on external storage before uploading or sharing it. onDestroy tears the WebView down
 * after the base class has finished.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.PosterData;
import com.brilanix.shy.blockchain.api.req.GetStepShareReq;
import com.brilanix.shy.blockchain.api.req.PostImgReq;
import com.brilanix.shy.blockchain.api.resp.GetStepShareResp;
import com.brilanix.shy.blockchain.api.resp.PostImgResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.PreferenceHelper;
import com.brilanix.shy.blockchain.view.wight.dialog.BrowserShareDialog;
import com.brilanix.shy.blockchain.view.wight.dialog.PoolShareDialog;
import com.brilanix.shy.blockchain.view.wight.dialog.PosterShareDialog;
import com.brilanix.shy.blockchain.view.wight.dialog.UrlShareDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * @Description : WebView
 */
public class WebActivity extends BaseActivity {
    /**
     * These keys are the Intent extras read by initView; EXTRA_IS_APPURL defaults to true when it
     * is absent.
     */
    public static final String KEY_TITLE = "KEY_TITLE";// 标题
    public static final String EXTRA_IS_APPURL = "KEY_IS_APPURL";// 是否含域名
    public static final String EXTRA_URL = "KEY_URL";// url 地址
    public static final String EXTRA_SOURCES = "KEY_SOURCES";// 来源地址

    @BindView(R.id.share)
    ImageView mImgShare;
    @BindView(R.id.ll_web_contain)
    LinearLayout mLLWebContain;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private String title;
    private WebView mWebView;
    private WebSettings webSettings;
    private String url;
    private String source;
    private boolean isAppUrl;
    /**
     * Filled asynchronously by loadPosterData; if the poster marker arrives before that request
     * completes, the poster dialog receives null.
     */
    private PosterData posterData;
    private UrlShareDialog shareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.act_web;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void initView() {
        // Started before the null-URL check, so the poster request runs even when no page is
        // loaded.
        loadPosterData();
        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
        source = getIntent().getStringExtra(EXTRA_SOURCES);
        isAppUrl = getIntent().getBooleanExtra(EXTRA_IS_APPURL, true);


        // Without a URL nothing else is set up: no title, no share behaviour and no WebView, so
        // mWebView stays null; clearWebView accepts that.
        if (url == null) {
            return;
        }
        if (title != null) {
            mTvTitle.setText(title);
        }

        // Invite pages get a link share. The icon is hidden for the two invite origins, whose
        // pages start sharing through the toShare marker instead.
        if (url.contains("/Invite")) {
            if ("HOME_INVITE".equals(source) || "BONUS_INVITE".equals(source)) {
                mImgShare.setVisibility(View.GONE);
            } else {
                mImgShare.setVisibility(View.VISIBLE);
            }

            mImgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final BrowserShareDialog browserShareDialog = new BrowserShareDialog(WebActivity.this, BrowserShareDialog.TYPE_URL);
                    // The uploaded image is the app's bundled share logo, not page content; the
                    // returned image address becomes the share thumbnail, and the link carries the
                    // current user's exhibit id.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
                    if (bitmap != null) {
                        try {
                            // 获取内置SD卡路径
                            String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                            // 图片文件路径
                            String filePath = sdCardPath + File.separator + "screenshot.png";
                            File file = new File(filePath);
                            // Writes to the root of external storage, which depends on the storage
                            // permission requested at splash; any exception lands in the empty
                            // catch, so the click then has no visible effect.
                            FileOutputStream os = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 70, os);
                            os.flush();
                            os.close();

                            PostImgReq req = new PostImgReq();
                            showLoading(true);
                            ApiClient.upload(req, new BaseCallback<PostImgResp>(WebActivity.this) {
                                @Override
                                public void onData(PostImgResp data) {
                                    hideLoading();
                                    // Expects the upload response to hold at least one URL; only
                                    // the first is used.
                                    browserShareDialog.showUrlShare("步数挖矿，每天换现金", "赶紧去注册，随时交易兑换", "http://mall.walkshop.example/GainAward?id=" + UserCenter.getUser().getExhibit_id(), data.getUrls().get(0).getUrl());
                                }
                            }, file, PreferenceHelper.getInstance(WebActivity.this).getDefaultPreferences().getString("token", ""));

                        } catch (Exception e) {

                        }
                    }

                }
            });
        } else if (url.contains("/Show")) {
            if ("HOME_INVITE".equals(source) || "BONUS_INVITE".equals(source)) {
                mImgShare.setVisibility(View.GONE);
            } else {
                mImgShare.setVisibility(View.VISIBLE);
            }

            mImgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final BrowserShareDialog browserShareDialog = new BrowserShareDialog(WebActivity.this, BrowserShareDialog.TYPE_IMAGE);

                    // Captures what the WebView currently shows; createBitmap copies the cache.
                    // mWebView exists by the time a click can arrive, because initView assigns it
                    // further down.
                    mWebView.setDrawingCacheEnabled(true); // 设置开启截屏
                    mWebView.buildDrawingCache();          // 初始化截屏
                    Bitmap cache = mWebView.getDrawingCache(); // 获取截屏
                    Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);

                    if (bitmap != null) {
                        try {
                            // 获取内置SD卡路径
                            String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                            // 图片文件路径
                            String filePath = sdCardPath + File.separator + "screenshot.png";
                            File file = new File(filePath);
                            FileOutputStream os = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 70, os);
                            os.flush();
                            os.close();
                            // Unlike the invite path, the image is shared from the local file path
                            // with no upload.
                            browserShareDialog.showImageShare(filePath);
                        } catch (Exception e) {

                        }
                    }

                }
            });
        } else {
            // Any other page has no share action.
            mImgShare.setVisibility(View.GONE);
        }


        // Built with the application context, so the WebView holds no reference to this activity;
        // it is added to mLLWebContain and removed again by clearWebView.
        mWebView = new WebView(getApplicationContext());
        // WebSettings
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用JAVASCRIPT支持。
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true); // 启用本地存储
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);

        mLLWebContain.addView(mWebView);
        // Relative paths such as "/Invite" are appended to the fixed mall host; when the flag is
        // false, the extra must be a complete URL.
        if (isAppUrl) {
            mWebView.loadUrl("http://mall.walkshop.example" + url);
        } else {
            mWebView.loadUrl(url);
        }

        mWebView.setWebChromeClient(new WebChromeClient());//视图控制
        // WebViewClient就是要辅助WebView去处理一些页面控制和请求通知的事件
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                Log.d("WebActivity", url);
                super.onLoadResource(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Markers are matched with contains, in this order, so a URL holding several
                // markers is handled only by the first branch that matches.
                if (url.contains("?androidProductList")) {
                    ActivityNavigator.startProductListActivity(WebActivity.this);
                    return true;
                } else if (url.contains("?androidInvite")) {
                    // Reopens this activity on the invite page with the WEB_GUIDE origin, which is
                    // neither invite origin, so the share icon is visible there; the current
                    // screen is then closed.
                    ActivityNavigator.startWebActivity(WebActivity.this,
                            "/Invite",
                            "邀请",
                            true,
                            "WEB_GUIDE");
                    WebActivity.this.finish();
                    return true;
                } else if (url.contains("?toPoster")) {
                    // For origins other than the two invite ones, the marker is consumed with no
                    // action.
                    if ("HOME_INVITE".equals(source)) {
                        new PosterShareDialog(WebActivity.this, posterData, "健康才是人类最大的财富").showDialog();
                    } else if ("BONUS_INVITE".equals(source)) {
                        new PoolShareDialog(WebActivity.this).showSafely();
                    }

                    return true;
                } else if (url.contains("?toShare")) {
                    // Acts only for the two invite origins, using the same upload flow as the
                    // icon, but the share text is chosen by origin.
                    if ("HOME_INVITE".equals(source) || "BONUS_INVITE".equals(source)) {
                        final UrlShareDialog urlShareDialog = new UrlShareDialog(WebActivity.this);

                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
                        if (bitmap != null) {
                            try {
                                // 获取内置SD卡路径
                                String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                                // 图片文件路径
                                String filePath = sdCardPath + File.separator + "screenshot.png";
                                File file = new File(filePath);
                                FileOutputStream os = new FileOutputStream(file);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 70, os);
                                os.flush();
                                os.close();

                                PostImgReq req = new PostImgReq();
                                showLoading(true);
                                ApiClient.upload(req, new BaseCallback<PostImgResp>(WebActivity.this) {
                                    @Override
                                    public void onData(PostImgResp data) {
                                        hideLoading();
                                        if ("HOME_INVITE".equals(source)) {
                                            urlShareDialog.showUrlShare("步数挖矿，每天换现金", "赶紧去注册，随时交易兑换", "http://mall.walkshop.example/GainAward?id=" + UserCenter.getUser().getExhibit_id(), data.getUrls().get(0).getUrl());
                                        } else if ("BONUS_INVITE".equals(source)) {
                                            urlShareDialog.showUrlShare("我参与了星禾奖金池，瓜分万元奖金", "快来助我一臂之力吧", "http://mall.walkshop.example/GainAward?id=" + UserCenter.getUser().getExhibit_id(), data.getUrls().get(0).getUrl());
                                        }
                                    }
                                }, file, PreferenceHelper.getInstance(WebActivity.this).getDefaultPreferences().getString("token", ""));

                            } catch (Exception e) {

                            }
                        }
                    }
                    // Returning true keeps the WebView from navigating to the marker URL, even
                    // when nothing was shown.
                    return true;
                }
                // URLs without a marker fall back to the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on every page start and hidden in onPageFinished, so in-page link
                // navigation also shows the indicator.
                showLoading(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }
        });
    }

    /**
     * 加载海报
     */
    private void loadPosterData() {
        // Result is only stored in posterData; nothing waits for it, and a failed request leaves
        // the field null.
        GetStepShareReq getStepShareReq = new GetStepShareReq();
        ApiClient.request(getStepShareReq, new BaseCallback<GetStepShareResp>(this) {
            @Override
            public void onData(GetStepShareResp data) {
                posterData = data.getPosterData();
            }
        });
    }

    /**
     * Empties the container before destroying the WebView, so it is detached from its parent
     * first; stopLoading and onPause halt the page's work beforehand. Either argument may be null.
     */
    public void clearWebView(ViewGroup rnLayout, WebView mWebView) {
        if (rnLayout != null) {
            rnLayout.removeAllViews();
        }
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.onPause();
            mWebView.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; mWebView is set to null afterwards, so any later use sees
        // null rather than a destroyed WebView.
        clearWebView(mLLWebContain, mWebView);
        mWebView = null;
    }

    /**
     * Reached through the img_back listener set in WebActivity_ViewBinding.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
