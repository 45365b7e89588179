/*
 * Tests of the backend's rules for friend, group-buy and activity requests, made only through
 * AppRun.post with no screens. status reads a reply's "status" field. flag reads one board's
 * notice flag from messagestatus. The tests also use helpers from other tests in this package:
 * FriendScreensTest.names for friend lists, Friends.publish for activities and
 * NoticeBoardsTest.member for membership.
 */
package com.fennora.xiyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fennora.xiyou.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the backend applies to friend, group-buy and activity requests, and the notice flags they raise. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestRulesTest {

    static int status(String endpoint, String... kv) {
        // optInt yields 0 when the reply has no status, so a missing status never equals 200 or
        // 400.
        return AppRun.post(endpoint, kv).optInt("status");
    }

    static int flag(String openid, String board) {
        // Reads the named board's flag from data, for example "youyou" for friend requests.
        return AppRun.post("messagestatus", "xyopenid", openid).optJSONObject("data").optInt(board);
    }

    @Test
    public void friendRequestRules() {
        String bob = AppRun.signUp("13990000081", "secret1", "Bob9i");
        String cat = AppRun.signUp("13990000082", "secret1", "Cat9i");
        String amy = AppRun.signUp("13990000083", "secret1", "Amy9i");
        // Befriending oneself is refused with 400.
        assertEquals(400, status("addfriend", "Xyopenid", amy, "Fxyopenid", amy, "Reason", ""));
        assertEquals(200, status("addfriend", "Xyopenid", bob, "Fxyopenid", amy, "Reason", "1"));
        // A second request while the first is still pending is refused with 400.
        assertEquals(400, status("addfriend", "Xyopenid", bob, "Fxyopenid", amy, "Reason", "2"));
        assertEquals(1, flag(amy, "youyou"));
        AppRun.post("youyourequestlist", "xyopenid", amy);
        // Reading the friend request list clears the youyou flag from 1 to 0.
        assertEquals(0, flag(amy, "youyou"));
        // refused: not friends, and asking again is allowed; a request is settled once
        assertEquals(200, status("friendisagree", "Xyopenid", amy, "Fxyopenid", bob, "mark", "3"));
        assertEquals("", FriendScreensTest.names(bob));
        assertFalse(200 == status("friendisagree", "Xyopenid", amy, "Fxyopenid", bob, "mark", "2"));
        assertEquals(200, status("addfriend", "Xyopenid", bob, "Fxyopenid", amy, "Reason", "3"));
        assertEquals(200, status("friendisagree", "Xyopenid", amy, "Fxyopenid", bob, "mark", "2"));
        assertEquals(400, status("addfriend", "Xyopenid", amy, "Fxyopenid", bob, "Reason", ""));
        // a user who asks for no verification is befriended at once
        AppRun.post("mysetting", "Xyopenid", cat, "SettingType", "3", "SettingValue", "0");
        assertEquals(200, status("addfriend", "Xyopenid", amy, "Fxyopenid", cat, "Reason", ""));
        assertEquals("Amy9i", FriendScreensTest.names(cat));
        // Deleting a friendship that does not exist, Bob with Cat, is refused with 400.
        assertEquals(400, status("delfriend", "myxyopenid", bob, "fxyopenid", cat));
    }

    @Test
    public void groupBuyAndInvitationRules() {
        String bob = AppRun.signUp("13990000091", "secret1", "Bob9j");
        String cat = AppRun.signUp("13990000092", "secret1", "Cat9j");
        String amy = AppRun.signUp("13990000093", "secret1", "Amy9j");
        String bobs = Friends.publish(bob, "Ride9");
        String amys = Friends.publish(amy, "Run9");
        // Merging two activities of the same organiser is refused with 400.
        assertEquals(400, status("pintuanyaoqing", "Myhid", amys, "Hid", Friends.publish(amy, "Walk9")));
        assertEquals(200, status("pintuanyaoqing", "Myhid", bobs, "Hid", amys));
        assertEquals(400, status("pintuanyaoqing", "Myhid", bobs, "Hid", amys));
        assertEquals(1, flag(amy, "pintuan"));
        // mark "1" settles the merge request with 200; settling it again fails.
        assertEquals(200, status("pintuanisagree", "Fhid", bobs, "Yhid", amys, "mark", "1"));
        assertFalse(200 == status("pintuanisagree", "Fhid", bobs, "Yhid", amys, "mark", "2"));
        // An accepted merge does not make Bob a member of Amy's activity.
        assertFalse(NoticeBoardsTest.member(bob, amys));
        // only a member invites, once, someone not yet in; refusing signs nobody up
        assertFalse(200 == status("invite", "Myxyopenid", cat, "Yqxyopenid", bob, "Hid", amys));
        assertEquals(200, status("invite", "Myxyopenid", amy, "Yqxyopenid", bob, "Hid", amys));
        assertEquals(400, status("invite", "Myxyopenid", amy, "Yqxyopenid", bob, "Hid", amys));
        // An organiser inviting herself is refused with 400.
        assertEquals(400, status("invite", "Myxyopenid", amy, "Yqxyopenid", amy, "Hid", amys));
        // The invite raises Bob's huodong flag.
        assertEquals(1, flag(bob, "huodong"));
        // Refusing the invite with mark "3" leaves Bob outside the activity.
        assertEquals(200, status("inviteisagree", "myxyopenid", bob, "yqxyopenid", amy, "hid", amys, "mark", "3"));
        assertFalse(NoticeBoardsTest.member(bob, amys));
    }
}
