package com.fennora.xiyou.main;

import com.fennora.xiyou.AppRun;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Setup for the friends and messages tests: friendships, groups and activities made through the backend. */
public final class Friends {
    private Friends() {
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
}
