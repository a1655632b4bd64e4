/*
 * Response payload holding a list of recommended Product entries.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Product;
import com.brilanix.shy.blockchain.http.Resp;

import java.util.List;

public class GetHomeProductResp implements Resp.ResponseData {

    private List<Product> recommendProductList;

    /**
     * Reads the recommendProductList field, even though the getter name leaves out the word
     * recommend.
     */
    public List<Product> getProductList() {
        return recommendProductList;
    }
}
