/*
 * Holds the app's custom message-receiving permission name as a constant.
 */
package com.example.administrator.szgreatbeargem;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE_MSG = "com.example.administrator.szgreatbeargem.permission.RECEIVE_MSG";
    }
}
