package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Pictures;
import com.brilanix.shy.blockchain.http.Resp;

import java.util.List;

public class GetHomeBannerResp implements Resp.ResponseData {
    private List<Pictures> pictures;
    /**
     * Returns a raw List, so callers must cast each element to Pictures themselves.
     */
    public List getPictures(){
        return pictures;
    }

    public void setPictures(List pictures){
        this.pictures=pictures;
    }
}
