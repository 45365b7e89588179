/*
 * Holds the app's custom permission name for JPush message delivery as a constant.
 */
package com.fennora.xiyou.main;

public final class Manifest {
    public static final class permission {
        /**
         * 极光推送
         */
        public static final String JPUSH_MESSAGE = "com.fennora.xiyou.main.permission.JPUSH_MESSAGE";
    }
}
