/*
 * checkUpdate returns early unless the server version is newer and the context is not a finishing
 * Activity. It then resolves a download URL and builds the update dialog. The positive button
 * hands that URL to download, which queues a DownloadManager request and falls back to a browser
 * view intent if the request throws. If the package info cannot be read, getVersionCode returns
 * Integer.MAX_VALUE, so no server version passes the comparison.
 */
package com.example.administrator.szgreatbeargem.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 版本更新
 * <p>
 * checkUpdate compares the server's version number with this app's versionCode and offers the
 * update in a dialog only when the server's is newer. update == 1 is a forced update: the
 * dialog cannot be dismissed without updating. The apk is fetched by the system's download
 * manager, whose notification installs it when done.
 */
public class UpdateManager {

    //强制更新
    private static final int FORCE_UPDATE = 1;

    /**
     * This context is used for the dialog, the package lookup, the toasts and the download
     * service, and an AlertDialog needs an Activity context to show.
     */
    private final Context mContext;

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * @param serverVersionCode 服务器上的版本号
     * @param appName           应用名称
     * @param downloadUrl       下载地址；为空时用 msg 中的地址
     * @param update            1 强制更新，其他为可选更新
     * @param msg               更新说明
     * @param versionName       新版本名称
     */
    public void checkUpdate(int serverVersionCode, final String appName, String downloadUrl, int update,
                            String msg, final String versionName) {
        // For example, a server version of 12 against an app versionCode of 12 returns here, while
        // 13 goes on.
        if (serverVersionCode <= getVersionCode()) {
            return;
        }
        // Showing a dialog on a finishing Activity would fail to attach its window, so the update
        // is skipped instead.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        // downloadUrl wins when it is non-empty. Otherwise msg is used, trimmed, only if it starts
        // with "http". Otherwise the URL is empty, which download reports as having no address.
        final String url = !TextUtils.isEmpty(downloadUrl) ? downloadUrl
                : (msg != null && msg.trim().startsWith("http") ? msg.trim() : "");
        // Any value of update other than 1 makes this an optional update.
        boolean force = update == FORCE_UPDATE;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("发现新版本 " + (versionName == null ? "" : versionName))
                .setMessage(TextUtils.isEmpty(msg) ? "有新版本可以更新" : msg)
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the download starts, so even a forced
                        // dialog closes once 立即更新 is tapped.
                        dialog.dismiss();
                        download(url, appName, versionName);
                    }
                });
        // A forced update gets no negative button and is not cancelable, so 立即更新 is the only way
        // out of the dialog.
        if (!force) {
            builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    //当前应用的版本号；读不到时不提示更新
    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Integer.MAX_VALUE;
        }
    }

    private void download(String url, String appName, String versionName) {
        // With an empty URL, only a toast is shown and nothing is downloaded.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(mContext, "暂无下载地址", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Any RuntimeException while building or queuing the request, such as a URI the
            // download manager rejects, is caught and handled by the browser fallback below.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(appName);
            request.setDescription("正在下载新版本 " + (versionName == null ? "" : versionName));
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes under Downloads in the app's own external files directory. A null
            // versionName turns into "null" in the file name through string concatenation.
            request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS,
                    appName + "_" + versionName + ".apk");
            DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            Toast.makeText(mContext, "正在下载，完成后点击通知栏安装", Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            //下载管理器不可用时交给浏览器下载
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity, and
            // starting an activity from another kind of context requires it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
