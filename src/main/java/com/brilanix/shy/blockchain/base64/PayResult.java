/*
 * Pulls the resultStatus value out of a semicolon-separated result string, leaving it null when no
 * part matches.
 */
package com.brilanix.shy.blockchain.base64;

import android.text.TextUtils;

/**
 * Alipay's result text: resultStatus={..};memo={..};result={..}
 */
public class PayResult {
    private static final String STATUS_PREFIX = "resultStatus={";

    private String resultStatus;

    /**
     * A null or empty text leaves the status null.
     */
    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // For "resultStatus={x};memo={}" the first part matches, and stripping the 14-character
        // prefix and the closing brace leaves "x"; a later matching part would overwrite an
        // earlier one.
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith(STATUS_PREFIX) && resultParam.endsWith("}")) {
                resultStatus = resultParam.substring(STATUS_PREFIX.length(), resultParam.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
