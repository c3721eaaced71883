// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.StatusBarNotificationConfig: the status-bar
// notification settings MyApplication fills in (the in-process stand-in posts no notifications).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public Class<? extends android.app.Activity> notificationEntrance;
    public int notificationSmallIconId;
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    public String notificationSound;
}
