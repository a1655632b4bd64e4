/*
 * RecyclerView holder base that binds its views with ButterKnife in the constructor, then calls
 * the initViews hook. BaseAdapter sets the position and size (the adapter's item count) before
 * each bind. bindData stores the item, then passes it to onBindData. An optional listener and
 * selectable flag come from the constructor overloads.
 */
package com.brilanix.shy.blockchain.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brilanix.shy.blockchain.view.listener.StringCallback;

/**
 * 继承于RecyclerView.ViewHolder，处理一些公共操作。
 * @param <T> 绑定的数据类型
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

	private final Context context;
	private T data;
	protected int position;
	protected int size;
	protected boolean selectable = false;
	protected StringCallback listener;

	public BaseViewHolder(Context context, View itemView) {
		super(itemView);
		this.context = context;
		// Binding comes before initViews so overrides see bound views; subclass field initializers
		// have not run yet at this point.
		ButterKnife.bind(this, itemView);
		initViews();
	}
	public BaseViewHolder(Context context,View itemView,boolean hasSelect) {
		super(itemView);
		this.context = context;
		this.selectable = hasSelect;
		ButterKnife.bind(this, itemView);
		initViews();

	}
	public BaseViewHolder(Context context,View itemView,StringCallback listener) {
		this(context, itemView,listener,false);
	}

	public BaseViewHolder(Context context,View itemView,StringCallback listener,boolean hasSelect) {
		super(itemView);
		this.context = context;
		this.listener = listener;
		this.selectable = hasSelect;
		ButterKnife.bind(this, itemView);
		initViews();
	}

	/**
	 * 获取布局的上下文
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * 获取布局数据
	 */
	public T getData() {
		return data;
	}

	/**
	 * 绑定数据
	 */
	public void bindData(T item) {
		// A ClassCastException from onBindData, such as from a holder given the wrong data type,
		// is printed and swallowed; data still holds the item.
		try {
			data = item;
			onBindData(data);
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 单个Item绑定
	 */
	protected void bindItem(T item) {
		// BaseAdapter calls this only for the last item; by default it behaves like bindData.
		bindData(item);

	}

	/**
	 * 绑定Item的数据到视图
	 */
	protected abstract void onBindData(T data);

	/**
	 * 初始化视图
	 */
	protected void initViews() {

	}

	/**
	 * 设置位置
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * 设置大小
	 */
	public void setSize(int size) {
		this.size = size;
	}
}
