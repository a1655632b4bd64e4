/*
 * Centred explanation dialog with a fixed layout. showSafely applies the content view and a width
 * inset from the screen edges, then shows the dialog and swallows any exception. The close icon
 * dismisses it.
 */
package com.brilanix.shy.blockchain.view.wight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.util.DisplayUtil;

/**
 * 矿池说明 弹出框
 */
public class QuestionDialog extends Dialog {

    public QuestionDialog(Context context) {
        super(context, R.style.DialogConfirm);
        this.mContext = context;
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.dialog_pool_question, null);
        initListeners();
    }

    /**
     * Set only by the one-arg constructor; the themed constructor leaves both fields null and
     * registers no close listener.
     */
    private Context mContext;
    private View mLayout;

    public QuestionDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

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
            View root = dialogWindow.getDecorView();
            // Side padding on the decor view, combined with a MATCH_PARENT width, keeps the dialog
            // 30dp from each edge. For example, a 360dp-wide screen gives a 300dp-wide dialog.
            root.setPadding(DisplayUtil.dip2px(mContext, 30), 0, DisplayUtil.dip2px(mContext, 30), 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    private void initListeners() {
        mLayout.findViewById(R.id.iv_close_welfare_exp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
