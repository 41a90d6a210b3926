/*
 * Groups three permission-name strings as compile-time constants, nested under permission, so code
 * can refer to them by field instead of by literal.
 */
package com.game.sharesdk;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dravonia.cwqmx2.permission.C2D_MESSAGE";
        public static final String MESSAGE="com.dravonia.cwqmx2.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE="com.dravonia.cwqmx2.permission.MIPUSH_RECEIVE";
    }
}
