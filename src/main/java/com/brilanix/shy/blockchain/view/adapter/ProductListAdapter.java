/*
 * Shows Product entries as item_product rows with title, price and image, and opens the product's
 * detail screen when a row is tapped. getItemCount and bindItemView both read the list set by
 * setProducts, and until a list is set there are no rows. The RecyclerView callbacks delegate to
 * createItemViewHolder and bindItemView.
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
import com.brilanix.shy.blockchain.api.entity.Product;
import com.brilanix.shy.blockchain.util.ActivityNavigator;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<Product> products;


    public ProductListAdapter(Context context) {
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
        return new ProductVH(LayoutInflater
                .from(mContext).inflate(R.layout.item_product, parent, false));
    }

    public void bindItemView(ProductVH vh, int position) {
        // Held in a final local so the click listener keeps the product bound at this moment. Each
        // bind installs a new listener, so a recycled row opens the product it currently shows.
        final Product product = products.get(position);
        // A fixed currency sign is put before whatever getPrice turns into text; for example, a
        // price of 9.9 reads as the sign followed by 9.9.
        vh.mTvPrice.setText("￥" + product.getPrice());
        vh.mTvTitle.setText(product.getName());
        // This adapter loads the full product image, whereas ProductShowAdapter loads the
        // thumbnail.
        ToastImageHelper.loadImage(mContext, product.getImage(), vh.pictureView);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id read from the captured product decides which detail screen opens, with
                // the adapter's Context as the launcher.
                ActivityNavigator.startProductDetailActivity(mContext,product.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    /**
     * Clears the previous list, which also empties it for any other holder of that list, unless
     * it is the list passed in. The new list is kept by reference. A null list shows zero rows.
     */
    public void setProducts(List<Product> products) {
        if (this.products != null && this.products != products) {
            this.products.clear();
        }
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * An inner holder that looks up its title, price and picture views once when it is created.
     */
    public class ProductVH extends RecyclerView.ViewHolder {
        private ImageView pictureView;
        private TextView mTvTitle;
        private TextView mTvPrice;


        public ProductVH(final View itemView) {
            super(itemView);

            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            pictureView = (ImageView) itemView.findViewById(R.id.img_product_pic);
            mTvPrice = (TextView) itemView.findViewById(R.id.tv_price);

        }


    }

}
