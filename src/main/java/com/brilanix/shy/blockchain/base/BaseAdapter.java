/*
 * RecyclerView adapter base that shows a single loading row, a single error row, or the item list,
 * depending on status. The status view types sit at the top of the int range so they cannot clash
 * with subclass item types. createHolder and bindHolder dispatch on them, and getItemCount reports
 * one row outside NORMAL. A new adapter starts in LOADING; updateItems moves it to NORMAL when
 * given data and to ERROR when given none. Subclasses supply item holders through
 * createItemViewHolder and may return several view types from getItemType.
 */
package com.brilanix.shy.blockchain.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.util.LogUtils;
import com.brilanix.shy.blockchain.view.listener.StringCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter {

    private static final String TAG = "BaseAdapter";
    private final LayoutInflater inflater;
    private final Context context;
    private ErrorHolder.ErrorData errorData;
    protected StringCallback listener;


    public enum Status {
        /**
         * LOADING and ERROR use the two largest int values as reserved view types; NORMAL's 0 is
         * the default item type.
         */
        LOADING(Integer.MAX_VALUE), // IntegerMax

        ERROR(Integer.MAX_VALUE - 1), // IntegerMax-1

        NORMAL(0); // 0

        private final int type;

        Status(int type) {
            this.type = type;
        }

        public int type() {
            return type;
        }

        public static int type(Status status) {
            // Any other argument, including null, maps to NORMAL's type 0.
            return status == LOADING ? LOADING.type() : status == ERROR ? ERROR
                    .type() : NORMAL.type();
        }

    }

    /**
     * Live list shared with subclasses and returned as is by getItems; changing it directly does
     * not notify the RecyclerView.
     */
    protected final List<T> items = new ArrayList<>();
    /**
     * Starting in LOADING, a new adapter shows one loading row until data or an error arrives.
     */
    private Status status = Status.LOADING;

    /**
     * 创建ViewHolder
     */
    protected abstract BaseViewHolder createItemViewHolder(
            LayoutInflater inflater, ViewGroup parent, int viewType);

    protected BaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    protected BaseAdapter(Context context, StringCallback listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        bindHolder((BaseViewHolder) holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Reserved types are checked first; every other type goes to the subclass.
        if (viewType == Status.LOADING.type()) {
            return createLoadingHolder(parent);
        }
        if (viewType == Status.ERROR.type()) {
            return createErrorHolder(parent);
        }
        return createItemViewHolder(inflater, parent, viewType);
    }

    /**
     * 装载ViewHolder
     */
    public void bindHolder(BaseViewHolder holder, int pos) {
        // Position and size are set before binding so onBindData can use them, for example to
        // style the last row.
        holder.setPosition(pos);
        holder.setSize(items.size());
        int viewType = holder.getItemViewType();
        // Loading holders get no data, so their text stays as inflated.
        if (viewType == Status.LOADING.type()) {
            // 加载状态无需绑定数据
        } else if (viewType == Status.ERROR.type()) {
            // If errorData is null, as when ERROR was set through setStatus alone, the default
            // error data is used.
            if (errorData != null) {
                holder.bindData(errorData);
            } else {
                holder.bindData(defaultErrorData());
            }
        } else {
            // The last item goes through bindItem and the others through bindData. Example with 3
            // items: positions 0 and 1 call bindData, position 2 calls bindItem, and position 3 or
            // more binds nothing.
            if (pos < items.size() - 1) {
                holder.bindData(items.get(pos));
            } else if (pos == items.size() - 1) {
                holder.bindItem(items.get(pos));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Outside NORMAL exactly one row is shown even if items is not empty; for example, 5 items
        // in ERROR status still count as 1.
        return status == Status.NORMAL ? items.size() : 1;
    }

    public T getItem(int position) {
        // Positions at or past the end return null; a negative position reaches items.get and
        // throws.
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int pos) {
        if (status != Status.NORMAL) {
            return Status.type(status);
        }
        int viewType = getItemType(pos);
        // A subclass type equal to a reserved value would be routed to the loading or error
        // holder, so it is rejected here.
        if (viewType == Status.LOADING.type() || viewType == Status.ERROR.type()) {
            throw new IllegalArgumentException("itemViewType can not be "
                    + Status.LOADING.type() + " or " + Status.ERROR.type());
        }
        return viewType;
    }

    protected int getItemType(int pos) {
        return Status.NORMAL.type();
    }

    protected ErrorHolder createErrorHolder(ViewGroup parent) {
        return new ErrorHolder(context, inflater.inflate(R.layout.item_error, parent,
                false));
    }

    protected LoadingHolder createLoadingHolder(ViewGroup parent) {
        return new LoadingHolder(context, inflater.inflate(R.layout.item_loading,
                parent, false));
    }

    /**
     * Uses the login logo mipmap; this is the fallback when no ErrorData was supplied.
     */
    protected ErrorHolder.ErrorData defaultErrorData() {
        return new ErrorHolder.ErrorData(R.mipmap.login_logo, "");

    }

    public Context getContext() {
        return context;
    }

    /**
     * Only changes the field; unlike showLoading and showError it does not call
     * notifyDataSetChanged, so the caller must.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public void showLoading() {
        setStatus(Status.LOADING);
        notifyDataSetChanged();
    }

    public void showDefaultError() {

        showError(defaultErrorData());
    }

    public void showError(ErrorHolder.ErrorData errorData) {
        setStatus(Status.ERROR);
        // Stored for bindHolder and kept until the next showError.
        this.errorData = errorData;
        notifyDataSetChanged();
    }

    /**
     * 设置Adapter数据
     *
     * @param contents 数据
     * @param changed  是否清空原有数据
     * @return 数据条数
     */
    public int setItems(List<? extends T> contents, boolean changed) {
        return updateItems(contents, changed, null);
    }

    /**
     * 更新页面数据
     *
     * @param contents  数据
     * @param changed   是否清空原有数据
     * @param errorData 空页面错误提示内容
     * @return 数据条数
     */
    public int updateItems(List<? extends T> contents, boolean changed,
                           ErrorHolder.ErrorData errorData) {
        // With changed false, the new contents are appended to the existing items.
        if (changed) {  // 重置数据信息
            items.clear();
        }
        // Null or empty contents switch to the error row but leave items untouched. For example,
        // 10 existing items plus an empty list with changed false returns 10 while one error row
        // is shown.
        if (contents != null && contents.size() > 0) {
            setStatus(Status.NORMAL);
            items.addAll(contents);
            notifyDataSetChanged();
        } else {
            if (errorData != null) {
                showError(errorData);
            } else {
                showDefaultError();
            }
        }
        // Returns the total number of items held, not the number just added.
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 从集合里面看看有多少个class对象，不要加状态判断条件
     */
    public long countInstances(Class<?> clazz) {
        // Checks every item whatever the status; the count is kept in an int and widened to long.
        int count = 0;
        for (T item : items) {
            if (clazz.isInstance(item)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 删除集合中指定class类的对象
     */
    public void removeInstances(Class<?> clazz) {
        LogUtils.debug(TAG, "删除数据开始----------> " + items.size());
        // Iterator.remove avoids a ConcurrentModificationException while deleting inside the loop;
        // the RecyclerView is not notified.
        Iterator<T> it = items.iterator();
        while (it.hasNext()) {
            if (clazz.isInstance(it.next())) {
                it.remove();
            }
        }
        LogUtils.debug(TAG, "删除数据结束----------> " + items.size());
    }

    public void clearItems() {
        // Leaves the status and the RecyclerView notification to the caller.
        items.clear();
    }

}
