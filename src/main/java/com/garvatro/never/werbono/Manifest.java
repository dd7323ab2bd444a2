/*
 * Exposes the C2D_MESSAGE permission name as a string constant for code.
 */
package com.garvatro.never.werbono;

public final class Manifest {
    public static final class permission {
        public final static String C2D_MESSAGE = "com.garvatro.never.werbono.permission.C2D_MESSAGE" ;
    }
}
