/*
 * Stand-in for the MSA device-id SDK's JLibrary (the device-id service can't be had here): nothing
 * to load.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
