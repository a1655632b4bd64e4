/*
 * Shows a static about screen with three rows, each of which copies its own fixed text to the
 * clipboard and confirms with a toast when tapped. The back button closes the screen, and all
 * clicks reach onViewClicked through this activity's binding class.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

public class AboutActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.act_about;
    }

    @Override
    public void initView() {

    }

    /**
     * The three rows differ only in the text they copy, while img_back just finishes the activity.
     */
    @OnClick({R.id.img_back, R.id.ll_official_web, R.id.ll_public_account, R.id.ll_we_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_we_chat:
                copyText(this, "sample_account");
                break;
            case R.id.ll_public_account:
                copyText(this, "示例公众号");
                break;
            case R.id.ll_official_web:
                copyText(this, "http://www.sample-site.example");
                break;
        }
    }

    /**
     * 复制文字内容到剪贴板
     */
    public void copyText(Context context, String string){
        // Any earlier clipboard content is replaced, and "Label" is only the clip's description,
        // not the copied text.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", string);
        cm.setPrimaryClip(clipData);
        ToastImageHelper.showToast(context, "复制成功~");
    }
}
