/*
 * Shows Deal entries through BaseAdapter and builds each row as a DealVH from item_deal. Every
 * holder gets the same type value, which is fixed when the adapter is constructed, so one adapter
 * class can serve lists that differ only in that value.
 */
package com.brilanix.shy.blockchain.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Deal;
import com.brilanix.shy.blockchain.base.BaseAdapter;
import com.brilanix.shy.blockchain.base.BaseViewHolder;
import com.brilanix.shy.blockchain.view.vh.DealVH;

import java.util.List;

public class DealNotificationAdapter extends BaseAdapter<Deal> {
    private Context mContext;
    private int mType;

    public DealNotificationAdapter(Context context,int type) {
        super(context);
        mContext = context;
        mType = type;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // mType never changes after construction, so all rows of one adapter are built with the
        // same type.
        return new DealVH(mContext,layoutInflater.inflate(R.layout.item_deal, parent, false),mType);
    }

    /**
     * When isRefresh is true, clearItems runs before the deals are appended to items; when it is
     * false, the deals follow the existing rows. A null list appends nothing, yet the status is
     * still reset to NORMAL and the list redraws.
     */
    public long setDeals(List<Deal> deals, boolean isRefresh){
        if(isRefresh){
            clearItems();
        }
        if(deals != null){
            for(Deal m:deals){
                items.add(m);
            }
        }
        setStatus(Status.NORMAL);
        notifyDataSetChanged();
        return countInstances(Deal.class);
    }
}
