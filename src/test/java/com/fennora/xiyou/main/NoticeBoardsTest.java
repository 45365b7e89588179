/*
 * Builds a backlog of notices for one user and checks that the notice boards show it and that
 * agreeing on each board takes effect on the backend. Four users are signed up, and backend posts
 * give amy a friend request, a group-join request, a group invitation, a group-buy invitation, an
 * activity invitation and an activity of her own that is already past. The test then walks the UI
 * from the messages tab to the notice screen and opens each of the three boards in turn. On each
 * board, agree() finds a row by its text and taps its agree button. After each agreement, member()
 * or groupMembers() asks the backend whether the change happened.
 */
package com.fennora.xiyou.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.fragment.MessageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The notice boards, reached from the messages tab: their dots, and agreeing to each kind of request. */
@RunWith(RobolectricTestRunner.class)
public class NoticeBoardsTest {


    /**
     * All three boards list their rows in a RecyclerView with this same id, so agree() works on
     * any of them.
     */
    static final int LIST = R.id.recyclerView_all_type_item;

    /** The row whose text contains `part` (waiting for the list), agreed to. */
    static void agree(Activity board, String part) {
        // The one-element array lets the lambda pass the matching row out, since a captured local
        // must be effectively final.
        final View[] found = new View[1];
        // The list fills asynchronously, so the lambda re-reads the adapter count on every try.
        // The searched text is the assertion message, so a miss names the row it wanted.
        assertTrue(part, AppRun.until(5000, () -> {
            RecyclerView rv = board.findViewById(LIST);
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                View row = FriendScreensTest.row(board, LIST, i).itemView;
                if (FriendScreensTest.text(row, R.id.txt_msg_chat_name).contains(part)) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        }));
        // This line is only reached after until() returned true, so found[0] has been set.
        found[0].findViewById(R.id.txt_act_remind_agree).performClick();
    }

    /**
     * The activity detail is fetched as openid; a Baoming value of 1 is taken to mean that user
     * has joined activity hid.
     */
    static boolean member(String openid, String hid) {
        return AppRun.post("huodongdetail", "Xyopenid", openid, "Latitude", "39.9", "Longitude", "116.4", "Hdid", hid)
                .optJSONObject("data").optInt("Baoming") == 1;
    }

    /**
     * The whole response is turned into a string, so callers can test it with contains() for a
     * nickname.
     */
    static String groupMembers(String groupId) {
        return AppRun.post("groupmember", "groupId", groupId, "mark", "2", "search", "").toString();
    }

    @Test
    public void noticeBoardsShowTheirDotsAndAgreeingChangesTheOtherScreens() {
        String bob = AppRun.signUp("13990000061", "secret1", "Bob9g");
        String cat = AppRun.signUp("13990000062", "secret1", "Cat9g");
        String dan = AppRun.signUp("13990000063", "secret1", "Dan9g");
        String amy = AppRun.signUp("13990000064", "secret1", "Amy9g");
        // friend, join-group and group-invite requests to amy
        AppRun.post("addfriend", "Xyopenid", bob, "Fxyopenid", amy, "Reason", "hi");
        String amysGroup = Friends.group(amy, "Rowers9");
        // Amy's group is switched to verification before dan calls groupjoin, so dan's join
        // arrives on amy's board as a request, which is agreed to below.
        AppRun.post("groupverify", "xyopenid", amy, "groupId", amysGroup, "mark", "1");
        AppRun.post("groupjoin", "xyopenid", dan, "groupId", amysGroup);
        Friends.befriend(cat, amy);
        String catsGroup = Friends.group(cat, "Singers9");
        AppRun.post("invitetogroup", "myxyopenid", cat, "yqxyopenid", amy, "groupId", catsGroup);
        // a group-buy invitation, an activity invitation, and amy's own missed activity
        String bobsAct = Friends.publish(bob, "Kayak9");
        String amysAct = Friends.publish(amy, "Canoe9");
        // This links bob's activity to amy's; agreeing to it later must make bob a member of amy's
        // activity, as member(bob, amysAct) checks.
        AppRun.post("pintuanyaoqing", "Myhid", bobsAct, "Hid", amysAct);
        String catsAct = Friends.publish(cat, "Karaoke9");
        AppRun.post("invite", "Myxyopenid", cat, "Yqxyopenid", amy, "Hid", catsAct);
        // The start is set 5 × 3600000 ms, that is five hours, before now, so the activity is
        // already past; agreeing to it on the reminder board opens the appeal dialog.
        String past = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 5 * 3600000L));
        AppRun.post("createofflinehuodong", "Xyopenid", amy, "HdStyle", "2", "HdZhuti", "Missed9", "HdTime", past,
                "HdAddress", "颐和园", "HdLocation", "116.27,39.99");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.click(main, R.id.txt_tab_message);
        // The messages tab's fragment is found by scanning the fragment manager for a
        // MessageFragment, and its notice entry is clicked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                f.getView().findViewById(R.id.linear_notice).performClick();
            }
        }
        NoticeActivity notices = AppRun.next(main);
        // Each dot must be visible, one per board, because every board has at least one pending
        // notice.
        assertTrue(AppRun.until(5000, () -> notices.findViewById(R.id.img_notice_one).getVisibility() == View.VISIBLE
                && notices.findViewById(R.id.img_notice_two).getVisibility() == View.VISIBLE
                && notices.findViewById(R.id.img_notice_three).getVisibility() == View.VISIBLE));

        AppRun.click(notices, R.id.relative_notice_one);
        NoticeFriendActivity friends = AppRun.next(notices);
        agree(friends, "Bob9g申请加为好友");
        // Once the request is accepted, a friend-list search for "Bob" has exactly one hit.
        assertTrue(AppRun.until(5000, () -> AppRun.post("friendslist", "Xyopenid", amy, "Search", "Bob").optJSONArray("data").length() == 1));
        agree(friends, "Dan9g申请加入我的Rowers9");
        assertTrue(AppRun.until(5000, () -> groupMembers(amysGroup).contains("Dan9g")));
        agree(friends, "Cat9g邀请我加入Singers9");
        assertTrue(AppRun.until(5000, () -> groupMembers(catsGroup).contains("Amy9g")));

        AppRun.click(notices, R.id.relative_notice_two);
        NoticeCollageActivity collage = AppRun.next(notices);
        assertTrue(AppRun.until(5000, () -> ((RecyclerView) collage.findViewById(LIST)).getChildCount() == 1));
        ((RecyclerView) collage.findViewById(LIST)).getChildAt(0).performLongClick();  // no one listens for it
        agree(collage, "Bob9g对我的活动");
        assertTrue(AppRun.until(5000, () -> "已同意拼团".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(member(bob, amysAct));

        AppRun.click(notices, R.id.relative_notice_three);
        NoticeRemindActivity remind = AppRun.next(notices);
        agree(remind, "Karaoke9");
        assertTrue(AppRun.until(5000, () -> member(amy, catsAct)));
        agree(remind, "Missed9");
        // For the missed activity, agreeing opens an appeal dialog rather than joining, and that
        // dialog is the latest one.
        Dialog appeal = ShadowDialog.getLatestDialog();
        ((TextView) appeal.findViewById(R.id.edit_input_appeal_reason)).setText("I was ill");
        appeal.findViewById(R.id.txt_sure_commit_reason).performClick();
        assertTrue(AppRun.until(5000, () -> "申诉已提交".equals(ShadowToast.getTextOfLatestToast())));
    }
}
