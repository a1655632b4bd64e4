// Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask): billing is not rebuilt and
// there is no Alipay client here, so every payment answers unpaid (resultStatus 6001, user cancelled)
// in Alipay's text form.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={No Alipay client here, nothing was paid};result={}";
    }
}
