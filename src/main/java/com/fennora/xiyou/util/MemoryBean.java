/*
 * Lazily creates and caches the app's private "XiYou" SharedPreferences, so every caller shares
 * one instance.
 */
package com.fennora.xiyou.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennora.xiyou.main.MainApp;

/**
 * 获取用户持久化信息
 */
public class MemoryBean {

    private static SharedPreferences sBean;

    public static SharedPreferences getBean() {
        // The first call needs MainApp.getInstance() to return a live context.
        if (sBean == null) {
            sBean = MainApp.getInstance().getSharedPreferences("XiYou", Context.MODE_PRIVATE);
        }
        return sBean;
    }


}
