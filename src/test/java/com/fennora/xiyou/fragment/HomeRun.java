package com.fennora.xiyou.fragment;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.main.MainActivity;
import com.fennora.xiyou.main.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Test support for the home feed area: a place of its own for the GPS fix (so other areas'
 * activities sort after this area's), publishing as ReleaseOneActivity does, and the main screen
 * started as the launcher leaves it, with the system's network announcement.
 */
public final class HomeRun {
    static double lat = 30.5728;
    static double lng = 104.0668;

    private HomeRun() {
    }

    /** Feeds fixes at a place of the test's own (AppRun reads these settings). */
    public static void here(double latitude, double longitude) {
        lat = latitude;
        lng = longitude;
        System.setProperty("start.lat", String.valueOf(lat));
        System.setProperty("start.lng", String.valueOf(lng));
    }

    public static void away() {
        System.clearProperty("start.lat");
        System.clearProperty("start.lng");
    }

    static String when(double days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + (long) (days * 86400000L)));
    }

    /** Publishes as ReleaseOneActivity does with a self-chosen place; returns the hid. */
    public static String publish(String openid, String style, String theme, double days, double dLat, String people) {
        return AppRun.post("createofflinehuodong", "Xyopenid", openid, "HdStyle", style, "HdZhuti", theme,
                "HdTime", when(days), "HdPlace", "1", "HdAddress", theme + "路1号",
                "HdLocation", lng + "," + (lat + dLat), "HdTaocan", "", "HdXiaofei", "1", "HdPeople", people,
                "HdPreMoney", "AA制", "HdStandard", "不限", "HdRenpin", "3", "HdAge", "不限", "HdJielv", "不限",
                "HdBeizhu", "", "Placepics", "").optJSONObject("data").optString("hid");
    }

    /** The main screen as the welcome screen opens it, once the system has announced the network. */
    public static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return main;
    }

    /** Lays out every child of a list and returns the text of one view in each. */
    public static List<String> texts(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 40000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    public static List<String> rows(MainActivity main) {
        return texts((RecyclerView) main.findViewById(R.id.recyclerView_Main), R.id.txt_content_name);
    }
}
