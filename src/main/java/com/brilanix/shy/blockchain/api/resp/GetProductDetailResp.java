package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Product;
import com.brilanix.shy.blockchain.http.Resp;

public class GetProductDetailResp implements Resp.ResponseData {

    private Product productinfo;
    private String isOrdered;

    public Product getProduct() {
        return productinfo;
    }

    public void setProduct(Product productinfo) {
        this.productinfo = productinfo;
    }

    /**
     * Only the exact string "1" means ordered, and any other text or a missing flag reads as false.
     */
    public boolean getIsOrdered() {
        return "1".equals(isOrdered);
    }

    public void setIsOrdered(String isOrdered) {
        this.isOrdered = isOrdered;
    }
}
