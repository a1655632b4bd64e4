/*
 * Starts payments through the Alipay and WeChat SDKs and through the app's own API, reporting each
 * outcome to a CallbackRegistry.Callback2. The Alipay path runs PayTask on a new thread and hands
 * the raw result to a Handler that maps status "9000" to onSuccess. The WeChat path sends a PayReq
 * built from a server-issued WxResponse and registers the callback under its prepayId in the
 * CallbackRegistry singleton, where whatever receives the WeChat result can find it. The two
 * submit methods post order or deal payment requests via ApiClient, calling onSuccess from onData
 * and onFailure from onResponse.
 */
package com.brilanix.shy.blockchain.base64;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brilanix.shy.blockchain.api.entity.WxResponse;
import com.brilanix.shy.blockchain.api.req.PostDealPayReq;
import com.brilanix.shy.blockchain.api.req.PostOrderPayReq;
import com.brilanix.shy.blockchain.api.resp.EmptyData;
import com.brilanix.shy.blockchain.constants.UserCenter;
import com.brilanix.shy.blockchain.http.ApiClient;
import com.brilanix.shy.blockchain.http.BaseCallback;
import com.brilanix.shy.blockchain.http.Resp;
import com.brilanix.shy.blockchain.pay.CallbackRegistry;
import com.brilanix.shy.blockchain.util.ToastImageHelper;

import java.util.List;

public class PayHelper {

    private static final int ALIPAY_MSG_WHAT = 1;

    private static final int CHECK_RESULT_WHAT = ALIPAY_MSG_WHAT + 1;

    public static void payWithAlipay(final Activity activity, final String signOrderInfo, final CallbackRegistry.Callback2 callback) {
        try {
            // The Handler is created on the calling thread, so it is bound to that thread's Looper
            // and handleMessage runs there, not on the worker thread below.
            Handler handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (callback != null) {
                        // msg.obj is null when signOrderInfo was empty, because the worker then
                        // skips pay() and sends a null result; this is reported as failure.
                        if (msg.obj == null) {
                            callback.onFailure();
                            return;
                        } else {
                            switch (msg.what) {
                                case ALIPAY_MSG_WHAT:
                                    // Only the result status "9000" counts as success; any other
                                    // or missing status goes to onFailure.
                                    if (TextUtils.equals(resultStatus, "9000")) {
                                        callback.onSuccess();
                                    } else {
                                        callback.onFailure();
                                    }
                                    break;
                                case CHECK_RESULT_WHAT:
                                    ToastImageHelper.showToastOnUiThread(activity, "检查结果为：" + msg.obj);
                                    break;
                                default:
                                    callback.onFailure();
                                    break;
                            }
                        }
                    }
                }
            };
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // pay() is called on this worker thread, and its returned string is handed
                    // back through the Handler as an ALIPAY_MSG_WHAT message.
                    PayTask aLiPay = new PayTask(activity);
                    String result = null;
                    if (!TextUtils.isEmpty(signOrderInfo))
                        result = aLiPay.pay(signOrderInfo, true);
                    Message msg = new Message();
                    msg.what = ALIPAY_MSG_WHAT;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void payWithWechat(Activity activity, WxResponse wxResponse, String appId, CallbackRegistry.Callback2 callback) {

        final IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, appId);
        // Without a usable WeChat install, only a toast is shown and the callback is never called.
        boolean wXAppInstalled = isWeChatInstalled(msgApi, activity);
        if (wXAppInstalled) {
            // The app id is registered with the SDK before the request is sent.
            msgApi.registerApp(appId);
            PayReq req = new PayReq();
            req.appId = wxResponse.getAppid();
            req.partnerId = wxResponse.getPartnerid();
            req.prepayId = wxResponse.getPrepayid();
            req.timeStamp = wxResponse.getTimestamp();
            req.packageValue = wxResponse.getPackageName();
            req.nonceStr = wxResponse.getNoncestr();
            req.sign = wxResponse.getSign();
            msgApi.sendReq(req);
            // The callback is stored under the prepay id rather than called here; this method
            // itself never reports an outcome.
            CallbackRegistry.getInstance().register(req.prepayId, callback);
        } else {
            Toast.makeText(activity, "请先安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    public static void submitOrderPay(final Activity activity, String orderNumber, String gainCurrency, final CallbackRegistry.Callback2 callback) {
        PostOrderPayReq req = new PostOrderPayReq();
        req.setOrderId(orderNumber);
        req.setPayment_type("00");
        req.setGain_currency(gainCurrency);
        req.setUserid(String.valueOf(UserCenter.getUserId()));
        ApiClient.request(req, new BaseCallback<EmptyData>(activity) {

            @Override
            public void onData(EmptyData emptyData) {
                // A delivered EmptyData is treated as payment success.
                callback.onSuccess();
            }

            @Override
            public void onResponse(Resp<EmptyData> response) {
                // super.onResponse runs before the callback so the base handling always takes place.
                super.onResponse(response);
                callback.onFailure();
            }
        });
    }

    /**
     * Follows the same flow as submitOrderPay, but for a deal and with no gain currency field.
     */
    public static void submitDealPay(final Activity activity, String orderNumber, final CallbackRegistry.Callback2 callback) {
        PostDealPayReq req = new PostDealPayReq();
        req.setOrderId(orderNumber);
        req.setPayment_type("00");
        req.setUserid(String.valueOf(UserCenter.getUserId()));
        ApiClient.request(req, new BaseCallback<EmptyData>(activity) {

            @Override
            public void onData(EmptyData emptyData) {
                callback.onSuccess();
            }

            @Override
            public void onResponse(Resp<EmptyData> response) {
                super.onResponse(response);
                callback.onFailure();
            }
        });
    }

    public static boolean isWeChatInstalled(IWXAPI iwxapi, Context context) {
        // Fast path: WeChat is installed and the SDK reports a pay-capable API level.
        if (iwxapi.isWXAppInstalled() && iwxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            return true;
        }
        // The fallback scans every installed package for com.tencent.mm, compared
        // case-insensitively, so this can return true even when the API-level check above failed.
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
