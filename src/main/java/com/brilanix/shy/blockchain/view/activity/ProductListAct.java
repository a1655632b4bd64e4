/*
 * Fetches the full product list once when the screen is set up and shows it in a two-column grid
 * through ProductListAdapter. The adapter is created and attached before the request, so the reply
 * only has to hand it the list. No refresh or paging runs after that first load.
 */
package com.brilanix.shy.blockchain.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.api.entity.Product;
import com.brilanix.shy.blockchain.api.req.GetProductListReq;
import com.brilanix.shy.blockchain.api.resp.GetProductListResp;
import com.brilanix.shy.blockchain.base.BaseActivity;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.view.adapter.ProductListAdapter;

import java.util.List;

/**
 * 商品列表. A row opens that product's detail screen (ProductListAdapter).
 */
public class ProductListAct extends BaseActivity {

    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    private ProductListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initView() {
        // The adapter must exist before loadProductList, because onData writes into it.
        adapter = new ProductListAdapter(this);
        // Two spans per row, so 5 products fill 3 rows with the last one half empty.
        mRvProduct.setLayoutManager(new GridLayoutManager(this, 2));
        mRvProduct.setAdapter(adapter);
        loadProductList();
    }

    private void loadProductList() {
        showLoading(false);
        ApiClient.request(new GetProductListReq(), new BaseCallback<GetProductListResp>(this) {
            @Override
            public void onData(GetProductListResp resp) {
                // The indicator is hidden before the list is checked, so an empty reply still
                // clears it.
                hideLoading();
                List<Product> productList = resp.getProductList();
                // A null or empty list leaves the adapter untouched, so on first load the grid
                // simply stays empty.
                if (productList != null && productList.size() != 0) {
                    adapter.setProducts(productList);
                }
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
