/*
 * Shows the latest app version and its release notes. initView reads the installed version name
 * from the package manager, then asks the server for the android version record and fills two text
 * views from the reply. Tapping update opens a web page through ActivityNavigator, passing
 * forceUpdate and a CHECK_UPGRADE tag, and the back image closes the screen.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Version;
import com.brilanix.shy.blockchain.api.req.GetVersionCheckReq;
import com.brilanix.shy.blockchain.api.resp.GetVersionCheckResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;

/**
 * <p>
 * 版本检测
 */
public class CheckActivity extends BaseActivity {

    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.tv_warning)
    TextView mTvWarning;

    private boolean forceUpdate = false;
    private Version version;
    private String mVersionName;//当前版本号
    private String latestVersion;

    @Override
    public void initView() {

        // A failed lookup is only logged; mVersionName then stays null, and it is the fallback
        // text used below.
        try {
            mVersionName = getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadVersion();
    }

    private void loadVersion() {
        GetVersionCheckReq req = new GetVersionCheckReq();
        req.setPlatform("android");
        ApiClient.request(req, new BaseCallback<GetVersionCheckResp>(this) {
            @Override
            public void onData(GetVersionCheckResp resp) {
                version = resp.getVersion();
                // A reply without a version record leaves both text views with their layout text.
                if (version != null) {
                    latestVersion = version.getVersion();
                    // Falls back to the installed version name when the server sends an empty or
                    // null version string. For example, a server value of "2.1" shows
                    // "Version2.1", while an empty one shows "Version" followed by the local name.
                    if (!TextUtils.isEmpty(latestVersion)) {
                        mTvVersionName.setText("Version" + latestVersion);
                    } else {
                        mTvVersionName.setText("Version" + mVersionName);
                    }
                    mTvWarning.setText(version.getContent());
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_update:
                String url = "https://update.example/app";
                ActivityNavigator.startWebActivity(this, url, "版本更新", forceUpdate, "CHECK_UPGRADE");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_check;
    }

    /**
     * 获取当前应用的版本名
     */
    public String getVersionName() throws PackageManager.NameNotFoundException {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // Flag 0 asks for no extra package details, since only versionName is read; an unknown
        // package name throws NameNotFoundException to the caller.
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }
}
