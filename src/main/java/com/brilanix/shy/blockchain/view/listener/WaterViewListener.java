/*
 * A callback interface that receives a WaterViewClick together with a double ratio and an int
 * progress.
 */
package com.brilanix.shy.blockchain.view.listener;

import com.brilanix.shy.blockchain.view.wight.WaterViewClick;

public interface WaterViewListener {
    void onWaterLevelChanged(WaterViewClick view, double ratio, int progress);
}
