package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.Pictures;
import com.brilanix.shy.blockchain.http.Resp;

import java.util.List;

public class GetHomeBannerResp implements Resp.ResponseData {
    private List<Pictures> pictures;
    /**
     * The banner pictures in the order the server sent them; null when the reply has none.
     */
    public List<Pictures> getPictures(){
        return pictures;
    }

    public void setPictures(List<Pictures> pictures){
        this.pictures=pictures;
    }
}
