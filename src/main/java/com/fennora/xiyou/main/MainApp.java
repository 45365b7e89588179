package com.fennora.xiyou.main;

import android.app.Application;

/**
 * The application. getInstance() gives the app context to the prefs (MemoryBean), Glide loads
 * and ToastUtil.
 */
public class MainApp extends Application {

    private static MainApp instance;

    public static MainApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
