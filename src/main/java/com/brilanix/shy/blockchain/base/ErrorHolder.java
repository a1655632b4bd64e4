/*
 * Holder for BaseAdapter's error row that shows the image and message from an ErrorData, with the
 * text in gray. Null data shows the launcher icon with a fixed fallback text. ErrorData is a
 * mutable pair of a drawable resource id and a message.
 */
package com.brilanix.shy.blockchain.base;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brilanix.shy.blockchain.R;

/**
 * 错误状态的ViewHolder
 */
public class ErrorHolder extends BaseViewHolder {

    @BindView(R.id.errorImg)
    ImageView errImg;
    @BindView(R.id.errorMsg)
    TextView errMsg;

    @Override
    protected void onBindData(Object data) {
        // Data that is not an ErrorData throws ClassCastException here, which bindData catches.
        showError((ErrorHolder.ErrorData) data);
    }

    public ErrorHolder(Context context, View itemView) {
        super(context, itemView);
    }

    protected void showError(ErrorData data) {
        if (data == null) {
            errImg.setImageResource(R.mipmap.ic_launcher);
            errMsg.setText("基因健康区块链");
            errMsg.setTextColor(getContext().getResources().getColor(R.color.gray_999999));
            return;
        }
        // A resource id of 0 or less clears the image instead of loading a resource.
        if (data.getImageRes() > 0) {
            errImg.setImageResource(data.getImageRes());
        } else {
            errImg.setImageBitmap(null);
        }
        errMsg.setText(data.getErrMsg());
        errMsg.setTextColor(getContext().getResources().getColor(R.color.gray_999999));
    }

    public static class ErrorData {
        /**
         * The annotation lets lint check that callers pass a drawable id.
         */
        @DrawableRes
        private int imageRes;
        private String errMsg;

        public ErrorData(int imageRes, String errMsg) {
            this.imageRes = imageRes;
            this.errMsg = errMsg;
        }

        public int getImageRes() {
            return imageRes;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public void setErrMsg(String errMsg) {
            this.errMsg = errMsg;
        }
    }
}
