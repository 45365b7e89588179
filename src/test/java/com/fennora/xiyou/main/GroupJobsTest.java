/*
 * Robolectric tests for the group and activity-room screens, each opened the way the app reaches
 * it, plus a check of the backend's membership rules through status codes. Setup goes through
 * AppRun.post, and the screens act for the openid in MemoryBean, which the last user() call sets
 * and login switches mid-test. Helpers poll with AppRun.until because loads are asynchronous; row
 * forces a RecyclerView layout, and page opens the group page with the extra that explore,
 * activities and chats pass. started resolves whatever intent a screen launched, and pick and
 * place answer the gallery and the location picker that a screen started for a result.
 */
package com.fennora.xiyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.util.MemoryBean;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/** The groups jobs, each from the screen its opener starts, and the membership rules. */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest {

    /**
     * 86400000 ms is 24 hours; the fixed locale keeps the formatted digits independent of the
     * default locale.
     */
    static String tomorrow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L));
    }

    /** Publishes an activity (a group one when gid is not null) a day ahead; answers its id. */
    static String publish(String openid, String gid, String theme) {
        // A null gid selects the plain endpoint and sends an empty groupId; both endpoints answer
        // data.hid, the new activity's id.
        return AppRun.post(gid == null ? "createofflinehuodong" : "creategrouphuodong", "Xyopenid", openid, "groupId", gid == null ? "" : gid,
                "HdStyle", "1", "HdZhuti", theme, "HdTime", tomorrow(), "HdAddress", "Park", "HdLocation", "116.3975,39.9087",
                "HdPeople", "4-6人聚").optJSONObject("data").optString("hid");
    }

    /** Creates a group as openid and answers its id. */
    static String group(String openid, String name) {
        // The id is read back from mygrouplist, taking the last entry on the assumption that the
        // newest group is listed last; Friends.group instead searches by name.
        AppRun.post("groupcreate", "Xyopenid", openid, "groupName", name, "groupStyle", "4", "groupAddress", "Library",
                "Latitude", "39.9087", "Longitude", "116.3975", "groupAvater", "");
        JSONArray mine = AppRun.post("mygrouplist", "xyopenid", openid).optJSONArray("data");
        return mine.optJSONObject(mine.length() - 1).optString("groupId");
    }

    /** A signed-up, logged-in user with phone 139800 + n. */
    static String user(String n, String name) {
        // n is appended to the prefix, so user("00102", ...) gets phone 13980000102, the number
        // activityRoom expects to be dialled.
        return AppRun.signUp("139800" + n, "secret1", name);
    }

    static void join(String openid, String gid) {
        // Without verification a join is immediate (status 200 in membershipRules); with it turned
        // on, the join becomes a request the owner must agree to.
        AppRun.post("groupjoin", "xyopenid", openid, "groupId", gid);
    }

    static void login(String openid) {
        // Only the stored openid changes; screens built after this act as that user.
        MemoryBean.getBean().edit().putString("openid", openid).apply();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        // The expected text doubles as the assertion message, so a timeout names the toast that
        // never appeared.
        assertTrue(text, AppRun.until(5000, () -> text.equals(toast())));
    }

    static void waitCount(Activity a, int list, int n) {
        assertTrue(AppRun.until(5000, () -> ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount() == n));
    }

    static void waitFinish(Activity a) {
        assertTrue(AppRun.until(5000, a::isFinishing));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /**
     * Unlike FriendScreensTest.row, this returns the row view from the layout manager, which is
     * null if position i was not laid out.
     */
    static View row(Activity a, int list, int i) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** A group row's name, with "*" when it shows the owner badge. */
    static String badge(Activity a, int list, int i) {
        // For example, an owned group named Chess gives "Chess*", while a joined group gives its
        // plain name.
        View row = row(a, list, i);
        return text(row, R.id.txt_group_name) + (row.findViewById(R.id.img_mine_owner).getVisibility() == View.VISIBLE ? "*" : "");
    }

    /** The activity from started last (also by an implicit intent, as the IM stand-in opens chats), with its controller. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> started(Activity from) {
        // getNextStartedActivity consumes the recorded intent, and the package manager resolves
        // its class, so implicit intents such as the IM's chat launch work as well as explicit
        // ones.
        Intent intent = shadowOf(from).getNextStartedActivity();
        String cls = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            // The controller is returned rather than the activity so tests can pause and resume
            // the screen to make it reload.
            return (ActivityController<T>) Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The group page as explore, an activity or a group chat opens it. */
    static ActivityController<GroupOwnerActivity> page(String groupId) {
        // The extra {groupId, "group"} matches what a group chat header passes.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), GroupOwnerActivity.class.getName())
                .putExtra("group", new String[]{groupId, "group"});
        ActivityController<GroupOwnerActivity> c = Robolectric.buildActivity(GroupOwnerActivity.class, intent).setup();
        // The result of until is ignored, so a slow load fails at a later assertion rather than
        // here; a non-empty group name marks the page as loaded.
        AppRun.until(5000, () -> text(c.get(), R.id.txt_group_data_name).length() > 0);
        return c;
    }

    /**
     * The latest dialog must be a support AlertDialog; its positive button confirms leaving or
     * disbanding.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
    /** Answers the gallery that a opened with a picture. */
    static void pick(Activity a) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MeTab.Gallery.path = f.getPath();
        Robolectric.buildContentProvider(MeTab.Gallery.class).create("media");
        // Takes the intent a started for a result, checks that it is a pick, and answers RESULT_OK
        // with the image URI.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    /** Answers SelectLocationActivity, opened by a, with a place as it answers (result code 1). */
    static void place(Activity a, String name) {
        // The picker answers with result code 1, not RESULT_OK, and with {name, latitude,
        // longitude, address}; the address is name + " Road 1", which createGroup later finds as
        // groupAddress.
        Intent opened = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectLocationActivity.class.getName(), opened.getComponent().getClassName());
        shadowOf(a).receiveResult(opened, 1, new Intent().putExtra("location", new String[]{name, "39.9087", "116.3975", name + " Road 1"}));
    }

    /** My groups and rooms with owner badges; a row opens its IM group chat, whose header opens the group page. */
    @Test
    public void myGroupsAndRooms() {
        // Bob owns Hikers and Run. Ann, signed up last and so current, owns Readers and Chess, has
        // joined Hikers and has signed up for Run, so each of her two lists holds one owned and
        // one joined entry.
        String bob = user("00001", "Bob");
        String hikers = group(bob, "Hikers");
        String run = publish(bob, null, "Run");
        String ann = user("00002", "Ann");
        String readers = group(ann, "Readers");
        join(ann, hikers);
        AppRun.post("baominghuodong", "Xyopenid", ann, "Hid", run);
        publish(ann, null, "Chess");

        GroupAllActivity all = AppRun.open(GroupAllActivity.class, new Intent());
        waitCount(all, R.id.recyclerView_Group, 2);
        waitCount(all, R.id.recyclerView_Group2, 2);
        // Rooms list her own activity first, while the groups list shows the joined Hikers before
        // her own Readers.
        assertEquals("Chess*", badge(all, R.id.recyclerView_Group, 0));
        assertEquals("Run", badge(all, R.id.recyclerView_Group, 1));
        assertEquals("Hikers", badge(all, R.id.recyclerView_Group2, 0));
        assertEquals("Readers*", badge(all, R.id.recyclerView_Group2, 1));

        row(all, R.id.recyclerView_Group2, 0).performClick();
        Group other = RongIM.getInstance().getGroupInfo(readers);   // Hikers' name is not lent to another group
        assertTrue(other == null || "Readers".equals(other.getName()));
        // The chat is launched through the IM's intent, so it is built with started rather than
        // AppRun.next.
        ConversationActivity chat = (ConversationActivity) started(all).get();
        assertEquals("Hikers", text(chat, R.id.txt_conversation_name));
        AppRun.click(chat, R.id.img_conversation_head);
        GroupOwnerActivity page = AppRun.next(chat);
        assertEquals(hikers, page.getIntent().getStringArrayExtra("group")[0]);
    }

    /** Create a group (name, type, place, avatar); it then shows in my groups with me as owner. */
    @Test
    public void createGroup() throws Exception {
        // Cat is current; relative_my_group opens the create form, and imgRelease7 sets the group
        // type checked below as the style.
        user("00011", "Cat");
        ActivityController<GroupAllActivity> c = Robolectric.buildActivity(GroupAllActivity.class, new Intent()).setup();
        AppRun.click(c.get(), R.id.relative_my_group);
        GroupCreateActivity create = AppRun.next(c.get());
        AppRun.type(create, R.id.edit_create_group_name, "Climbers");
        AppRun.click(create, R.id.imgRelease7);
        AppRun.click(create, R.id.relative_group_location);
        place(create, "Rock Gym");
        AppRun.click(create, R.id.img_group_create_head);
        pick(create);
        // A second pick replaces the first: only one head image is uploaded.
        AppRun.click(create, R.id.img_group_create_head);
        pick(create);
        // The backend's stored files are counted before submitting, so the check after creation
        // sees exactly one new upload despite the two picks.
        Map<?, ?> files = ReflectionHelpers.getField(ReflectionHelpers.getField(AppRun.backend, "store"), "files");
        int uploaded = files.size();
        AppRun.click(create, R.id.txt_create_group);
        waitFinish(create);
        assertEquals(uploaded + 1, files.size());
        assertEquals("创建成功", toast());

        // Pausing and resuming the groups screen makes it reload my groups with the new one.
        c.pause().resume();
        waitCount(c.get(), R.id.recyclerView_Group2, 1);
        assertEquals("Climbers*", badge(c.get(), R.id.recyclerView_Group2, 0));
        JSONObject g = AppRun.post("grouplist", "Search", "Climbers").optJSONArray("data").optJSONObject(0);
        assertEquals("运动", g.optString("style"));
        assertEquals("Rock Gym Road 1", g.optString("groupAddress"));
        // The avatar is not the stock type1.png image, so the picked picture was used.
        assertFalse(g.optString("groupAvater").endsWith("type1.png"));
    }

    /** Outsider: the owner turns verification on; an outsider asks to join, once; agreed, a member. */
    @Test
    public void joinGroupWithVerification() {
        // Ann owns the group; her page offers the disband label and the release entry.
        String ann = user("00021", "Ann");
        String gid = group(ann, "Walkers");
        GroupOwnerActivity owner = page(gid).get();
        assertEquals("解散群组", text(owner, R.id.txt_exit_group));
        assertEquals(View.VISIBLE, shown(owner, R.id.txt_group_release));
        owner.findViewById(R.id.enter_group_by_yz).performClick();
        waitToast("已开启入群验证");
        assertEquals(Conversation.ConversationNotificationStatus.NOTIFY,   // asking for verification mutes nothing
                RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, gid));

        // Ben signing up makes him the current user, an outsider to Walkers.
        String ben = user("00022", "Ben");
        GroupOwnerActivity outsider = page(gid).get();
        assertEquals("加入群组", text(outsider, R.id.txt_exit_group));
        assertEquals(View.GONE, shown(outsider, R.id.txt_group_bulletin));
        assertEquals(View.GONE, shown(outsider, R.id.txt_group_release));
        // The first request finishes the page with the submitted toast; a second request shows a
        // different toast and leaves the page open, so only one request is kept.
        AppRun.click(outsider, R.id.txt_exit_group);
        waitFinish(outsider);
        assertEquals("申请已提交，等待群主审核", toast());
        GroupOwnerActivity again = page(gid).get();
        assertEquals("加入群组", text(again, R.id.txt_exit_group));
        AppRun.click(again, R.id.txt_exit_group);
        waitToast("已申请，请等待群主审核");
        assertFalse(again.isFinishing());

        // mark "2" agrees; membershipRules shows mark "3" refusing.
        AppRun.post("groupisagree", "xyopenid", ben, "groupId", gid, "mark", "2");
        GroupOwnerActivity member = page(gid).get();
        assertEquals("退出群组", text(member, R.id.txt_exit_group));
        assertEquals("Ben", text(member, R.id.txt_group_data_my_nic));
        // A member does not see the verification row that the owner used.
        assertEquals(View.GONE, shown(member, R.id.relative_enter_yz));
    }

    /** Member and owner: members on "see more", a profile, the map, mute, leave, disband. */
    @Test
    public void groupPageMemberAndOwner() {
        // Cy owns the group, and M2 to M10 (phones ending 00032 to 00040) and then Dee join,
        // making eleven people; Dee signed up last and is the current user.
        String cy = user("00031", "Cy");
        String gid = group(cy, "Singers");
        for (int i = 2; i <= 10; i++) {
            join(user("000" + (30 + i), "M" + i), gid);
        }
        String dee = user("00041", "Dee");
        join(dee, gid);

        GroupOwnerActivity member = page(gid).get();
        // The page first shows 10 rows; "see more" loads the full list of 12 rows.
        waitCount(member, R.id.recyclerView_Group_Owner, 10);
        AppRun.click(member, R.id.txt_look_much);
        waitCount(member, R.id.recyclerView_Group_Owner, 12);
        // Row 0 is the owner, and tapping it opens Cy's profile.
        row(member, R.id.recyclerView_Group_Owner, 0).performClick();
        Intent profile = shadowOf(member).getNextStartedActivity();
        assertEquals(DetailsFriendActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(cy, profile.getStringArrayExtra("user")[0]);
        AppRun.click(member, R.id.txt_group_data_address);
        LocationActivity map = AppRun.next(member);
        // The map shows the address the group was created with in group().
        assertEquals("Library", text(map, R.id.txt_location_address));

        member.findViewById(R.id.close_group_msg).performClick();
        waitToast("已开启消息免打扰");
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, gid));
        // After muting, the backend reports mygroupstatus 2 for Dee.
        assertEquals(2, AppRun.post("groupdetail", "xyopenid", dee, "groupId", gid).optJSONObject("data").optInt("mygroupstatus"));
        AppRun.click(member, R.id.txt_exit_group);
        confirm();
        waitFinish(member);
        assertEquals("已退出该群", toast());

        login(cy);
        GroupOwnerActivity owner = page(gid).get();
        AppRun.click(owner, R.id.txt_exit_group);
        confirm();
        waitFinish(owner);
        assertEquals("群已解散", toast());
        // Once disbanded, the group's detail answers 404.
        assertEquals(404, AppRun.post("groupdetail", "groupId", gid).optInt("status"));
    }

    /** The owner posts a notice (title and content required); a member reads it. */
    @Test
    public void notices() {
        String eve = user("00051", "Eve");
        String gid = group(eve, "Painters");
        GroupOwnerActivity owner = page(gid).get();
        AppRun.click(owner, R.id.txt_group_bulletin);
        // The board is built with started so it can be paused and resumed to reload after posting.
        ActivityController<GroupBulletinActivity> board = started(owner);
        // Only the owner sees the board's right-hand post action; the member view below has it
        // hidden.
        assertEquals(View.VISIBLE, shown(board.get(), R.id.public_txt_right));
        AppRun.click(board.get(), R.id.public_txt_right);
        GroupBulletinReleaseActivity post = AppRun.next(board.get());
        AppRun.type(post, R.id.edit_bulletin_content, "Bring brushes");
        AppRun.click(post, R.id.public_txt_right);
        // Content alone is refused with the missing-title toast, and the form stays open until a
        // title is added.
        assertEquals("请输入标题", toast());
        AppRun.type(post, R.id.edit_bulletin_title, "Saturday");
        AppRun.click(post, R.id.public_txt_right);
        waitFinish(post);
        assertEquals("公告已发布", toast());
        board.pause().resume();
        waitCount(board.get(), R.id.recyclerView_Group_Bulletin, 1);
        View row = row(board.get(), R.id.recyclerView_Group_Bulletin, 0);
        assertEquals("Saturday", text(row, R.id.txt_bulletin_theme));
        assertEquals("Bring brushes", text(row, R.id.txt_bulletin_content));

        String fay = user("00052", "Fay");
        join(fay, gid);
        GroupOwnerActivity member = page(gid).get();
        AppRun.click(member, R.id.txt_group_bulletin);
        GroupBulletinActivity read = AppRun.next(member);
        assertEquals(View.GONE, shown(read, R.id.public_txt_right));
        waitCount(read, R.id.recyclerView_Group_Bulletin, 1);
    }

    static RecyclerView tab(GroupSpaceActivity space, int i) {
        // Fragment 0 is the space's activities tab and fragment 1 its posts tab; both use the same
        // list id, so the lookup goes through the fragment's own view.
        return space.getSupportFragmentManager().getFragments().get(i).getView().findViewById(R.id.recyclerView_Comment);
    }

    static void waitTabs(GroupSpaceActivity space, int acts, int posts) {
        assertTrue(AppRun.until(5000, () -> tab(space, 0).getAdapter().getItemCount() == acts && tab(space, 1).getAdapter().getItemCount() == posts));
    }

    /** The group space shows the group's activities and members' posts, also back from a participant's profile. */
    @Test
    public void groupSpace() {
        // Gus owns Rowers and publishes the group activity Picnic plus one post; Hal, signed up
        // last, joins and signs up for Picnic.
        String gus = user("00061", "Gus");
        String gid = group(gus, "Rowers");
        String hid = publish(gus, gid, "Picnic");
        AppRun.post("createactivitis", "Xyopenid", gus, "Content", "Nice day on the water", "SecretNum", "1", "PICSTR", "");
        String hal = user("00062", "Hal");
        join(hal, gid);
        AppRun.post("baominghuodong", "Xyopenid", hal, "Hid", hid);

        GroupOwnerActivity member = page(gid).get();
        AppRun.click(member, R.id.txt_group_space);
        ActivityController<GroupSpaceActivity> c = started(member);
        GroupSpaceActivity space = c.get();
        waitTabs(space, 1, 1);
        // With one activity loaded, the activities tab hides its no-data image.
        assertEquals(View.GONE, space.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.img_no_data).getVisibility());
        assertEquals("Nice day on the water", text(tab(space, 1).getLayoutManager().findViewByPosition(0), R.id.txt_my_dynamic_content));

        tab(space, 0).getLayoutManager().findViewByPosition(0).performClick();
        DetailActivity detail = AppRun.next(space);
        assertTrue(AppRun.until(5000, () -> ((RecyclerView) detail.findViewById(R.id.recyclerView_Detail)).getAdapter().getItemCount() >= 1));
        // Row 0 of the detail list is tapped to leave for a participant's profile; after pausing
        // and resuming, both tabs still show one item each.
        row(detail, R.id.recyclerView_Detail, 0).performClick();
        c.pause().resume();
        waitTabs(space, 1, 1);
    }

    /** My nickname, complain, remove a member, invite a friend in, transfer ownership. */
    @Test
    public void membersAndOwnership() {
        // Ivy owns Cooks with Jon and Kim as members. Ivy asks Lou and Lou agrees, so Lou is a
        // friend outside the group whom Ivy can invite.
        String lou = user("00071", "Lou");
        String kim = user("00072", "Kim");
        String jon = user("00073", "Jon");
        String ivy = user("00074", "Ivy");
        String gid = group(ivy, "Cooks");
        join(jon, gid);
        join(kim, gid);
        AppRun.post("addfriend", "Xyopenid", ivy, "Fxyopenid", lou, "Reason", "hi");
        AppRun.post("friendisagree", "Xyopenid", lou, "Fxyopenid", ivy, "mark", "2");

        login(jon);
        ActivityController<GroupOwnerActivity> c = page(gid);
        AppRun.click(c.get(), R.id.relative_my_group_name);
        GroupNickNameActivity nick = AppRun.next(c.get());
        AppRun.type(nick, R.id.edit_group_nick_name, "Jonny");
        AppRun.click(nick, R.id.txt_group_nick_name);
        waitFinish(nick);
        c.pause().resume();
        assertTrue(AppRun.until(5000, () -> text(c.get(), R.id.txt_group_data_my_nic).equals("Jonny")));
        // For a member, relative_group_manager opens the complaint screen with the group id; for
        // the owner, the same row opens the manager screen below.
        AppRun.click(c.get(), R.id.relative_group_manager);
        Intent complain = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals(gid, complain.getStringExtra("group"));

        login(ivy);
        GroupOwnerActivity owner = page(gid).get();
        AppRun.click(owner, R.id.relative_remove_member);
        GroupRemoveActivity remove = AppRun.next(owner);
        // The remove list leaves out the owner, so Jon and Kim give two rows, with Kim second.
        waitCount(remove, R.id.recyclerView_Room_Kick, 2);
        assertEquals("Kim", text(row(remove, R.id.recyclerView_Room_Kick, 1), R.id.txt_group_kick));
        row(remove, R.id.recyclerView_Room_Kick, 1).performClick();
        AppRun.click(remove, R.id.txt_kick_out);
        waitToast("已移除1位成员");
        waitCount(remove, R.id.recyclerView_Room_Kick, 1);

        // After Kim's removal the owner's page has 4 rows for two members, and row 3 opens the
        // invite screen.
        waitCount(owner, R.id.recyclerView_Group_Owner, 4);
        row(owner, R.id.recyclerView_Group_Owner, 3).performClick();
        GroupIndicateActivity invite = AppRun.next(owner);
        waitCount(invite, R.id.recyclerView_Group_Invite, 1);
        row(invite, R.id.recyclerView_Group_Invite, 0).performClick();
        AppRun.click(invite, R.id.txt_invite_group_invite);
        waitFinish(invite);
        assertEquals("邀请已发送", toast());
        // Lou accepts through the backend, leaving Ivy, Jon and Lou in the group.
        AppRun.post("invitetogroupisagree", "myxyopenid", lou, "yqxyopenid", ivy, "groupId", gid, "mark", "2");

        AppRun.click(owner, R.id.relative_group_manager);
        GroupManagerActivity manager = AppRun.next(owner);
        waitCount(manager, R.id.recyclerView_Room_Kick, 2);
        // Selecting a second member after the first is refused with the only-one toast, so row 0,
        // Jon, remains the one chosen for the transfer.
        row(manager, R.id.recyclerView_Room_Kick, 0).performClick();
        row(manager, R.id.recyclerView_Room_Kick, 1).performClick();
        assertEquals("只可选择一名群员", toast());
        AppRun.click(manager, R.id.txt_kick_out);
        waitFinish(manager);
        assertEquals("群主已转让", toast());
        // Seen by Kim, the detail shows Jon as master, Kim's own status as 4 and three members.
        JSONObject d = AppRun.post("groupdetail", "xyopenid", kim, "groupId", gid).optJSONObject("data");
        assertEquals(jon, d.optString("master"));
        assertEquals(4, d.optInt("mygroupstatus"));
        assertEquals(3, d.optInt("membercount"));
    }

    static void choose(Activity a, int spinner, int item) {
        // The popup opens on click and the item is clicked in it; settling 50 ms lets the screen
        // run the selection's posted work.
        NiceSpinner sp = a.findViewById(spinner);
        sp.performClick();
        sp.getPopupWindow().performItemClick(item);
        AppRun.settle(50);
    }

    static void clickText(View root, String label) {
        // Walks the view tree depth first and clicks every TextView whose text equals label, since
        // the date dialog's confirm button is reached here only by its text.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }

    /** The owner publishes a group activity from the group page, with a picture (head count required again after a type switch); it shows in the group space. */
    @Test
    public void publishGroupActivity() throws Exception {
        // Max owns Skaters; imgRelease8 picks the activity type stored as HdStyle.
        String max = user("00081", "Max");
        String gid = group(max, "Skaters");
        GroupOwnerActivity owner = page(gid).get();
        AppRun.click(owner, R.id.txt_group_release);
        GroupReleaseActivity form = AppRun.next(owner);
        AppRun.click(form, R.id.imgRelease8);
        AppRun.type(form, R.id.edit_release_theme, "Ice night");
        AppRun.click(form, R.id.txt_release_time);
        DatePickDialog time = (DatePickDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        time.getDatePicker().updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        clickText(time.getWindow().getDecorView(), "确定");
        // Item 2 of the first spinner opens the location picker, which place answers; the spinner
        // then shows the place name.
        choose(form, R.id.release_spinner1, 2);
        place(form, "Ice Rink");
        AppRun.click(form, R.id.release_spinner_img);
        pick(form);
        waitCount(form, R.id.recyclerView_Group_Release, 1);
        assertEquals("Ice Rink", text(form, R.id.release_spinner1));
        choose(form, R.id.release_spinner3, 2);
        AppRun.click(form, R.id.txt_release_act_people);
        // Row 0 of the head-count list sets "4-6人聚 2男2女" in release_spinner4.
        row(form, R.id.recyclerView_Number_People, 0).performClick();
        assertEquals("4-6人聚 2男2女", text(form, R.id.release_spinner4));
        // Switching the people type clears the head count, so the first submit is refused with the
        // head-count toast and row 1 must be picked again.
        row(form, R.id.recyclerView_People_Type, 1).findViewById(R.id.txt_release_people).performClick();
        choose(form, R.id.release_spinner_money, 2);
        choose(form, R.id.release_spinner_public, 1);
        AppRun.click(form, R.id.checkbox_service_agree);
        AppRun.click(form, R.id.txt_release_next);
        assertEquals("请选择活动人数", toast());
        AppRun.click(form, R.id.txt_release_act_people);
        row(form, R.id.recyclerView_Number_People, 1).performClick();
        AppRun.click(form, R.id.txt_release_next);
        waitFinish(form);
        assertEquals("发布成功", toast());

        AppRun.click(owner, R.id.txt_group_space);
        waitTabs(AppRun.next(owner), 1, 0);
        JSONObject act = AppRun.post("grouphuodonglist", "groupId", gid).optJSONArray("data").optJSONObject(0);
        assertEquals("Ice night", act.optString("HdZhuti"));
        assertEquals("郊游", act.optString("HdStyle"));
        // The second head-count row stores a total of 10 people.
        assertEquals(10, act.optInt("ZONGPEOPLE"));
        assertFalse(act.optString("HdPicStr").endsWith("type2.png"));
    }

    /** GroupSelectActivity, which no screen opens yet: only groups I own are offered; the pick goes to the form. */
    @Test
    public void selectGroupToPublish() {
        // Oli, signed up last and current, has joined Divers and owns Surfers; only Surfers is
        // offered.
        String ned = user("00091", "Ned");
        String other = group(ned, "Divers");
        String oli = user("00092", "Oli");
        join(oli, other);
        String mine = group(oli, "Surfers");
        GroupSelectActivity select = AppRun.open(GroupSelectActivity.class, new Intent());
        waitCount(select, R.id.recyclerView_Group_Invite, 1);
        AppRun.click(select, R.id.txt_group_release);
        // Releasing with nothing selected gives the choose-a-group toast and leaves the screen
        // open.
        assertEquals("请选择群", toast());
        assertEquals("Surfers", text(row(select, R.id.recyclerView_Group_Invite, 0), R.id.txt_group_name));
        row(select, R.id.recyclerView_Group_Invite, 0).performClick();
        AppRun.click(select, R.id.txt_group_release);
        GroupReleaseActivity form = AppRun.next(select);
        // The chosen group's id goes to the form as the "group" extra, and the select screen
        // finishes.
        assertEquals(mine, form.getIntent().getStringExtra("group"));
        assertTrue(select.isFinishing());
    }

    /** The organiser opens the room's members from its chat header, dials one, removes another. */
    @Test
    public void activityRoom() {
        // Pat, signed up last and current, organises Kayak; Quin and then Rae sign up for it.
        String rae = user("00101", "Rae");
        String quin = user("00102", "Quin");
        String pat = user("00103", "Pat");
        String hid = publish(pat, null, "Kayak");
        AppRun.post("baominghuodong", "Xyopenid", quin, "Hid", hid);
        AppRun.post("baominghuodong", "Xyopenid", rae, "Hid", hid);

        GroupAllActivity all = AppRun.open(GroupAllActivity.class, new Intent());
        waitCount(all, R.id.recyclerView_Group, 1);
        row(all, R.id.recyclerView_Group, 0).performClick();
        ConversationActivity chat = (ConversationActivity) started(all).get();
        ImageView head = chat.findViewById(R.id.img_conversation_head);
        assertEquals(R.drawable.icon_chat_group, shadowOf(head.getDrawable()).getCreatedFromResId());
        AppRun.click(chat, R.id.img_conversation_head);
        GroupRoomActivity members = AppRun.next(chat);
        // The room's id is the activity id offset by 800000, so hid "7" would give "800007".
        assertEquals(String.valueOf(800000 + Integer.parseInt(hid)), members.getIntent().getStringArrayExtra("group")[0]);
        waitCount(members, R.id.recyclerView_all_type_item, 3);
        View quinRow = row(members, R.id.recyclerView_all_type_item, 1);
        // Row 1 is Quin, with the not-signed-in and paid labels.
        assertEquals("Quin 未签到 已支付", text(quinRow, R.id.txt_room_name) + " " + text(quinRow, R.id.txt_room_sign) + " " + text(quinRow, R.id.txt_room_pay));
        quinRow.findViewById(R.id.txt_room_call).performClick();
        Intent dial = shadowOf(members).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialling uses the phone built by user(): "139800" + "00102".
        assertEquals("tel:13980000102", dial.getDataString());

        AppRun.click(members, R.id.txt_kick_out);
        GroupKickActivity kick = AppRun.next(members);
        // The kick list leaves out the organiser, so it has two rows with Rae second; once Rae is
        // removed, Rae's list of other chat rooms is empty.
        waitCount(kick, R.id.recyclerView_Room_Kick, 2);
        assertEquals("Rae", text(row(kick, R.id.recyclerView_Room_Kick, 1), R.id.txt_group_kick));
        row(kick, R.id.recyclerView_Room_Kick, 1).performClick();
        AppRun.click(kick, R.id.txt_kick_out);
        waitToast("已移除1位成员");
        waitCount(kick, R.id.recyclerView_Room_Kick, 1);
        assertEquals(0, AppRun.post("chatroomlist", "xyopenid", rae).optJSONObject("data").optJSONArray("otherchatroom").length());
    }

    static int status(String endpoint, String... form) {
        // Returns only the response's status; the codes seen here are 200 for done, 400 for a
        // refused or repeated request, 403 for no right, and 404 for something absent.
        return AppRun.post(endpoint, form).optInt("status");
    }

    /** The membership rules the group jobs rest on: owner only, member only, join once, verification. */
    @Test
    public void membershipRules() {
        String own = user("00111", "Own");
        String mem = user("00112", "Mem");
        String out = user("00113", "Out");
        String gid = group(own, "Rules");
        // A second join by the same member is refused with 400.
        assertEquals(200, status("groupjoin", "xyopenid", mem, "groupId", gid));
        assertEquals(400, status("groupjoin", "xyopenid", mem, "groupId", gid));

        // Owner-only jobs (verification, notices, transfer) give 403 for a member, while invalid
        // owner calls such as empty content or transfer to a non-member give 400.
        assertEquals(403, status("groupverify", "xyopenid", mem, "groupId", gid, "mark", "1"));
        assertEquals(403, status("groupnoticecreate", "xyopenid", mem, "groupId", gid, "title", "t", "content", "c"));
        assertEquals(400, status("groupnoticecreate", "xyopenid", own, "groupId", gid, "title", "t", "content", ""));
        assertEquals(403, status("grouptransfer", "fromxyopenid", mem, "groupId", gid, "toxyopenid", own));
        assertEquals(400, status("grouptransfer", "fromxyopenid", own, "groupId", gid, "toxyopenid", out));
        assertEquals(403, status("groupquit", "xyopenid", mem, "groupId", gid, "mark", "2"));
        assertEquals(400, status("groupquit", "xyopenid", own, "groupId", gid, "mark", "1"));
        assertEquals(400, status("removegroupmember", "memberstr", own, "groupId", gid));

        // An outsider may not mute, rename themselves or invite, and a member inviting the
        // outsider also gets 403; an empty nickname from a member gives 400.
        assertEquals(403, status("groupshield", "xyopenid", out, "groupId", gid, "mark", "1"));
        assertEquals(403, status("groupnickedit", "xyopenid", out, "groupId", gid, "nickname", "x"));
        assertEquals(400, status("groupnickedit", "xyopenid", mem, "groupId", gid, "nickname", ""));
        assertEquals(403, status("invitetogroup", "myxyopenid", out, "yqxyopenid", mem, "groupId", gid));
        assertEquals(403, status("invitetogroup", "myxyopenid", mem, "yqxyopenid", out, "groupId", gid));
        assertEquals(403, status("creategrouphuodong", "Xyopenid", out, "groupId", gid, "HdStyle", "1", "HdZhuti", "x",
                "HdTime", tomorrow(), "HdAddress", "a", "HdLocation", "116.3,39.9"));

        // With verification on, a join is a request: a second one gets 400, and refusing it with
        // mark "3" leaves nothing for mark "2" to agree to (404) and status 4.
        assertEquals(200, status("groupverify", "xyopenid", own, "groupId", gid, "mark", "1"));
        assertEquals(200, status("groupjoin", "xyopenid", out, "groupId", gid));
        assertEquals(400, status("groupjoin", "xyopenid", out, "groupId", gid));
        assertEquals(200, status("groupisagree", "xyopenid", out, "groupId", gid, "mark", "3"));
        assertEquals(404, status("groupisagree", "xyopenid", out, "groupId", gid, "mark", "2"));
        assertEquals(4, AppRun.post("groupdetail", "xyopenid", out, "groupId", gid).optJSONObject("data").optInt("mygroupstatus"));
        // A new request agreed with mark "2" makes the outsider a member, with status 1.
        assertEquals(200, status("groupjoin", "xyopenid", out, "groupId", gid));
        assertEquals(200, status("groupisagree", "xyopenid", out, "groupId", gid, "mark", "2"));
        assertEquals(1, AppRun.post("groupdetail", "xyopenid", out, "groupId", gid).optJSONObject("data").optInt("mygroupstatus"));
    }
}
