/*
 * Gives every model retString, which turns null or empty strings into "".
 */
package com.valtavo.msdk.model;

import android.text.TextUtils;

public class BaseModel {
    public String retString(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }
}
