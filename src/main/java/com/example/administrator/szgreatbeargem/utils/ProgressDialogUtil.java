package com.example.administrator.szgreatbeargem.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;

/**
 * 加载中对话框
 * <p>
 * One loading dialog for the whole app: startLoad replaces the one showing, stopLoad closes
 * whatever shows. stopLoad may be called when nothing shows, twice, or after the owner page
 * has gone.
 */
public class ProgressDialogUtil {

    private static Dialog sDialog;

    public static void startLoad(Context context, String msg) {
        stopLoad();
        Activity activity = findActivity(context);
        //只能在活着的 Activity 上显示
        if (activity == null || activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
            sDialog = dialog;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public static void stopLoad() {
        Dialog dialog = sDialog;
        sDialog = null;
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            //所属页面已销毁
            e.printStackTrace();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
