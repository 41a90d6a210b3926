/*
 * Declares the package-private contract behind the SDK: setup with a result callback and screen
 * orientation, activation and login, role creation, login and upgrade reports, payment, and
 * forwarding of Activity lifecycle, intent and activity-result events. Only types in this package
 * can implement or refer to it.
 */
package com.valtavo.msdk;

import android.app.Activity;
import android.content.Intent;

import com.valtavo.msdk.callback.XiPuSDKCallback;
import com.valtavo.msdk.model.RoleModel;

interface IXiPuSDK {
    void init(Activity activity, XiPuSDKCallback sdkCallback, int screenOrientation);
    void welcome(Activity activity, int screenOrientation);
    void thirdInit();
    void activate(Activity activity);
    void login(Activity activity);
    void createRole(Activity activity, RoleModel role);
    void loginRole(Activity activity, RoleModel role);
    void upgradeRole(Activity activity, RoleModel role);
    void pay(Activity activity, RoleModel role, int money, String txBillNo);
    void onNewIntent(Intent intent);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onCreate(Activity activity, Intent intent);
    XiPuSDKCallback getCallback();
    void onStart();
    void onRestart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
}
