/*
 * Runs once per app process. onCreate stores the application and its context in static fields,
 * sets up the image picker, xUtils, the Ali player, Fresco, the NetEase IM client and Bugly, then,
 * in the main process, opens the login or main screen according to a saved token. It also keeps a
 * list of activities that callers register and finish through addActivity, removeActivity and
 * finishAllActivity. options and getAppCacheDir read the static context, so it is assigned before
 * the IM client starts.
 */
package com.example.administrator.szgreatbeargem.application;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.alivc.player.AliVcMediaPlayer;
import com.example.administrator.szgreatbeargem.MainActivity;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.LoginActivity;
import com.example.administrator.szgreatbeargem.beans.DemoCache;
import com.example.administrator.szgreatbeargem.beans.Preferences;
import com.example.administrator.szgreatbeargem.utils.FrescoImageLoader;
import com.example.administrator.szgreatbeargem.utils.ScoreUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.imnjh.imagepicker.PickerConfig;
import com.imnjh.imagepicker.SImagePicker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.xutils.x;

public class MyApplication extends Application{

    public static final int SHOW_RESPONSE1 = 1;

    private static Context context;

    private static MyApplication singleton;

    /**
     * Created in onCreate, so the three activity methods must not be called before that.
     */
    private ArrayList<Activity> activityList;

    public static Context getContext() {
        return context;
    }

    /**
     * 获得当前app运行的AppContext
     */
    public static MyApplication getInstance()
    {
        return singleton;
    }

    /**
     * 添加Activity到集合
     */
    public void addActivity(Activity activity) {
        // An activity already in the list is not added again, so repeated calls from one screen
        // keep a single entry.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 移除Activity并关闭
     */
    public void removeActivity(Activity activity) {
        // Only registered activities are finished; passing one that was never added does nothing.
        if (activityList.contains(activity)) {
            activityList.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭所有Activity
     */
    public void finishAllActivity() {
        // Each registered activity is finished, and the list itself is left unchanged.
        for (Activity a : activityList)
        {
            a.finish();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        // Must come before NIMClient.init, since options() passes this static field to
        // getAppCacheDir and ScoreUtils.getWidthPixels.
        context = getApplicationContext();
        //图片选择器的初始化
        SImagePicker.init(new PickerConfig.Builder()
                .setAppContext(this)
                .setImageLoader(new FrescoImageLoader())
                .setToolbaseColor(getResources().getColor(R.color.colorPrimary))//设置toolbar颜色
                .build());
        //初始化管理Activity集合
        activityList = new ArrayList<Activity>();

        //初始化XUtils3.0
        x.Ext.init(this);

        //阿里云播放器
        AliVcMediaPlayer.init(getApplicationContext());

        //初始化fresco
        Fresco.initialize(getApplicationContext());
        //网易云信
        DemoCache.setContext(this);
        // DemoCache.setContext just above must run first, because getAppCacheDir falls back to
        // DemoCache.getContext(). loginInfo() yields null when no account is saved.
        NIMClient.init(this, loginInfo(), options());
        if (NIMUtil.isMainProcess(this)) {
        }

        //初始化bugly日志
        // 获取当前包名
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads from the main process, whose name equals the package name, and also when the
        // name could not be read; other processes of the app, such as the IM SDK's, do not upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        // Because this runs from onCreate, the first screen is chosen each time the main process
        // is created; the IM SDK's own processes show none.
        if (NIMUtil.isMainProcess(this)) {
            toNextActivity();
        }

    }

    /**
     * 跳转到下一个activity
     */
    public void toNextActivity(){
        //取出token，如果token为空，则跳转到登录页，否则跳转到主页
        SharedPreferences sp = getSharedPreferences("DXZSToken", Context.MODE_PRIVATE);
        // A missing key and a stored empty string both come back as "" and lead to the login
        // screen; any non-empty token opens the main screen without further checks.
        String token = sp.getString("token","");
        //判断token是否为空
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(context, LoginActivity.class);
            //在非Activity的Context中启动Activity必须设置 flag属性，否则会出现异常
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }



    /**
     * 网络变化监听器
     */
    class ConnectivityChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }


    /**
     * Reads the first line of /proc/<pid>/cmdline. The name there ends in NUL characters, which
     * trim removes because it strips every char up to U+0020. Any failure is printed and yields
     * null.
     */
    private static String getProcessName(int pid) {
        String processName = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            processName = in.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The notification sound URI names the raw resource msg inside this app's own package, and the
     * SDK storage root is getAppCacheDir plus /nim.
     */
    private SDKOptions options() {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = LoginActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.drawable.ic_stat_notify_msg;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://" + getPackageName() + "/raw/msg";
        options.statusBarNotificationConfig = config;

        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim"; // SDK数据存储根目录
        options.preloadAttach = true; // 配置附件是否提前下载
        // Half the width from ScoreUtils.getWidthPixels, for example 1080 pixels gives 540;
        // integer division drops the half pixel on odd widths.
        options.thumbnailSize = ScoreUtils.getWidthPixels(context).widthPixels / 2; // 缩略图大小。用于图片下载等场景

        return options;
    }

    /**
     * Returns credentials only when both the saved account and token are non-empty, otherwise
     * null. The account is lowercased for DemoCache but passed unchanged to LoginInfo, so "Alice"
     * is cached as "alice" while LoginInfo keeps "Alice".
     */
    private LoginInfo loginInfo() {
        String fetchAccount = Preferences.getUserAccount();
        String fetchToken = Preferences.getUserToken();

        // 已经登陆过了，才能获取到用户信息
        if (!TextUtils.isEmpty(fetchAccount) && !TextUtils.isEmpty(fetchToken)) {
            DemoCache.setAccount(fetchAccount.toLowerCase());
            return new LoginInfo(fetchAccount, fetchToken);
        } else {
            return null;
        }
    }

    /**
     * 配置 APP 保存图片/语音/文件/log等数据的目录
     * <p/>
     * 这里示例用SD卡的应用扩展存储目录
     */
    static String getAppCacheDir(Context context) {
        // Prefers the canonical path of the app's external cache dir. If that dir is null or
        // resolving it throws, it falls back to a folder named after the package inside the
        // external storage root.
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(storageRootPath)) {
            // SD卡应用公共存储区，该存储区域需要写权限
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + DemoCache.getContext().getPackageName();
        }

        return storageRootPath;
    }

    private void initLeakcanary() {
        LeakCanary.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
