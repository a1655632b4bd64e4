/*
 * Response payload holding a list of UserBonus entries, which getUserBonusList returns.
 */
package com.brilanix.shy.blockchain.api.resp;

import com.brilanix.shy.blockchain.api.entity.UserBonus;
import com.brilanix.shy.blockchain.http.Resp;

import java.util.List;

public class GetHomeWheelResp implements Resp.ResponseData {

    private List<UserBonus> userBonusList;

    public List<UserBonus> getUserBonusList() {
        return userBonusList;
    }
}
