/*
 * Contract for banner pages: createView builds a page's view, and onBind fills it with one item.
 */
package com.brilanix.shy.blockchain.banner;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {

    /**
     * 创建View
     */
    public View createView(Context context);

    /**
     * 绑定数据
     */
    public void onBind(Context context, int position, T data);
}
