/*
 * Runs MainActivity with the messages tab selected and checks what MessageFragment does with the
 * test backend's data. It fills the IM's group and user info, records in MemoryBean whether an id
 * is a group or a room and who opened a room, and shows the notices dot. The activity is then
 * cycled through restart to check that the conversation list stays a single child fragment. After
 * that come the notices page, and a group chat and a room chat whose header icons open the group
 * and room pages. Friends and AppRun.post set up the friendships, the pending request, the group
 * and the room this relies on.
 */
package com.fennora.xiyou.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.main.ConversationActivity;
import com.fennora.xiyou.main.FriendScreensTest;
import com.fennora.xiyou.main.Friends;
import com.fennora.xiyou.main.GroupOwnerActivity;
import com.fennora.xiyou.main.GroupRoomActivity;
import com.fennora.xiyou.main.MainActivity;
import com.fennora.xiyou.main.NoticeActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.util.MemoryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** The messages tab: conversations, the IM caches it feeds, the notices dot, and the chat headers. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {


    @Test
    public void messagesTabFeedsTheImAndShowsTheNoticesDot() {
        String bob = AppRun.signUp("13990000001", "secret1", "Bob9");
        String cat = AppRun.signUp("13990000002", "secret1", "Cat9");
        String dan = AppRun.signUp("13990000003", "secret1", "Dan9");
        String amy = AppRun.signUp("13990000004", "secret1", "Amy9");
        Friends.befriend(amy, bob);
        Friends.befriend(amy, cat);
        // dan's request to amy is not answered in this test.
        AppRun.post("addfriend", "Xyopenid", dan, "Fxyopenid", amy, "Reason", "hello");
        String groupId = Friends.group(amy, "Hikers9");
        // The room's IM id is 800000 plus the published activity's numeric id; for example, id 12
        // gives "800012".
        String roomId = String.valueOf(800000 + Integer.parseInt(Friends.publish(amy, "Climb9")));

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        AppRun.click(main, R.id.txt_tab_message);
        MessageFragment tab = null;
        // Finds the tab among the activity's fragments; if several match, the last one wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                tab = (MessageFragment) f;
            }
        }
        final View dot = tab.getView().findViewById(R.id.img_notice_one);
        // Waits up to 5 s for all four together, since the dot and each cache are filled by
        // separate replies.
        assertTrue(AppRun.until(5000, () -> dot.getVisibility() == View.VISIBLE
                && RongIM.getInstance().getGroupInfo(roomId) != null
                && "room".equals(MemoryBean.getBean().getString(roomId, ""))
                && RongIM.getInstance().getUserInfo(cat) != null));
        assertEquals("Hikers9", RongIM.getInstance().getGroupInfo(groupId).getName());
        assertEquals("group", MemoryBean.getBean().getString(groupId, ""));
        // The room id with "open" appended holds the openid of the user who opened the room.
        assertEquals(amy, MemoryBean.getBean().getString(roomId + "open", ""));
        assertEquals("Bob9", RongIM.getInstance().getUserInfo(bob).getName());
        assertEquals("Cat9", RongIM.getInstance().getUserInfo(cat).getName());

        // a chat opened elsewhere shows in the list once the tab is back; one list only
        RongIM.getInstance().startPrivateChat(main, bob, "Bob9");
        // Takes the activity through a full pause, stop, restart and resume, as when returning
        // from the chat.
        c.pause().stop().restart().start().resume();
        AppRun.settle(300);
        // Showing the tab again must not add a second conversation list fragment.
        assertEquals(1, tab.getChildFragmentManager().getFragments().size());
        ViewGroup box = tab.getView().findViewById(R.id.conversationlist);
        ListView list = (ListView) ((ConversationListFragment) tab.getChildFragmentManager().getFragments().get(0)).getView();
        assertEquals(1, box.getChildCount());
        // The row's name comes from the user info cached for bob.
        assertEquals("Bob9", ((TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText().toString());

        tab.getView().findViewById(R.id.linear_notice).performClick();
        AppRun.settle(100);
        assertEquals(NoticeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the notices page hides the dot.
        assertEquals(View.GONE, dot.getVisibility());

        // a group's and a room's chat, opened by the IM: their header icons lead to the group and room pages
        AppRun.post("groupjoin", "xyopenid", bob, "groupId", groupId);
        RongIM.getInstance().startGroupChat(main, groupId, "Hikers9");
        ConversationActivity chat = AppRun.next(main);
        assertEquals(R.drawable.icon_chat_group, FriendScreensTest.icon(chat));
        List<String> members = new ArrayList<>();
        RongIM.getInstance().getGroupMembersProvider().getGroupMembers(groupId, users -> {
            for (UserInfo u : users) {
                members.add(u.getName());
            }
        });
        // The members provider answers through a callback, so the count is polled.
        assertTrue(AppRun.until(5000, () -> members.size() == 2 && members.contains("Bob9")));
        AppRun.click(chat, R.id.img_conversation_head);
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupOwnerActivity.class.getName(), page.getComponent().getClassName());
        // The extra holds the id and the kind that MemoryBean recorded for it.
        assertArrayEquals(new String[]{groupId, "group"}, page.getStringArrayExtra("group"));
        RongIM.getInstance().startGroupChat(main, roomId, "Climb9");
        ConversationActivity room = AppRun.next(main);
        assertEquals(R.drawable.icon_chat_group, FriendScreensTest.icon(room));
        AppRun.click(room, R.id.img_conversation_head);
        page = shadowOf(room).getNextStartedActivity();
        assertEquals(GroupRoomActivity.class.getName(), page.getComponent().getClassName());
        // A room id leads to GroupRoomActivity with the kind "room".
        assertArrayEquals(new String[]{roomId, "room"}, page.getStringArrayExtra("group"));
    }
}
