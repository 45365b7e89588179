package com.fennora.xiyou.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for CONNECTIVITY_ACTION by the main page: tells its LinkReceiver whether the
 * connection is gone (noLink) or up (onLinking).
 */
public class NetWorkBroadCast extends BroadcastReceiver {

    private LinkReceiver receiver;

    public interface LinkReceiver {
        void noLink();

        void onLinking();
    }

    public void setReceiver(LinkReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * The page registers this receiver before it sets its LinkReceiver, so a broadcast that comes
     * in between is skipped.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (receiver == null) {
            return;
        }
        if (isNetworkConnected(context)) {
            receiver.onLinking();
        } else {
            receiver.noLink();
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
