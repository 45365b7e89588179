package com.fennora.xiyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.util.MemoryBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The groups jobs (issue 8), each from the screen its opener starts. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /** Publishes an activity a day ahead as `openid` and answers its id. */
    static String publish(String openid, String theme) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L));
        return AppRun.post("createofflinehuodong", "Xyopenid", openid, "HdStyle", "1", "HdZhuti", theme, "HdTime", time,
                "HdAddress", "Park", "HdLocation", "116.3975,39.9087", "HdPeople", "4-6人聚").optJSONObject("data").optString("hid");
    }

    /** Creates a group as `openid` and answers its id (the newest group named `name`). */
    static String group(String openid, String name) {
        AppRun.post("groupcreate", "Xyopenid", openid, "groupName", name, "groupStyle", "4", "groupAddress", "Library",
                "Latitude", "39.9087", "Longitude", "116.3975", "groupAvater", "");
        org.json.JSONArray mine = AppRun.post("mygrouplist", "xyopenid", openid).optJSONArray("data");
        String id = null;
        for (int i = 0; i < mine.length(); i++) {
            if (mine.optJSONObject(i).optString("groupName").equals(name)) {
                id = mine.optJSONObject(i).optString("groupId");
            }
        }
        return id;
    }

    static void login(String openid) {
        MemoryBean.getBean().edit().putString("openid", openid).apply();
    }

    /** The activity the IM stand-in (or a screen) opened by an implicit intent, built. */
    static Activity nextImplicit(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(RuntimeEnvironment.getApplication(), ri.activityInfo.name);
        try {
            return Robolectric.buildActivity(Class.forName(ri.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static View row(Activity a, int list, int i) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.txt_group_name)).getText().toString();
    }

    static boolean owner(View row) {
        return row.findViewById(R.id.img_mine_owner).getVisibility() == View.VISIBLE;
    }

    /** Job 1: my groups and rooms with owner badges; a row opens its IM group chat. */
    @Test
    public void myGroupsAndRooms() {
        String bob = AppRun.signUp("13980000001", "secret1", "Bob");
        String hikers = group(bob, "Hikers");
        String run = publish(bob, "Run");
        String ann = AppRun.signUp("13980000002", "secret1", "Ann");
        group(ann, "Readers");
        AppRun.post("groupjoin", "xyopenid", ann, "groupId", hikers);
        AppRun.post("baominghuodong", "Xyopenid", ann, "Hid", run);
        publish(ann, "Chess");

        GroupAllActivity all = AppRun.open(GroupAllActivity.class, new Intent());
        final RecyclerView rooms = all.findViewById(R.id.recyclerView_Group);
        final RecyclerView groups = all.findViewById(R.id.recyclerView_Group2);
        assertTrue(AppRun.until(5000, () -> rooms.getAdapter().getItemCount() == 2 && groups.getAdapter().getItemCount() == 2));
        assertEquals("Chess", name(row(all, R.id.recyclerView_Group, 0)));
        assertTrue(owner(row(all, R.id.recyclerView_Group, 0)));
        assertEquals("Run", name(row(all, R.id.recyclerView_Group, 1)));
        assertTrue(!owner(row(all, R.id.recyclerView_Group, 1)));
        assertEquals("Hikers", name(row(all, R.id.recyclerView_Group2, 0)));
        assertTrue(!owner(row(all, R.id.recyclerView_Group2, 0)));
        assertEquals("Readers", name(row(all, R.id.recyclerView_Group2, 1)));
        assertTrue(owner(row(all, R.id.recyclerView_Group2, 1)));

        row(all, R.id.recyclerView_Group2, 0).performClick();
        ConversationActivity chat = (ConversationActivity) nextImplicit(all);
        assertEquals("Hikers", ((TextView) chat.findViewById(R.id.txt_conversation_name)).getText().toString());
        AppRun.click(chat, R.id.img_conversation_head);
        GroupOwnerActivity page = AppRun.next(chat);
        assertEquals(hikers, page.getIntent().getStringArrayExtra("group")[0]);
    }
}
