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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/** My friends, friend requests, the chat header and a friend's profile. */
@RunWith(RobolectricTestRunner.class)
public class FriendScreensTest {

    @Before
    public void clicksOn() {
        Friends.clicksOn();
    }


    static RecyclerView.ViewHolder row(Activity a, int listId, int pos) {
        RecyclerView rv = a.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    static int count(Activity a, int listId) {
        return ((RecyclerView) a.findViewById(listId)).getAdapter().getItemCount();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String names(String endpoint, String key, String openid) {
        JSONArray list = AppRun.post(endpoint, key, openid).optJSONArray("data");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            b.append(list.optJSONObject(i).optJSONObject("userinfo").optString("username")).append(' ');
        }
        return b.toString().trim();
    }

    static Dialog menu(Activity a) {
        AppRun.click(a, R.id.img_details_menu);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void myFriendsSearchAndChatWithOne() {
        String bob = AppRun.signUp("13990000011", "secret1", "Bob9b");
        String eve = AppRun.signUp("13990000012", "secret1", "Eve9b");
        String amy = AppRun.signUp("13990000013", "secret1", "Amy9b");
        Friends.befriend(amy, bob);
        Friends.befriend(amy, eve);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.click(main, R.id.txt_tab_mine);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                f.getView().findViewById(R.id.img_mine_you).performClick();
            }
        }
        ShowFriendActivity friends = AppRun.next(main);
        assertTrue(AppRun.until(5000, () -> count(friends, R.id.recyclerView_Show_Friend) == 2));
        assertEquals("Bob9b", RongIM.getInstance().getUserInfo(bob).getName());
        assertEquals("Eve9b", RongIM.getInstance().getUserInfo(eve).getName());

        EditText search = friends.findViewById(R.id.edit_show_mine_friend);
        search.setText("Eve");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.until(5000, () -> count(friends, R.id.recyclerView_Show_Friend) == 1));
        View r = row(friends, R.id.recyclerView_Show_Friend, 0).itemView;
        assertEquals("Eve9b", text(r, R.id.txt_mine_friend_name));
        r.performClick();

        // the IM opens the chat; its header shows the friend and leads to the profile
        ConversationActivity chat = Friends.nextResolved(friends);
        assertEquals("Eve9b", text(chat.getWindow().getDecorView(), R.id.txt_conversation_name));
        ImageView head = chat.findViewById(R.id.img_conversation_head);
        assertEquals(R.drawable.icon_chat_person, shadowOf(head.getDrawable()).getCreatedFromResId());
        AppRun.click(chat, R.id.img_conversation_head);
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(DetailsFriendActivity.class.getName(), profile.getComponent().getClassName());
        assertArrayEquals(new String[]{eve, "person"}, profile.getStringArrayExtra("user"));
    }

    @Test
    public void groupAndRoomChatHeaders() {
        String bob = AppRun.signUp("13990000021", "secret1", "Bob9c");
        String amy = AppRun.signUp("13990000022", "secret1", "Amy9c");
        String groupId = Friends.group(amy, "Divers9");
        AppRun.post("groupjoin", "xyopenid", bob, "groupId", groupId);
        String roomId = String.valueOf(800000 + Integer.parseInt(Friends.publish(amy, "Dive9")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.click(main, R.id.txt_tab_message);
        assertTrue(AppRun.until(5000, () -> "group".equals(MemoryBean.getBean().getString(groupId, ""))
                && "room".equals(MemoryBean.getBean().getString(roomId, ""))));

        RongIM.getInstance().startGroupChat(main, groupId, "Divers9");
        ConversationActivity chat = Friends.nextResolved(main);
        ImageView head = chat.findViewById(R.id.img_conversation_head);
        assertEquals(R.drawable.icon_chat_group, shadowOf(head.getDrawable()).getCreatedFromResId());
        List<String> members = new ArrayList<>();
        RongIM.getInstance().getGroupMembersProvider().getGroupMembers(groupId, list -> {
            for (UserInfo u : list) {
                members.add(u.getName());
            }
        });
        assertTrue(AppRun.until(5000, () -> members.size() == 2));
        assertTrue(members.contains("Bob9c") && members.contains("Amy9c"));
        AppRun.click(chat, R.id.img_conversation_head);
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupOwnerActivity.class.getName(), page.getComponent().getClassName());
        assertArrayEquals(new String[]{groupId, "group"}, page.getStringArrayExtra("group"));

        RongIM.getInstance().startGroupChat(main, roomId, "Dive9");
        ConversationActivity room = Friends.nextResolved(main);
        ImageView roomHead = room.findViewById(R.id.img_conversation_head);
        assertEquals(R.drawable.icon_chat_group, shadowOf(roomHead.getDrawable()).getCreatedFromResId());
        AppRun.click(room, R.id.img_conversation_head);
        page = shadowOf(room).getNextStartedActivity();
        assertEquals(GroupRoomActivity.class.getName(), page.getComponent().getClassName());
        assertArrayEquals(new String[]{roomId, "room"}, page.getStringArrayExtra("group"));
    }

    @Test
    public void agreeingAFriendRequestMakesBothFriends() {
        String bob = AppRun.signUp("13990000031", "secret1", "Bob9d");
        String amy = AppRun.signUp("13990000032", "secret1", "Amy9d");
        AppRun.post("addfriend", "Xyopenid", bob, "Fxyopenid", amy, "Reason", "climb with me");

        ShowFriendActivity friends = AppRun.open(ShowFriendActivity.class, new Intent());
        AppRun.click(friends, R.id.relative_show_you_sq);
        ApplyFriendActivity apply = AppRun.next(friends);
        assertTrue(AppRun.until(5000, () -> count(apply, R.id.recyclerView_nearBy) == 1));
        View r = row(apply, R.id.recyclerView_nearBy, 0).itemView;
        assertEquals("Bob9d", text(r, R.id.txt_msg_chat_name));
        assertEquals("验证消息:climb with me", text(r, R.id.txt_msg_chat_content));
        r.findViewById(R.id.txt_msg_chat_add_1).performClick();
        assertTrue(AppRun.until(5000, () -> "已同意".equals(text(row(apply, R.id.recyclerView_nearBy, 0).itemView, R.id.txt_msg_chat_add))));

        assertEquals("Amy9d", names("friendslist", "Xyopenid", bob));
        ShowFriendActivity again = AppRun.open(ShowFriendActivity.class, new Intent());
        assertTrue(AppRun.until(5000, () -> count(again, R.id.recyclerView_Show_Friend) == 1));
        assertEquals("Bob9d", text(row(again, R.id.recyclerView_Show_Friend, 0).itemView, R.id.txt_mine_friend_name));
    }

    @Test
    public void aFriendsProfileInviteReportAndChat() {
        String bob = AppRun.signUp("13990000041", "secret1", "Bob9e");
        String amy = AppRun.signUp("13990000042", "secret1", "Amy9e");
        Friends.befriend(amy, bob);
        Friends.publish(amy, "Sail9");

        DetailsFriendActivity profile = AppRun.open(DetailsFriendActivity.class,
                new Intent().putExtra("user", new String[]{bob, "person"}));
        assertTrue(AppRun.until(5000, () -> text(profile.getWindow().getDecorView(), R.id.txt_mine_name).equals("Bob9e")));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.img_details_menu).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.txt_menu_add).getVisibility());

        AppRun.click(profile, R.id.txt_look_yao_q);
        InviteActivity invite = AppRun.next(profile);
        assertTrue(AppRun.until(5000, () -> count(invite, R.id.recyclerView_all_type_item) == 1));
        row(invite, R.id.recyclerView_all_type_item, 0).itemView.findViewById(R.id.txt_invite_yao).performClick();
        assertTrue(AppRun.until(5000, () -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast())));
        JSONArray bobs = AppRun.post("huodongrequestlist", "xyopenid", bob).optJSONArray("data");
        assertEquals("Sail9", bobs.optJSONObject(0).optJSONObject("huodong").optString("HdZhuti"));

        menu(profile).findViewById(R.id.relative_menu_no_name).performClick();
        ReportActivity report = AppRun.next(profile);
        AppRun.click(report, R.id.txt_under_line);
        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.txt_report_reason_2).performClick();
        reasons.findViewById(R.id.txt_commit_report_reason).performClick();
        assertTrue(AppRun.until(5000, report::isFinishing));

        // opened from a chat, "chat" goes back to it; opened from a group page, it starts one
        menu(profile).findViewById(R.id.relative_menu_chat).performClick();
        assertTrue(profile.isFinishing());
        DetailsFriendActivity member = AppRun.open(DetailsFriendActivity.class,
                new Intent().putExtra("user", new String[]{bob, "group"}));
        assertTrue(AppRun.until(5000, () -> member.findViewById(R.id.img_details_menu).getVisibility() == View.VISIBLE));
        menu(member).findViewById(R.id.relative_menu_chat).performClick();
        ConversationActivity chat = Friends.nextResolved(member);
        assertEquals("Bob9e", text(chat.getWindow().getDecorView(), R.id.txt_conversation_name));
    }

    @Test
    public void deletingAndBlockingAFriend() {
        String bob = AppRun.signUp("13990000051", "secret1", "Bob9f");
        String cat = AppRun.signUp("13990000052", "secret1", "Cat9f");
        String amy = AppRun.signUp("13990000053", "secret1", "Amy9f");
        Friends.befriend(amy, bob);
        Friends.befriend(amy, cat);

        DetailsFriendActivity profile = AppRun.open(DetailsFriendActivity.class,
                new Intent().putExtra("user", new String[]{bob, "person"}));
        assertTrue(AppRun.until(5000, () -> profile.findViewById(R.id.img_details_menu).getVisibility() == View.VISIBLE));
        menu(profile).findViewById(R.id.relative_menu_delete).performClick();
        assertTrue(AppRun.until(5000, profile::isFinishing));
        assertEquals("Cat9f", names("friendslist", "Xyopenid", amy));
        assertEquals("", names("friendslist", "Xyopenid", bob));

        DetailsFriendActivity other = AppRun.open(DetailsFriendActivity.class,
                new Intent().putExtra("user", new String[]{cat, "person"}));
        assertTrue(AppRun.until(5000, () -> other.findViewById(R.id.img_details_menu).getVisibility() == View.VISIBLE));
        menu(other).findViewById(R.id.relative_menu_black_name).performClick();
        assertTrue(AppRun.until(5000, other::isFinishing));
        assertEquals("", names("friendslist", "Xyopenid", amy));
        BlackNameActivity black = AppRun.open(BlackNameActivity.class, new Intent());
        assertTrue(AppRun.until(5000, () -> count(black, R.id.recyclerView_Black_Name) == 1));
        assertEquals("Cat9f", text(row(black, R.id.recyclerView_Black_Name, 0).itemView, R.id.txt_mine_friend_name));
        assertFalse(AppRun.post("addfriend", "Xyopenid", cat, "Fxyopenid", amy, "Reason", "x").optInt("status") == 200);
    }
}
