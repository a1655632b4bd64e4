/*
 * Lists Order entries through BaseAdapter and builds each row as an OrderVH from item_order. Each
 * holder receives the owning BaseActivity rather than a plain Context.
 */
package com.brilanix.shy.blockchain.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Order;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.base.BaseAdapter;
import com.brilanix.shy.blockchain.base.BaseViewHolder;
import com.brilanix.shy.blockchain.view.vh.OrderVH;

import java.util.List;

public class OrderAdapter extends BaseAdapter<Order> {
    /**
     * Typed as BaseActivity because OrderVH is constructed with it, which is also why the
     * constructor accepts only an activity.
     */
    private BaseActivity activity;

    public OrderAdapter(BaseActivity context) {
        super(context);
        activity = context;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new OrderVH(activity,layoutInflater.inflate(R.layout.item_order, parent, false));
    }

    /**
     * When isRefresh is true, clearItems runs first; otherwise the orders are appended after the
     * current rows. A null list adds nothing, but the status still returns to NORMAL and the whole
     * list redraws.
     */
    public long setOrders(List<Order> orders, boolean isRefresh){
        if(isRefresh){
            clearItems();
        }
        if(orders != null){
            for(Order m:orders){
                items.add(m);
            }
        }
        setStatus(Status.NORMAL);
        notifyDataSetChanged();
        return countInstances(Order.class);
    }

}
