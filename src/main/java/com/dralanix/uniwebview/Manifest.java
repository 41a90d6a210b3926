/*
 * Holds three permission name strings as compile-time constants in a nested class, so code can
 * reference them without repeating the literals.
 */
package com.dralanix.uniwebview;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dravonia.cwqmx2.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.dravonia.cwqmx2.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.dravonia.cwqmx2.permission.MIPUSH_RECEIVE";
    }
}
