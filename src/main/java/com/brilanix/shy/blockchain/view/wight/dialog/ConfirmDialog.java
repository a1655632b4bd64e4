/*
 * A two-button confirmation dialog: the constructor applies the DialogConfirm style and inflates
 * dialog_confirm, and both buttons route through onClick to whichever ConfirmListener was set.
 * Callers set the title and the button text and colour after construction. Clicking does not
 * dismiss the dialog, so the listener decides whether to close it.
 */
package com.brilanix.shy.blockchain.view.wight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;

/**
 * 弹窗 1，显示标题,确认键，取消键
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener{

	private Context context;

	private View contentView;

	private TextView mTvConfirm;

	private TextView mTvCancel;

	private TextView mTvTitle;

	/**
	 * Set through setListener. onClick calls it without a null check, so it must be set before
	 * either button can be clicked.
	 */
	private ConfirmListener listener;

	public interface ConfirmListener{

		void onConfirmClick();

		void onCancelClick();
	}

	public ConfirmDialog(Context context) {
		super(context, R.style.DialogConfirm);
		this.context = context;
		initView();
	}

	private void initView() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.dialog_confirm, null);

		setContentView(contentView);

		mTvCancel = contentView.findViewById(R.id.tv_cancel);
		mTvConfirm = contentView.findViewById(R.id.tv_confirm);

		//标题
		mTvTitle = contentView.findViewById(R.id.tv_title);

		mTvConfirm.setOnClickListener(this);
		mTvCancel.setOnClickListener(this);
	}

	/**
	 * color is a packed ARGB int, the value setTextColor takes, not a colour resource id.
	 */
	public void setCancelButton(String text,int color){
		mTvCancel.setText(text);
		mTvCancel.setTextColor(color);
	}

	public  void setConfirmButton(String text,int color){
		mTvConfirm.setText(text);
		mTvConfirm.setTextColor(color);
	}

	//标题
	public void setTitle(String title){
		mTvTitle.setText(title);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){
			case R.id.tv_confirm: {
				listener.onConfirmClick();
				break;
			}
			case R.id.tv_cancel: {
				listener.onCancelClick();
				break;
			}
		}
	}

	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}
}
