package com.example.administrator.szgreatbeargem.beans;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The session a screen shows messages of: the session id (for a chat room, the room id) and the
 * session type. The activity is taken for the callers' sake and not kept.
 */
public class Container {
    public final String account;

    public final SessionTypeEnum sessionType;

    public Container(Activity activity, String account, SessionTypeEnum sessionType) {
        this.account = account;
        this.sessionType = sessionType;
    }
}
