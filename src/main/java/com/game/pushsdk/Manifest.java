/*
 * Groups the app's permission name strings as constants under Manifest.permission, so other code
 * can reference them by name.
 */
package com.game.pushsdk;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dravonia.cwqmx2.permission.C2D_MESSAGE";

        public static final String MESSAGE = "com.dravonia.cwqmx2.push.permission.MESSAGE";

        public static final String MIPUSH_RECEIVE = "com.dravonia.cwqmx2.permission.MIPUSH_RECEIVE";
    }
}
