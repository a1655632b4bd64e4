/*
 * Shows OrgRank entries in a RecyclerView, one item_show_org_rank row each with avatar, rank,
 * received amount and nickname. The RecyclerView callbacks delegate to createItemViewHolder and
 * bindItemView. The only data is the list handed over by setList, which getItemCount and
 * bindItemView both read. Until a non-null list is set the adapter reports zero rows, so
 * bindItemView is not called.
 */
package com.brilanix.shy.blockchain.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.OrgRank;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

import java.util.List;

public class OrgRankDetailAdapter extends RecyclerView.Adapter {
    private List<OrgRank> mList;
    private Context mContext;

    public OrgRankDetailAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        // The cast holds because onCreateViewHolder returns only ProductVH.
        bindItemView((ProductVH) vh, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public ProductVH createItemViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored since there is a single row kind. attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new OrgRankDetailAdapter.ProductVH(LayoutInflater.from(mContext)
                .inflate(R.layout.item_show_org_rank, parent, false));

    }

    public void bindItemView(ProductVH vh, int position) {
        // Every field is read again from the entry at position on each bind, so a recycled holder
        // shows only the current entry. The avatar is loaded through ToastImageHelper with the
        // adapter's Context.
        ToastImageHelper.loadHeadImage(mContext, mList.get(position).getHeadimgurl(), vh.avatarView);
        vh.rankView.setText(mList.get(position).getRank());
        vh.numberView.setText(mList.get(position).getReceived_amount());
        vh.mTvName.setText(mList.get(position).getNickname());

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Clears the previous list, which also empties it for any other holder of that list, unless
     * it is the list passed in. The new list is kept by reference. A null list shows zero rows.
     */
    public void setList(List<OrgRank> list) {
        if (mList != null && mList != list) {
            mList.clear();
        }
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * An inner holder that looks up its four views once when it is created, so binding needs no
     * view lookups.
     */
    public class ProductVH extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView rankView;
        private TextView numberView;
        private TextView mTvName;

        public ProductVH(View itemView) {
            super(itemView);

            rankView = (TextView) itemView.findViewById(R.id.item_tv_rank_position);
            numberView = (TextView) itemView.findViewById(R.id.item_tv_number_rank_org);
            avatarView = (ImageView) itemView.findViewById(R.id.item_img_rank_org);
            mTvName = (TextView) itemView.findViewById(R.id.item_tv_name_rank_org);
        }
    }
}
