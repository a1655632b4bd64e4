/*
 * Lists PoolAcceder entries, each showing its score with a fixed suffix. Row 0 uses a separate
 * pair of avatar and name views, while every later row uses the regular pair. Both pairs exist in
 * every item_show_pool row, and bindItemView switches which pair is visible. Data comes only from
 * setList, and getItemCount reports zero while no list is set.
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
import com.brilanix.shy.blockchain.api.entity.PoolAcceder;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

import java.util.List;

public class PoolIntegralAdapter extends RecyclerView.Adapter {

    /**
     * With no access modifier this field is package-visible, so other classes in this package can
     * replace it without going through setList and its notifyDataSetChanged call.
     */
    List<PoolAcceder> mList;
    private Context mContext;


    public PoolIntegralAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        bindItemView((ProductVH) vh, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    public ProductVH createItemViewHolder(ViewGroup parent, int viewType) {
        return new PoolIntegralAdapter.ProductVH(LayoutInflater.from(mContext)
                .inflate(R.layout.item_show_pool, parent, false));

    }

    public void bindItemView(ProductVH vh, int position) {
        // Concatenation turns the score into text; for example, a score of 120 shows as 120
        // followed by the suffix.
        vh.numberView.setText(mList.get(position).getScore() + "积分");
        // Both branches set all four visibilities because holders are recycled. A holder first
        // bound at position 0 may later show position 3, and it must not keep the self views
        // visible there.
        if(position == 0){
            vh.selfAvatarView.setVisibility(View.VISIBLE);
            vh.avatarView.setVisibility(View.GONE);
            vh.mTvName.setVisibility(View.GONE);
            vh.selfNameView.setVisibility(View.VISIBLE);
        }else{
            vh.selfAvatarView.setVisibility(View.GONE);
            vh.avatarView.setVisibility(View.VISIBLE);
            vh.mTvName.setVisibility(View.VISIBLE);
            vh.selfNameView.setVisibility(View.GONE);
            vh.mTvName.setText(mList.get(position).getNickname());
        }
        // Both image views are loaded on every bind, whichever one is visible, each with its own
        // flag for the helper. The nickname is likewise written to both name views, so either pair
        // is filled when the branch above reveals it.
        ToastImageHelper.loadHeadOrPoolImage(mContext, mList.get(position).getHeadimgurl(), false, vh.selfAvatarView);
        ToastImageHelper.loadHeadOrPoolImage(mContext, mList.get(position).getHeadimgurl(),true, vh.avatarView);
        vh.mTvName.setText(mList.get(position).getNickname());
        vh.selfNameView.setText(mList.get(position).getNickname());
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
    public void setList(List<PoolAcceder> list) {
        if (mList != null && mList != list) {
            mList.clear();
        }
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Holds both the self pair and the regular pair of views, found once per holder, so
     * bindItemView only toggles and fills them.
     */
    public class ProductVH extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private ImageView selfAvatarView;
        private TextView selfNameView;
        private TextView numberView;
        private TextView mTvName;

        public ProductVH(View itemView) {
            super(itemView);

            numberView = (TextView) itemView.findViewById(R.id.tv_number_pool_integral);
            avatarView = (ImageView) itemView.findViewById(R.id.img_pool_integral);
            selfAvatarView = (ImageView) itemView.findViewById(R.id.img_pool_self);
            selfNameView = (TextView) itemView.findViewById(R.id.tv_name_pool_self);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name_pool_integral);
        }
    }
}
