package com.example.administrator.szgreatbeargem.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.activitys.LoginActivity;
import com.example.administrator.szgreatbeargem.application.MyApplication;
import com.example.administrator.szgreatbeargem.beans.DemoServers;
import com.example.administrator.szgreatbeargem.beans.TCUserInfoMgr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 公共工具类：登录过期、提示、时间转换、图片加载、校验等
 * <p>
 * Server times are Unix seconds as text; the date pickers show "yyyy.MM.dd" (the home calendar
 * also gives the unpadded "yyyy.M.d"); api_time is the current time in milliseconds.
 */
public class ScoreUtils {

    //登录过期提示
    private static final String LOGIN_EXPIRED = "登录状态已过期，请重新登录";

    //当前显示的登录过期对话框，避免同时弹出多个
    private static Dialog sExitDialog;

    /* ============================ 登录过期 ============================ */

    /**
     * Called when the server answers status 403 (the token is no longer valid). The stored login
     * token is removed at once; an Activity that is still alive shows a dialog whose button opens
     * LoginActivity, any other context (an Application, a finished Activity) shows a toast and
     * opens LoginActivity straight away. LoginActivity starts in a new, cleared task, so no screen
     * of the old session stays behind it. Several 403 replies at once give one dialog.
     */
    public static void exitDialog(Context context) {
        Context appContext = context != null ? context.getApplicationContext() : MyApplication.getContext();
        if (appContext == null) {
            return;
        }
        clearLoginToken(appContext);

        final Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || isDestroyed(activity)) {
            Toast.makeText(appContext, LOGIN_EXPIRED, Toast.LENGTH_SHORT).show();
            toLogin(appContext);
            return;
        }
        if (sExitDialog != null && sExitDialog.isShowing() && sExitDialog.getOwnerActivity() == activity) {
            return;
        }
        final Context startContext = appContext;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示")
                .setMessage(LOGIN_EXPIRED)
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        sExitDialog = null;
                        toLogin(startContext);
                    }
                });
        Dialog dialog = builder.create();
        dialog.setOwnerActivity(activity);
        try {
            dialog.show();
            sExitDialog = dialog;
        } catch (RuntimeException e) {
            //窗口已失效时直接回到登录页
            sExitDialog = null;
            toLogin(startContext);
        }
    }

    /**
     * Removes the merchant token ("token" in the "DXZSToken" preferences) and the anchor or
     * assistant token when it is the rejected one, then empties the in-memory token.
     */
    private static void clearLoginToken(Context context) {
        String rejected = TCUserInfoMgr.getInstance().getUserId();
        SharedPreferences sp = context.getSharedPreferences("DXZSToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("token");
        if (!TextUtils.isEmpty(rejected)) {
            if (rejected.equals(sp.getString("Antoken", ""))) {
                editor.remove("Antoken");
            }
            if (rejected.equals(sp.getString("Astoken", ""))) {
                editor.remove("Astoken");
            }
        }
        editor.commit();
        TCUserInfoMgr.getInstance().setUserId("");
    }

    private static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        //非Activity的Context启动Activity必须加 NEW_TASK；CLEAR_TASK 关闭之前的页面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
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

    private static boolean isDestroyed(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    /* ============================ 提示 ============================ */

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * Returns an unshown dialog with the message and two buttons; the caller calls show().
     */
    public static Dialog createConfirmDialog(Context context, String message, String positiveText,
                                             String negativeText,
                                             DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
        return builder.create();
    }

    /* ============================ 校验 ============================ */

    //手机号：1开头的11位数字
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Bank card number: 12 to 19 digits whose last digit is the Luhn check digit of the rest.
     */
    public static boolean checkBankCard(String cardId) {
        if (cardId == null || !cardId.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = cardId.length() - 1; i >= 0; i--) {
            int digit = cardId.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /* ============================ 时间 ============================ */

    /**
     * "yyyy-MM-dd HH:mm:ss:SSS" → epoch milliseconds as text (used as api_time); "" if unreadable.
     */
    public static String getStringToMsecDate(String time) {
        Date date = parse(time, "yyyy-MM-dd HH:mm:ss:SSS");
        return date == null ? "" : String.valueOf(date.getTime());
    }

    /**
     * A logistics trace time "yyyy-MM-dd HH:mm:ss" → epoch milliseconds as text; "" if
     * unreadable.
     */
    public static String getStringToDate(String time) {
        Date date = parse(time, "yyyy-MM-dd HH:mm:ss");
        return date == null ? "" : String.valueOf(date.getTime());
    }

    /**
     * Epoch milliseconds (from getStringToDate) → "yyyy-MM-dd HH:mm" for the trace list.
     */
    public static String logisticsTime(String msec) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(msec.trim())));
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * A picked date "yyyy.MM.dd" (or unpadded "yyyy.M.d") → Unix seconds of that day's 00:00, the
     * start_time / end_time value the server filters with; "" (no date) if unreadable.
     */
    public static String data(String time) {
        Date date = parse(time, "yyyy.MM.dd");
        return date == null ? "" : String.valueOf(date.getTime() / 1000);
    }

    /**
     * True when date one ("yyyy.MM.dd", padded or not) is later than date two; false when either
     * is not such a date.
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        Date date1 = parse(str1, "yyyy.MM.dd");
        Date date2 = parse(str2, "yyyy.MM.dd");
        return date1 != null && date2 != null && date1.getTime() > date2.getTime();
    }

    /**
     * Server time (Unix seconds) → "yyyy-MM-dd HH:mm:ss". null or "" gives ""; text that is not a
     * number is shown as it is.
     */
    public static String time(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Server time (Unix seconds) → "yyyy-MM-dd".
     */
    public static String dayTime(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd");
    }

    private static String formatSeconds(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            long sec = Long.parseLong(seconds.trim());
            return new SimpleDateFormat(pattern).format(new Date(sec * 1000));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    private static Date parse(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /* ============================ 图片 ============================ */

    /**
     * Loads a picture URL into the view with the resource as placeholder and error image. Head
     * pictures sit in CircleImageView / rounded views, which shape it themselves; no animation,
     * because CircleImageView cannot show Glide's cross-fade.
     */
    public static void loadCircularPicture(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * The same for a local file path (the head picture just picked, shown before the upload).
     */
    public static void loadCircularPictureInt(Context context, String path, ImageView imageView) {
        if (!canLoad(context) || imageView == null || TextUtils.isEmpty(path)) {
            return;
        }
        Glide.with(context).load(path)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Loads a URL with an error image (the app icon) when it cannot be had.
     */
    public static void loadIntoError(Context context, String url, ImageView imageView) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(url)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Loads a URL scaled to the width of the view: when the picture arrives, the view's height is
     * set so that the picture keeps its aspect ratio. The request is attached to the view at once
     * (callers set the view's tag right after this call).
     */
    public static void loadIntoUseFitWidth(Context context, String url, int placeholder, final ImageView imageView) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        fitWidth(imageView, resource);
                        return false;
                    }
                })
                .into(imageView);
    }

    private static void fitWidth(ImageView imageView, Drawable drawable) {
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (width <= 0 || dw <= 0 || dh <= 0 || params == null) {
            imageView.setAdjustViewBounds(true);
            return;
        }
        params.height = Math.round((float) width * dh / dw) + imageView.getPaddingTop() + imageView.getPaddingBottom();
        imageView.setLayoutParams(params);
    }

    //Glide 不能给已销毁的 Activity 加载图片
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = findActivity(context);
        return activity == null || !isDestroyed(activity);
    }

    /**
     * The first frame of a remote video, or null when it cannot be read. Blocks; call it off the
     * main thread.
     */
    public static Bitmap getBitmapFormUrl(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* ============================ 界面 ============================ */

    public static DisplayMetrics getWidthPixels(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setTo(context.getResources().getDisplayMetrics());
        return metrics;
    }

    /**
     * 隐藏软键盘
     */
    public static void hide(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Lets the page draw under a transparent status bar (pages with a header picture).
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(flags);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, so that it shows every row
     * inside a ScrollView.
     */
    public static void setListViewHeightBasedOnChildren1(ListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                Math.max(listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight(), 0),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = totalHeight
                + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    /* ============================ 其他 ============================ */

    public static String mapToJson(Map<String, Object> map) {
        if (map == null) {
            return "{}";
        }
        return new JSONObject(map).toString();
    }

    /**
     * Asks the NetEase chat-room server (DemoServers.chatRoomAPIServer() + "requestAddress") for
     * the link addresses of a chat room, for entering it in independent mode. Blocks: the SDK
     * calls it on its own thread. Returns an empty list when the addresses cannot be had.
     */
    public static List<String> fetchChatRoomAddress(String roomId, String account, String creatorAccid) {
        List<String> addresses = new ArrayList<>();
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put("roomid", roomId);
            body.put("uid", account);
            body.put("creator", creatorAccid);
            body.put("type", 2);

            connection = (HttpURLConnection) new URL(DemoServers.chatRoomAPIServer() + "requestAddress").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return addresses;
            }
            JSONObject result = new JSONObject(readAll(connection.getInputStream()));
            //{"res":200,"msg":{"addr":["host:port",...]}}
            if (result.optInt("res") == 200) {
                JSONObject msg = result.optJSONObject("msg");
                JSONArray addr = msg == null ? null : msg.optJSONArray("addr");
                if (addr != null) {
                    for (int i = 0; i < addr.length(); i++) {
                        addresses.add(addr.getString(i));
                    }
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return addresses;
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
