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
     * Only the exact string "1" means ordered, and any other text reads as false. isOrdered must
     * be set before this is called.
     */
    public boolean getIsOrdered() {
        return isOrdered.equals("1");
    }

    public void setIsOrdered(String isOrdered) {
        this.isOrdered = isOrdered;
    }
}
