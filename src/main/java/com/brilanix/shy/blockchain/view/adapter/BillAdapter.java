/*
 * Feeds Bill entries into a BaseAdapter list and builds each row as a BillVH from the item_bill
 * layout. Callers use setBills either to replace the bills shown or to add to them.
 */
package com.brilanix.shy.blockchain.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Bill;
import com.brilanix.shy.blockchain.base.BaseAdapter;
import com.brilanix.shy.blockchain.base.BaseViewHolder;
import com.brilanix.shy.blockchain.view.vh.BillVH;

import java.util.List;

public class BillAdapter extends BaseAdapter<Bill> {
    private Context mContext;

    public BillAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected BaseViewHolder createItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // The Context kept at construction is handed to each holder. attachToRoot is false so that
        // the RecyclerView, not the inflater, attaches the row to parent.
        return new BillVH(mContext,layoutInflater.inflate(R.layout.item_bill, parent, false));
    }

    /**
     * With isRefresh true, clearItems runs before the new bills are appended to items; with false
     * they follow the existing ones. A null list adds nothing, but the status is still set to
     * NORMAL and the whole list redraws.
     */
    public long setBills(List<Bill> bills,boolean isRefresh){
        if(isRefresh){
            clearItems();
        }
        if(bills != null){
            for(Bill m:bills){
                items.add(m);
            }
        }
        setStatus(Status.NORMAL);
        notifyDataSetChanged();
        return countInstances(Bill.class);
    }
}
