/*
 * Response payload for a created order, with its number and id both kept as text.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.http.Resp;

public class PostOrderCreateResp implements Resp.ResponseData{
    private String order_number;
    private String order_id;

    /**
     * Getter names keep the underscores of the field names.
     */
    public String getOrder_id(){
        return order_id;
    }
    public String getOrder_number(){
        return order_number;
    }
}
