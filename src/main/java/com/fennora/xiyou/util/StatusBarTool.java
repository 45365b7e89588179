package com.fennora.xiyou.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Turns the translucent status bar (API 19+) of a screen on or off.
 */
public class StatusBarTool {

    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
