/*
 * Declares events reported back to the game: init completion, login with account data, exit,
 * account switch, payment outcome and identity status.
 */
package com.valtavo.msdk.callback;

import java.util.HashMap;

public interface XiPuSDKCallback {
    void initFinish();
    void loginSuccess(HashMap<String, Object> accountInfo);
    void exit();
    void changeAccount();
    void paySuccess();
    void payFailure(String orderID);
    void antiAddiction(String errorMsg);
    void identityStatus(int status);
    void identityInfo(int age, String errorMsg);
}
