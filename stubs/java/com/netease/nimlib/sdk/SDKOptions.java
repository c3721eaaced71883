// Stand-in for NetEase IM (NIM) SDK's com.netease.nimlib.sdk.SDKOptions: the options MyApplication fills in.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
    public int thumbnailSize;
}
