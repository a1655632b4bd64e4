/*
 * Callback that receives loaded region data as a list of provinces together with a String.
 */
package com.brilanix.shy.blockchain.pay;

import com.brilanix.shy.blockchain.api.entity.Region;

import java.util.List;

/**
 * 地区数据加载回调
 */

public interface RegionListener {
    void onRegionsLoaded(List<Region> provinces, String data);
}
