/*
 * Parses a raw result string for its resultStatus value; the value stays null when the input is
 * empty or has no resultStatus part.
 */
package com.valtavo.msdk.model;

import android.text.TextUtils;

/**
 * 支付宝支付结果，格式为 resultStatus={...};result={...};memo={...}
 */
public class PayResult extends BaseModel {

    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                // Takes the text between "={" and the last "}": "resultStatus={9000}" gives
                // "9000".
                resultStatus = resultParam.substring(resultParam.indexOf("={") + 2, resultParam.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return retString(resultStatus);
    }
}
