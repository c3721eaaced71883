// Stand-in for Aliyun player view's com.aliyun.vodplayerview.utils.NetWatchdog: watches the system's
// connectivity broadcasts and reports, on the main thread, Wi-Fi -> mobile, mobile -> Wi-Fi and loss of
// the network.
package com.aliyun.vodplayerview.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWatchdog {
    private static final int NONE = 0, WIFI = 1, MOBILE = 2, OTHER = 3;

    public interface NetChangeListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    private final Context context;
    private NetChangeListener listener;
    private int last = NONE;
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            int now = currentNetwork();
            int before = last;
            last = now;
            NetChangeListener l = listener;
            if (l == null || now == before) {
                return;
            }
            if (before == WIFI && now == MOBILE) {
                l.onWifiTo4G();
            } else if (before == MOBILE && now == WIFI) {
                l.on4GToWifi();
            } else if (now == NONE) {
                l.onNetDisconnected();
            }
        }
    };

    public NetWatchdog(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNetChangeListener(NetChangeListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (watching) {
            return;
        }
        last = currentNetwork();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        watching = true;
    }

    public void stopWatch() {
        if (!watching) {
            return;
        }
        context.unregisterReceiver(receiver);
        watching = false;
    }

    @SuppressWarnings("deprecation")
    private int currentNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? MOBILE : OTHER;
    }
}
