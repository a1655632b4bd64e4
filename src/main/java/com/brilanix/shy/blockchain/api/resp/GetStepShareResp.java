/*
 * Response payload holding one PosterData value, readable and settable, and null until filled.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.PosterData;
import com.brilanix.shy.blockchain.http.Resp;

public class GetStepShareResp implements Resp.ResponseData {
    private PosterData posterData;

    public PosterData getPosterData() {
        return posterData;
    }

    public void setPosterData(PosterData posterData) {
        this.posterData = posterData;
    }
}
