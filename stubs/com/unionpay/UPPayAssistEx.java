/*
 * Stand-in for UnionPay's UPPayAssistEx (the UnionPay wallet can't be had here): the wallet is not
 * installed, nothing is installed, and a pay is not made.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UPPayAssistEx {

    public static boolean checkWalletInstalled(Context context) {
        return false;
    }

    public static void installUPPayPlugin(Context context) {
        Log.d("UPPayAssistEx", "installUPPayPlugin: not available");
    }

    public static void startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        // Only logs; unlike UnionPay's, no pay screen opens and the activity's onActivityResult
        // never receives a pay result.
        Log.d("UPPayAssistEx", "startPay " + orderInfo + " mode " + mode + ": wallet not installed, unpaid");
    }
}
