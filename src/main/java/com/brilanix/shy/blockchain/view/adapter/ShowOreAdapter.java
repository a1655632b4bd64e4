/*
 * Renders an OrgRank leaderboard in which the first three rows get a medal background and a
 * visible rank number. Every later row gets a white background with the rank hidden. Rank is taken
 * from the row position, not from the entry, so the list given to setRanks must already be in rank
 * order. Name, received amount and avatar are read from the entry at that position on each bind.
 */
package com.brilanix.shy.blockchain.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.OrgRank;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

import java.util.List;

public class ShowOreAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<OrgRank> ranks;


    public ShowOreAdapter(Context context) {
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
        // There is a single row kind, so viewType is ignored. attachToRoot is false so
        // RecyclerView adds the row itself.
        return new ProductVH(LayoutInflater
                .from(mContext).inflate(R.layout.item_show_org, parent, false));

    }

    public void bindItemView(ProductVH vh, int position) {
        vh.mTvName.setText(ranks.get(position).getNickname());
        vh.numberView.setText(ranks.get(position).getReceived_amount());
        ToastImageHelper.loadHeadImage(mContext, ranks.get(position).getHeadimgurl(), vh.avatarView);
        // The displayed rank is position plus one. For example, position 1 gets phb2 and the text
        // 2, while position 5 falls to the last branch.
        if (position == 0) {
            vh.backgroundLayout.setBackgroundResource(R.mipmap.phb1);
            vh.rankView.setText("1");
            vh.rankView.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            vh.backgroundLayout.setBackgroundResource(R.mipmap.phb2);
            vh.rankView.setText("2");
            vh.rankView.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            vh.backgroundLayout.setBackgroundResource(R.mipmap.phb3);
            vh.rankView.setText("3");
            vh.rankView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the rank slot's space in the layout. The background
            // is reset here because a recycled holder may still carry a medal from an earlier
            // top-three bind.
            vh.rankView.setVisibility(View.INVISIBLE);
            vh.backgroundLayout.setBackgroundResource(R.color.white);
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return ranks == null ? 0 : ranks.size();
    }

    /**
     * Clears the previous list, which also empties it for any other holder of that list, unless
     * it is the list passed in. The new list is kept by reference. A null list shows zero rows.
     */
    public void setRanks(List<OrgRank> ranks) {
        if (this.ranks != null && this.ranks != ranks) {
            this.ranks.clear();
        }
        this.ranks = ranks;
        notifyDataSetChanged();
    }

    /**
     * Holds the ranking row's views, including the layout whose background marks the top three,
     * and looks them up once per holder.
     */
    public class ProductVH extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView rankView;
        private TextView numberView;
        private TextView mTvName;
        private LinearLayout backgroundLayout;


        public ProductVH(final View itemView) {
            super(itemView);

            backgroundLayout = (LinearLayout) itemView.findViewById(R.id.ll_back_item_org);
            rankView = (TextView) itemView.findViewById(R.id.tv_rank_item_org);
            numberView = (TextView) itemView.findViewById(R.id.tv_org_number);
            avatarView = (ImageView) itemView.findViewById(R.id.img_org);
            mTvName = (TextView) itemView.findViewById(R.id.tv_org_name);

        }


    }

}
