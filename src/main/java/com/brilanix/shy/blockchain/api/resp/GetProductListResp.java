/*
 * Response payload holding a list of Product entries, which getProductList returns.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Product;
import com.brilanix.shy.blockchain.http.Resp;

import java.util.List;

public class GetProductListResp implements Resp.ResponseData {

    private List<Product> productList;

    public List<Product> getProductList() {
        return productList;
    }
}
