/*
 * Holds the package-scoped C2D_MESSAGE permission name used for push messaging.
 */
package com.peldatix.oroscopo.it;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.peldatix.oroscopo.it.permission.C2D_MESSAGE";
    }
}
