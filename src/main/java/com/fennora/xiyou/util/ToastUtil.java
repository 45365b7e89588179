package com.fennora.xiyou.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fennora.xiyou.main.MainApp;

/**
 * A short Toast on the application context. Callable from any thread: off the main thread it is
 * posted to the main thread.
 */
public class ToastUtil {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MainApp.getInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MainApp.getInstance(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(int resId) {
        show(MainApp.getInstance().getString(resId));
    }
}
