package com.fennora.xiyou.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.fennora.xiyou.AppRun;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Setup for the friends and messages tests: friendships, groups and activities made through the backend. */
public final class Friends {
    private Friends() {
    }

    /**
     * Lets ButterKnife's clicks through again: its debouncer re-enables them with a post to the main
     * looper, which an earlier test's end can drop, leaving every bound click ignored.
     */
    public static void clicksOn() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** b asks a to be friends and a agrees. */
    public static void befriend(String a, String b) {
        AppRun.post("addfriend", "Xyopenid", b, "Fxyopenid", a, "Reason", "hi");
        AppRun.post("friendisagree", "Xyopenid", a, "Fxyopenid", b, "mark", "2");
    }

    /** A public activity of the organiser's, three days ahead; returns its id. */
    public static String publish(String organiser, String theme) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 3L * 86400000));
        JSONObject r = AppRun.post("createofflinehuodong", "Xyopenid", organiser, "HdStyle", "1", "HdZhuti", theme,
                "HdTime", time, "HdAddress", "天安门", "HdLocation", "116.3975,39.9087", "HdPeople", "10人");
        return r.optJSONObject("data").optString("hid");
    }

    /** A group of the master's; returns its id. */
    public static String group(String master, String name) {
        AppRun.post("groupcreate", "Xyopenid", master, "groupName", name, "groupStyle", "1", "groupAddress", "北京",
                "Latitude", "39.9087", "Longitude", "116.3975", "groupAvater", "");
        org.json.JSONArray list = AppRun.post("mygrouplist", "xyopenid", master).optJSONArray("data");
        for (int i = 0; i < list.length(); i++) {
            if (list.optJSONObject(i).optString("groupName").equals(name)) {
                return list.optJSONObject(i).optString("groupId");
            }
        }
        throw new IllegalStateException(name);
    }

    /** The activity that an implicit intent (as the IM stand-in sends) started from `from`, built. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextResolved(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return (T) Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
