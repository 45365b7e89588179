/*
 * Checks, through AppRun.post against the backend that AppRun.backend starts, how huodonglist
 * filters, searches and pages the feed, and what baominghuodong replies to sign-ups. The first
 * test publishes a fixed set of activities whose themes start with H6 around one place, then
 * compares the theme list for each filter field with an expected order. The second test takes one
 * two-person activity through a sign-up with no login, the organiser's own sign-up, a blacklisted
 * user, a first and a repeated sign-up, and a full room.
 */
package com.fennora.xiyou.fragment;

import static com.fennora.xiyou.fragment.HomeRun.publish;
import static org.junit.Assert.assertEquals;

import com.fennora.xiyou.AppRun;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the backend's huodonglist and baominghuodong apply, on which the home feed and sign-up rest. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedRulesTest {

    @After
    public void tearDown() {
        // Clears the start.lat and start.lng properties so later tests get no fixes at this place;
        // HomeRun.lat and HomeRun.lng keep their last values.
        HomeRun.away();
    }

    /** Themes listed for the fields, asked from this test's place. */
    private static List<String> list(String... fields) throws Exception {
        // Default request: the place from HomeRun.lat and HomeRun.lng, every filter text empty,
        // Mark 0 and page 1. Names sit at even indexes and their values follow them.
        String[] all = new String[]{"Latitude", String.valueOf(HomeRun.lat), "Longitude", String.valueOf(HomeRun.lng),
            "JULITEXT", "", "HDSJTEXT", "", "CYRSTEXT", "", "HDSXTEXT", "", "Search", "", "Mark", "0", "Pageindex", "1"};
        // Arguments are read as name/value pairs, and a name found among the defaults replaces
        // that default's value.
        for (int i = 0; i < fields.length; i += 2) {
            for (int j = 0; j < all.length; j += 2) {
                if (all[j].equals(fields[i])) {
                    all[j + 1] = fields[i + 1];
                }
            }
        }
        JSONArray data = AppRun.post("huodonglist", all).getJSONArray("data");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            String theme = data.getJSONObject(i).getString("HdZhuti");
            // Keeps only this test's H6 themes, in reply order, so activities from other tests
            // cannot change the expected lists.
            if (theme.startsWith("H6")) {
                out.add(theme);
            }
        }
        return out;
    }

    private static List<String> of(String... themes) {
        List<String> out = new ArrayList<>();
        for (String t : themes) {
            out.add(t);
        }
        return out;
    }

    @Test
    public void theFeedFiltersAndPagesAsItsFieldsSay() throws Exception {
        AppRun.backend();
        HomeRun.here(45.8038, 126.5340);
        String org = AppRun.signUp("13960000021", "secret1", "Org6x");
        String star = AppRun.signUp("13960000022", "secret1", "Star6");
        // The ID-card submission by star goes with star's H6美食 later matching the 达人活动 type.
        AppRun.post("hoteridentificate", "xyopenid", star, "idcardbefore", "a.png", "idcardback", "b.png");
        publish(org, "4", "H6桌游", 1, 0, "4-6人");
        publish(org, "1", "H6跑步", 2, 0.02, "12-14人");
        publish(star, "6", "H6美食", 5, 0.05, "4-6人");
        publish(org, "5", "H6远游", 10, 0, "16-18人");
        String gone = publish(org, "7", "H6取消", 1, 0, "4-6人");
        // The cancelled activity is expected in no list below.
        AppRun.post("cancelhuodong", "Xyopenid", org, "Hid", gone, "Reason", "下雨");
        AppRun.post("groupcreate", "Xyopenid", org, "Latitude", "45.8", "Longitude", "126.5", "groupAvater", "",
                "groupName", "H6群", "groupAddress", "中央大街", "groupStyle", "2");
        String gid = AppRun.post("mygrouplist", "xyopenid", org).getJSONArray("data").getJSONObject(0).getString("groupId");
        for (String show : new String[]{"公开", "不公开"}) {
            // Only the 公开 group activity is expected in the feed; the 不公开 one never shows.
            AppRun.post("creategrouphuodong", "Xyopenid", org, "groupId", gid, "HdStyle", "2", "HdZhuti", "H6群" + show,
                    "HdTime", HomeRun.when(1), "HdAddress", "中央大街", "HdLocation", HomeRun.lng + "," + HomeRun.lat,
                    "HdPlace", "1", "HdPeople", "4-6人", "HdShow", show);
        }

        // The expected order puts the activities at the test's own place ahead of H6跑步 (0.02°
        // north, about 2.2 km) and H6美食 (0.05°, about 5.6 km).
        assertEquals(of("H6桌游", "H6群公开", "H6远游", "H6跑步", "H6美食"), list());
        // 不限 in every field gives the same list as empty fields.
        assertEquals(list(), list("JULITEXT", "不限", "HDSJTEXT", "不限", "CYRSTEXT", "不限", "HDSXTEXT", "不限"));
        // Mark matches HdStyle: only H6桌游 was published with style 4.
        assertEquals(of("H6桌游"), list("Mark", "4"));
        assertEquals(of("H6桌游", "H6群公开", "H6远游"), list("JULITEXT", "1km以内"));
        // Raising the limit to 3 km lets in H6跑步 at about 2.2 km, but not H6美食 at about 5.6 km.
        assertEquals(of("H6桌游", "H6群公开", "H6远游", "H6跑步"), list("JULITEXT", "3km以内"));
        // Within 3 days keeps the one-day and two-day activities and drops H6美食 (5 days) and H6远游
        // (10 days).
        assertEquals(of("H6桌游", "H6群公开", "H6跑步"), list("HDSJTEXT", "3天以内"));
        assertEquals(of("H6桌游", "H6群公开", "H6跑步", "H6美食"), list("HDSJTEXT", "一周以内"));
        // The head-count text must match HdPeople, so 12-14人 and 16-18人 drop out.
        assertEquals(of("H6桌游", "H6群公开", "H6美食"), list("CYRSTEXT", "4-6人"));
        // 线下交友 drops the group activity, while 达人活动 keeps only the activity from the verified
        // star.
        assertEquals(of("H6桌游", "H6远游", "H6跑步", "H6美食"), list("HDSXTEXT", "线下交友"));
        assertEquals(of("H6美食"), list("HDSXTEXT", "达人活动"));
        assertEquals(of("H6美食"), list("Search", "Star6"));
        // 运动 is in no theme or nickname here, yet H6跑步 (style 1) is found.
        assertEquals(of("H6跑步"), list("Search", "运动"));

        for (int i = 0; i < 7; i++) {
            // Seven more activities at about 110 m bring the count to twelve: the three at the
            // place plus these seven fill page one with ten H6 themes, and the two farthest move
            // to page two.
            publish(org, "10", "H6页" + i, 3, 0.001, "4-6人");
        }
        List<String> one = list();
        List<String> two = list("Pageindex", "2");
        assertEquals(10, one.size());
        assertEquals(of("H6跑步", "H6美食"), two);
        // Page three is empty once all twelve have been listed.
        assertEquals(of(), list("Pageindex", "3"));
    }

    @Test
    public void signingUpNeedsALoginRoomAndNoBlacklist() throws Exception {
        AppRun.backend();
        HomeRun.here(43.8171, 125.3235);
        String org = AppRun.signUp("13960000023", "secret1", "Org6y");
        String hid = publish(org, "1", "J双人", 1, 0, "1-2人");
        String a = AppRun.signUp("13960000024", "secret1", "A6");
        String b = AppRun.signUp("13960000025", "secret1", "B6");
        // An empty Xyopenid is refused with 401.
        JSONObject r = AppRun.post("baominghuodong", "Xyopenid", "", "Faxyopenid", org, "Hid", hid);
        assertEquals(401, r.getInt("status"));
        // The organiser cannot sign up for their own activity.
        assertEquals(400, AppRun.post("baominghuodong", "Xyopenid", org, "Faxyopenid", org, "Hid", hid).getInt("status"));
        AppRun.post("blackfriend", "myxyopenid", org, "fxyopenid", b);
        // After org blacklists b, b is refused with 403.
        assertEquals(403, AppRun.post("baominghuodong", "Xyopenid", b, "Faxyopenid", org, "Hid", hid).getInt("status"));
        assertEquals(200, AppRun.post("baominghuodong", "Xyopenid", a, "Faxyopenid", org, "Hid", hid).getInt("status"));
        // A second sign-up by the same user is refused with 400.
        assertEquals(400, AppRun.post("baominghuodong", "Xyopenid", a, "Faxyopenid", org, "Hid", hid).getInt("status"));
        String c = AppRun.signUp("13960000026", "secret1", "C6");
        r = AppRun.post("baominghuodong", "Xyopenid", c, "Faxyopenid", org, "Hid", hid);
        // With room for two, the organiser plus a already fill it: YCYPeople reads 2 and c is not
        // counted as signed up.
        assertEquals("报名人数已满", r.getString("msg"));
        JSONObject d = AppRun.post("huodongdetail", "Xyopenid", c, "Latitude", "", "Longitude", "", "Hdid", hid)
                .getJSONObject("data");
        assertEquals(0, d.getInt("Baoming"));
        assertEquals(2, d.getInt("YCYPeople"));
    }
}
