/*
 * Robolectric tests that drive the friend screens against the backend reached through AppRun:
 * users are signed up and friendships set up by backend posts, then screens are opened, clicked
 * and read. The screens act for the openid kept in MemoryBean, which the last signUp leaves set,
 * so the user signed up last in each test is the one looking at the screens. Loads are
 * asynchronous, so every check on a list or a finishing screen polls with AppRun.until. row, count
 * and text read RecyclerView rows, while profile and menu open a friend's profile and drive its
 * menu dialog.
 */
package com.fennora.xiyou.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.fragment.MineFragment;
import com.fennora.xiyou.util.MemoryBean;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;

/** My friends, friend requests, the chat header and a friend's profile. */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensTest {

    /**
     * Returns the bound holder at pos, which is null until the list has been laid out; measuring
     * and laying it out at 1080 by 4000 pixels forces that pass, and the large height keeps every
     * row of these small lists on screen.
     */
    static RecyclerView.ViewHolder row(Activity a, int listId, int pos) {
        RecyclerView rv = a.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /**
     * Reads the adapter's item count rather than the laid-out rows, so it can be polled while a
     * load is still filling the adapter.
     */
    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The names in a user's friend list. */
    static String names(String openid) {
        // An empty Search asks for the whole list; the usernames are joined by spaces and trimmed,
        // so a user with no friends gives "", which the tests compare against directly.
        JSONArray list = AppRun.post("friendslist", "Xyopenid", openid, "Search", "").optJSONArray("data");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            b.append(list.optJSONObject(i).optJSONObject("userinfo").optString("username")).append(' ');
        }
        return b.toString().trim();
    }

    /** A friend's profile as the chat header opens it, once loaded. */
    static DetailsFriendActivity profile(String openid, String from) {
        // The "user" extra is the pair {openid, from}; from is "person" when opened from a chat
        // and "group" from a group page, and it decides what the menu's chat item does. The menu
        // icon turning visible is taken as the sign that the profile has loaded.
        DetailsFriendActivity p = AppRun.open(DetailsFriendActivity.class, new Intent().putExtra("user", new String[]{openid, from}));
        assertTrue(AppRun.until(5000, () -> p.findViewById(R.id.img_details_menu).getVisibility() == View.VISIBLE));
        return p;
    }

    /** Taps a profile menu's item. */
    static void menu(Activity a, int item) {
        // Tapping the menu icon shows a dialog, and the item is looked up in the latest dialog, so
        // this must run right after that tap.
        AppRun.click(a, R.id.img_details_menu);
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    public static int icon(Activity chat) {
        // getCreatedFromResId gives the resource the header drawable was loaded from, so callers
        // can compare it with R.drawable constants.
        return shadowOf(((ImageView) chat.findViewById(R.id.img_conversation_head)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void myFriendsSearchAndChatWithOne() {
        // Amy signs up last and so is the current user; befriend(amy, bob) has Bob ask and Amy
        // agree, giving her two friends.
        String bob = AppRun.signUp("13990000011", "secret1", "Bob9b");
        String eve = AppRun.signUp("13990000012", "secret1", "Eve9b");
        String amy = AppRun.signUp("13990000013", "secret1", "Amy9b");
        Friends.befriend(amy, bob);
        Friends.befriend(amy, eve);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.click(main, R.id.txt_tab_mine);
        // The Mine tab's fragment is found among the attached fragments, and its button opens the
        // friend list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                f.getView().findViewById(R.id.img_mine_you).performClick();
            }
        }
        ShowFriendActivity friends = AppRun.next(main);
        assertTrue(AppRun.until(5000, () -> count(friends, R.id.recyclerView_Show_Friend) == 2));
        // Loading the list also hands each friend's name to RongIM, which the chat header later
        // reads.
        assertEquals("Bob9b", RongIM.getInstance().getUserInfo(bob).getName());
        assertEquals("Eve9b", RongIM.getInstance().getUserInfo(eve).getName());

        EditText search = friends.findViewById(R.id.edit_show_mine_friend);
        search.setText("Eve");
        // The search runs on the keyboard's search action, not on text changes, so setting the
        // text alone would leave both rows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.until(5000, () -> count(friends, R.id.recyclerView_Show_Friend) == 1));
        View r = row(friends, R.id.recyclerView_Show_Friend, 0).itemView;
        assertEquals("Eve9b", text(r, R.id.txt_mine_friend_name));
        r.performClick();

        // the IM opens the chat; its header shows the friend and leads to the profile
        ConversationActivity chat = AppRun.next(friends);
        assertEquals("Eve9b", text(chat.getWindow().getDecorView(), R.id.txt_conversation_name));
        // A one-to-one chat shows the person icon, unlike the group icon that GroupJobsTest checks
        // for rooms.
        assertEquals(R.drawable.icon_chat_person, icon(chat));
        AppRun.click(chat, R.id.img_conversation_head);
        // The started intent is read, not launched, to check that the chat hands the profile {eve,
        // "person"}.
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(DetailsFriendActivity.class.getName(), profile.getComponent().getClassName());
        assertArrayEquals(new String[]{eve, "person"}, profile.getStringArrayExtra("user"));
    }

    @Test
    public void agreeingAFriendRequestMakesBothFriends() {
        // Amy signs up second and is the current user, so the request below goes from Bob to her,
        // with "climb" as its reason.
        String bob = AppRun.signUp("13990000031", "secret1", "Bob9d");
        AppRun.signUp("13990000032", "secret1", "Amy9d");
        AppRun.post("addfriend", "Xyopenid", bob, "Fxyopenid", MemoryBean.getBean().getString("openid", ""), "Reason", "climb");

        ShowFriendActivity friends = AppRun.open(ShowFriendActivity.class, new Intent());
        AppRun.click(friends, R.id.relative_show_you_sq);
        ApplyFriendActivity apply = AppRun.next(friends);
        assertTrue(AppRun.until(5000, () -> count(apply, R.id.recyclerView_nearBy) == 1));
        View r = row(apply, R.id.recyclerView_nearBy, 0).itemView;
        assertEquals("Bob9d", text(r, R.id.txt_msg_chat_name));
        // The row shows a fixed prefix followed by the request's reason.
        assertEquals("验证消息:climb", text(r, R.id.txt_msg_chat_content));
        // txt_msg_chat_add_1 agrees; afterwards the txt_msg_chat_add label shows the agreed text.
        r.findViewById(R.id.txt_msg_chat_add_1).performClick();
        assertTrue(AppRun.until(5000, () -> "已同意".equals(text(row(apply, R.id.recyclerView_nearBy, 0).itemView, R.id.txt_msg_chat_add))));
        row(apply, R.id.recyclerView_nearBy, 0).itemView.findViewById(R.id.txt_msg_chat_add).performClick();  // the grey label refuses nothing
        // Waiting 1.5 seconds and expecting no change checks that the refused text never appears
        // once the request has been agreed.
        assertFalse(AppRun.until(1500, () -> "已拒绝".equals(text(row(apply, R.id.recyclerView_nearBy, 0).itemView, R.id.txt_msg_chat_add))));

        // Agreeing adds the friendship on both sides: Bob's backend list holds Amy, and a newly
        // opened screen lists Bob for Amy.
        assertEquals("Amy9d", names(bob));
        ShowFriendActivity again = AppRun.open(ShowFriendActivity.class, new Intent());
        assertTrue(AppRun.until(5000, () -> count(again, R.id.recyclerView_Show_Friend) == 1));
        assertEquals("Bob9d", text(row(again, R.id.recyclerView_Show_Friend, 0).itemView, R.id.txt_mine_friend_name));
    }

    @Test
    public void aFriendsProfileInviteReportChatDeleteBlock() {
        // Amy is current and has two friends plus one activity of her own, which the invite list
        // offers.
        String bob = AppRun.signUp("13990000041", "secret1", "Bob9e");
        String cat = AppRun.signUp("13990000042", "secret1", "Cat9e");
        String amy = AppRun.signUp("13990000043", "secret1", "Amy9e");
        Friends.befriend(amy, bob);
        Friends.befriend(amy, cat);
        Friends.publish(amy, "Sail9");

        DetailsFriendActivity p = profile(bob, "person");
        assertEquals("Bob9e", text(p.getWindow().getDecorView(), R.id.txt_mine_name));
        // For someone who is already a friend, the add item is hidden.
        assertEquals(View.GONE, p.findViewById(R.id.txt_menu_add).getVisibility());
        AppRun.click(p, R.id.txt_look_yao_q);
        InviteActivity invite = AppRun.next(p);
        assertTrue(AppRun.until(5000, () -> count(invite, R.id.recyclerView_all_type_item) == 1));
        row(invite, R.id.recyclerView_all_type_item, 0).itemView.findViewById(R.id.txt_invite_yao).performClick();
        assertTrue(AppRun.until(5000, () -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast())));
        // The invite reaches Bob's backend request list with the activity's theme.
        JSONArray bobs = AppRun.post("huodongrequestlist", "xyopenid", bob).optJSONArray("data");
        assertEquals("Sail9", bobs.optJSONObject(0).optJSONObject("huodong").optString("HdZhuti"));

        // The menu item relative_menu_no_name opens the report screen; choosing a reason and
        // committing it finishes that screen.
        menu(p, R.id.relative_menu_no_name);
        ReportActivity report = AppRun.next(p);
        AppRun.click(report, R.id.txt_under_line);
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.txt_report_reason_2).performClick();
        reasons.findViewById(R.id.txt_commit_report_reason).performClick();
        assertTrue(AppRun.until(5000, report::isFinishing));

        // opened from a chat, "chat" goes back to it; opened from a group page, it starts one
        menu(p, R.id.relative_menu_chat);
        // Opened from a chat, the chat item just finishes the profile, and this happens without
        // waiting.
        assertTrue(p.isFinishing());
        DetailsFriendActivity member = profile(bob, "group");
        menu(member, R.id.relative_menu_chat);
        assertEquals("Bob9e", text(AppRun.next(member).getWindow().getDecorView(), R.id.txt_conversation_name));

        // Deleting finishes the profile and ends the friendship both ways: Amy keeps only Cat and
        // Bob has no friends left.
        DetailsFriendActivity del = profile(bob, "person");
        menu(del, R.id.relative_menu_delete);
        assertTrue(AppRun.until(5000, del::isFinishing));
        assertEquals("Cat9e", names(amy));
        assertEquals("", names(bob));
        DetailsFriendActivity block = profile(cat, "person");
        // Blocking also drops Cat as a friend, lists Cat in the blacklist and makes the backend
        // refuse Cat's new request with status 403.
        menu(block, R.id.relative_menu_black_name);
        assertTrue(AppRun.until(5000, block::isFinishing));
        assertEquals("", names(amy));
        BlackNameActivity black = AppRun.open(BlackNameActivity.class, new Intent());
        assertTrue(AppRun.until(5000, () -> count(black, R.id.recyclerView_Black_Name) == 1));
        assertEquals("Cat9e", text(row(black, R.id.recyclerView_Black_Name, 0).itemView, R.id.txt_mine_friend_name));
        assertEquals(403, AppRun.post("addfriend", "Xyopenid", cat, "Fxyopenid", amy, "Reason", "x").optInt("status"));
    }
}
