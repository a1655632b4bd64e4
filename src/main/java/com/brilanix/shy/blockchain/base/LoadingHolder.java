/*
 * Holder for BaseAdapter's loading row, with one TextView that can show a LoadingData message.
 * BaseAdapter's bindHolder skips data binding for loading rows, so the text keeps its layout value
 * unless the holder is bound elsewhere.
 */
package com.brilanix.shy.blockchain.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brilanix.shy.blockchain.R;

/**
 * 加载状态的ViewHolder
 */
public class LoadingHolder extends BaseViewHolder {

    @BindView(R.id.toastMsg)
    TextView toastMsg;

    @Override
    protected void onBindData(Object data) {
        // Input that is not a LoadingData throws ClassCastException, which bindData catches.
        showData((LoadingHolder.LoadingData) data);
    }

    public LoadingHolder(Context context, View itemView) {
        super(context, itemView);
    }

    protected void showData(LoadingData data) {
        // Null data leaves the current text unchanged.
        if (data == null) {
            return;
        }
        toastMsg.setText(data.getMessage());
    }

    public static class LoadingData {
        private int type;
        private String message;

        public LoadingData(String message) {
            this.message = message;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
