package com.fennora.xiyou.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the open screens that registered, so one screen can close another by instance or by
 * class. Used on the main thread only.
 */
public class AppManager {

    private static AppManager instance;
    private final List<Activity> activities = new LinkedList<>();

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Drops the screen without finishing it (LoadViewActivity calls this from onDestroy).
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Drops the screen and finishes it unless it is already finishing.
     */
    public void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every registered screen of that class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }
}
