/*
 * Response payload holding a list of Url entries, returned by getUrls.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Url;
import com.brilanix.shy.blockchain.http.Resp;

import java.util.List;

public class PostImgResp implements Resp.ResponseData{

    private List<Url> urls;

    public List<Url> getUrls(){
        return urls;
    }
}
