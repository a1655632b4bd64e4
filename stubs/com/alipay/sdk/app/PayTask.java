// Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask): billing is not rebuilt and
// there is no Alipay client here, so every payment answers unpaid (resultStatus 6001, user cancelled)
// in Alipay's text form. Only a test's own call to setNextResultForTest changes the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String sNextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only (nothing in the app calls it): the next pay call answers this status, once. */
    public static synchronized void setNextResultForTest(String resultStatus) {
        sNextResultStatus = resultStatus;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = sNextResultStatus;
            sNextResultStatus = null;
        }
        if (status != null) {
            return "resultStatus={" + status + "};memo={};result={}";
        }
        return "resultStatus={6001};memo={No Alipay client here, nothing was paid};result={}";
    }
}
