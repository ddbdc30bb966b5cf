/*
 * Exposes the app's own JPUSH_MESSAGE permission name as a string constant.
 */
package com.dorlatro.meijiago;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.dorlatro.meijiago.permission.JPUSH_MESSAGE";
    }
}
