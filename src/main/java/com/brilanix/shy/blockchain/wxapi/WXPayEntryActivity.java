/*
 * Opened by the WeChat client with a payment result. onCreate and onNewIntent both hand the intent
 * to the SDK, which calls back into onResp. onResp resolves the pay callback by prepayId, notifies
 * it, removes it, and then closes this activity.
 */
package com.brilanix.shy.blockchain.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brilanix.shy.blockchain.R;
import com.brilanix.shy.blockchain.pay.CallbackRegistry;

/**
 * Receives the WeChat Pay result from the WeChat client and hands it to the callback PayHelper
 * registered under the payment's prepayId: errCode 0 is success, anything else failure.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same we_chat_key resource as the pay call in RechargeActivity.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.we_chat_key));
        // false means the SDK did not take the intent; the activity closes at once instead of
        // staying on screen.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are routed; any other type just reaches finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The cast holds because the type was checked above.
            String prepayId = ((PayResp) resp).prepayId;
            CallbackRegistry.Callback2 callback = CallbackRegistry.getInstance().get(prepayId);
            // With no callback under that prepayId, nothing is notified.
            if (callback != null) {
                // Only ERR_OK counts as success; a cancel or any other error code goes to
                // onFailure.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
                // Removing the callback after it runs means a repeated result for the same
                // prepayId finds nothing.
                CallbackRegistry.getInstance().unregister(prepayId);
            }
        }
        // Runs for every response, handled or not.
        finish();
    }
}
