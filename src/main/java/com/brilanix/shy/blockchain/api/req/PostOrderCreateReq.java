/*
 * POST request that creates an order from a delivery address, contact details and a product list;
 * every field is text and has only a setter, so the caller fills them one by one before sending.
 */
package com.brilanix.shy.blockchain.api.req;

import com.brilanix.shy.blockchain.api.ZJUrl;
import com.brilanix.shy.blockchain.http.ApiRequest;
import com.brilanix.shy.blockchain.http.Req;

/**
 * 创建订单
 */
@ApiRequest(method = Req.Method.POST, path = ZJUrl.ORDER.POST_ORDER_CREATE)
public class PostOrderCreateReq extends Req {
    private String province;
    private String city;
    private String country;
    private String contact;
    private String address;
    private String contact_number;
    private String phone;
    /**
     * The product list travels as one string, so the caller must encode the list into it; no
     * structure is imposed here.
     */
    private String productList;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }
}
