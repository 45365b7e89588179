package com.fennora.xiyou.main;

import static org.junit.Assert.assertEquals;

import com.fennora.xiyou.AppRun;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the backend applies to friend, group-buy and activity requests, and the notice flags they raise. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestRulesTest {

    static int status(String endpoint, String... kv) {
        return AppRun.post(endpoint, kv).optInt("status");
    }

    static JSONObject flags(String openid) {
        return AppRun.post("messagestatus", "xyopenid", openid).optJSONObject("data");
    }

    static int friends(String openid) {
        return AppRun.post("friendslist", "Xyopenid", openid, "Search", "").optJSONArray("data").length();
    }

    @Test
    public void friendRequestRules() {
        String bob = AppRun.signUp("13990000081", "secret1", "Bob9i");
        String cat = AppRun.signUp("13990000082", "secret1", "Cat9i");
        String amy = AppRun.signUp("13990000083", "secret1", "Amy9i");
        assertEquals(400, status("addfriend", "Xyopenid", amy, "Fxyopenid", amy, "Reason", ""));
        assertEquals(200, status("addfriend", "Xyopenid", bob, "Fxyopenid", amy, "Reason", "1"));
        assertEquals(400, status("addfriend", "Xyopenid", bob, "Fxyopenid", amy, "Reason", "2"));
        assertEquals(1, flags(amy).optInt("youyou"));
        AppRun.post("youyourequestlist", "xyopenid", amy);
        assertEquals(0, flags(amy).optInt("youyou"));

        // refused: not friends, and asking again is allowed; agreed: friends both ways, once
        assertEquals(200, status("friendisagree", "Xyopenid", amy, "Fxyopenid", bob, "mark", "3"));
        assertEquals(0, friends(bob));
        assertEquals(200, status("addfriend", "Xyopenid", bob, "Fxyopenid", amy, "Reason", "3"));
        assertEquals(200, status("friendisagree", "Xyopenid", amy, "Fxyopenid", bob, "mark", "2"));
        assertEquals(1, friends(bob));
        assertEquals(1, friends(amy));
        assertEquals(false, 200 == status("friendisagree", "Xyopenid", amy, "Fxyopenid", bob, "mark", "2"));
        assertEquals(400, status("addfriend", "Xyopenid", amy, "Fxyopenid", bob, "Reason", ""));

        // no verification: friends at once; blocked: unfriended and refused
        AppRun.post("mysetting", "Xyopenid", cat, "SettingType", "3", "SettingValue", "0");
        assertEquals(200, status("addfriend", "Xyopenid", amy, "Fxyopenid", cat, "Reason", ""));
        assertEquals(2, friends(amy));
        assertEquals(200, status("blackfriend", "myxyopenid", cat, "fxyopenid", amy));
        assertEquals(1, friends(amy));
        assertEquals(403, status("addfriend", "Xyopenid", amy, "Fxyopenid", cat, "Reason", ""));
        assertEquals(1, AppRun.post("myblacklist", "xyopenid", cat).optJSONArray("data").length());
        assertEquals(400, status("delfriend", "myxyopenid", amy, "fxyopenid", cat));
    }

    @Test
    public void groupBuyAndInvitationRules() {
        String bob = AppRun.signUp("13990000091", "secret1", "Bob9j");
        String amy = AppRun.signUp("13990000092", "secret1", "Amy9j");
        String bobs = Friends.publish(bob, "Ride9");
        String amys = Friends.publish(amy, "Run9");
        String amys2 = Friends.publish(amy, "Walk9");
        assertEquals(400, status("pintuanyaoqing", "Myhid", amys, "Hid", amys2));
        assertEquals(200, status("pintuanyaoqing", "Myhid", bobs, "Hid", amys));
        assertEquals(400, status("pintuanyaoqing", "Myhid", bobs, "Hid", amys));
        assertEquals(1, flags(amy).optInt("pintuan"));
        assertEquals(200, status("pintuanisagree", "Fhid", bobs, "Yhid", amys, "mark", "1"));
        assertEquals(false, 200 == status("pintuanisagree", "Fhid", bobs, "Yhid", amys, "mark", "2"));
        assertEquals(false, NoticeBoardsTest.member(bob, amys));

        // invitations: only a member invites, once, someone not yet in; refusing signs nobody up
        String cat = AppRun.signUp("13990000093", "secret1", "Cat9j");
        assertEquals(false, 200 == status("invite", "Myxyopenid", cat, "Yqxyopenid", bob, "Hid", amys));
        assertEquals(200, status("invite", "Myxyopenid", amy, "Yqxyopenid", bob, "Hid", amys));
        assertEquals(400, status("invite", "Myxyopenid", amy, "Yqxyopenid", bob, "Hid", amys));
        assertEquals(400, status("invite", "Myxyopenid", amy, "Yqxyopenid", amy, "Hid", amys));
        assertEquals(1, flags(bob).optInt("huodong"));
        assertEquals(200, status("inviteisagree", "myxyopenid", bob, "yqxyopenid", amy, "hid", amys, "mark", "3"));
        assertEquals(false, NoticeBoardsTest.member(bob, amys));
        assertEquals(200, status("invite", "Myxyopenid", amy, "Yqxyopenid", bob, "Hid", amys));
        assertEquals(200, status("inviteisagree", "myxyopenid", bob, "yqxyopenid", amy, "hid", amys, "mark", "2"));
        assertEquals(true, NoticeBoardsTest.member(bob, amys));
    }
}
