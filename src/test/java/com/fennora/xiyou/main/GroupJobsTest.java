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

    /** Answers a gallery pick with a small picture, as the media provider answers its DATA column. */
    public static class Gallery extends android.content.ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Answers the gallery that `a` opened (request `code`) with a picture of the media provider. */
    static void pick(Activity a, int code) throws Exception {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.path = f.getPath();
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/1")));
    }

    /** Answers SelectLocationActivity, opened by `a`, with a place as it answers (result code 1). */
    static void place(Activity a, String name) {
        Intent opened = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectLocationActivity.class.getName(), opened.getComponent().getClassName());
        shadowOf(a).receiveResult(opened, 1, new Intent().putExtra("location", new String[]{name, "39.9087", "116.3975", name + " Road 1"}));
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

    /** Job 2: create a group (avatar, place, type, name); it then shows in my groups with me as owner. */
    @Test
    public void createGroup() throws Exception {
        AppRun.signUp("13980000011", "secret1", "Cat");
        org.robolectric.android.controller.ActivityController<GroupAllActivity> c =
                Robolectric.buildActivity(GroupAllActivity.class, new Intent()).setup();
        GroupAllActivity all = c.get();
        AppRun.click(all, R.id.relative_my_group);
        final GroupCreateActivity create = AppRun.next(all);
        AppRun.type(create, R.id.edit_create_group_name, "Climbers");
        AppRun.click(create, R.id.imgRelease7);
        AppRun.click(create, R.id.relative_group_location);
        place(create, "Rock Gym");
        AppRun.click(create, R.id.img_group_create_head);
        pick(create, 2);
        AppRun.click(create, R.id.txt_create_group);
        assertTrue(AppRun.until(5000, create::isFinishing));
        assertEquals("创建成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        c.pause().resume();
        final RecyclerView groups = all.findViewById(R.id.recyclerView_Group2);
        assertTrue(AppRun.until(5000, () -> groups.getAdapter().getItemCount() == 1));
        View row = row(all, R.id.recyclerView_Group2, 0);
        assertEquals("Climbers", name(row));
        assertTrue(owner(row));
        JSONObject g = AppRun.post("grouplist", "Search", "Climbers").optJSONArray("data").optJSONObject(0);
        assertEquals("运动", g.optString("style"));
        assertEquals("Rock Gym Road 1", g.optString("groupAddress"));
        assertTrue(!g.optString("groupAvater").endsWith("type1.png"));
    }

    static GroupOwnerActivity page(String groupId) {
        final GroupOwnerActivity page = AppRun.open(GroupOwnerActivity.class,
                new Intent().putExtra("group", new String[]{groupId, "group"}));
        AppRun.until(5000, () -> ((TextView) page.findViewById(R.id.txt_group_data_name)).getText().length() > 0);
        return page;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void confirm() {
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Job 3 (outsider): the owner turns verification on; an outsider asks to join; once agreed, a member. */
    @Test
    public void joinGroupWithVerification() {
        String ann = AppRun.signUp("13980000021", "secret1", "Ann");
        String gid = group(ann, "Walkers");
        GroupOwnerActivity owner = page(gid);
        assertEquals("解散群组", text(owner, R.id.txt_exit_group));
        assertEquals(View.VISIBLE, owner.findViewById(R.id.txt_group_release).getVisibility());
        owner.findViewById(R.id.enter_group_by_yz).performClick();
        assertTrue(AppRun.until(5000, () -> "已开启入群验证".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));

        String ben = AppRun.signUp("13980000022", "secret1", "Ben");
        final GroupOwnerActivity outsider = page(gid);
        assertEquals("加入群组", text(outsider, R.id.txt_exit_group));
        assertEquals(View.GONE, outsider.findViewById(R.id.txt_group_bulletin).getVisibility());
        assertEquals(View.GONE, outsider.findViewById(R.id.txt_group_release).getVisibility());
        AppRun.click(outsider, R.id.txt_exit_group);
        assertTrue(AppRun.until(5000, outsider::isFinishing));
        assertEquals("申请已提交，等待群主审核", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        final GroupOwnerActivity again = page(gid);
        assertEquals("加入群组", text(again, R.id.txt_exit_group));
        AppRun.click(again, R.id.txt_exit_group);
        assertTrue(AppRun.until(5000, () -> "已申请，请等待群主审核".equals(toast())));
        assertTrue(!again.isFinishing());

        AppRun.post("groupisagree", "xyopenid", ben, "groupId", gid, "mark", "2");
        GroupOwnerActivity member = page(gid);
        assertEquals("退出群组", text(member, R.id.txt_exit_group));
        assertEquals("Ben", text(member, R.id.txt_group_data_my_nic));
        assertEquals(View.GONE, member.findViewById(R.id.relative_enter_yz).getVisibility());
    }

    /** Job 3 (member and owner): members on "see more", profiles, the map, mute, leave, disband. */
    @Test
    public void groupPageMemberAndOwner() {
        String cy = AppRun.signUp("13980000031", "secret1", "Cy");
        final String gid = group(cy, "Singers");
        for (int i = 2; i <= 10; i++) {
            AppRun.post("groupjoin", "xyopenid", AppRun.signUp("139800000" + (30 + i), "secret1", "M" + i), "groupId", gid);
        }
        String dee = AppRun.signUp("13980000041", "secret1", "Dee");
        AppRun.post("groupjoin", "xyopenid", dee, "groupId", gid);

        final GroupOwnerActivity member = page(gid);
        final RecyclerView grid = member.findViewById(R.id.recyclerView_Group_Owner);
        assertTrue(AppRun.until(5000, () -> grid.getAdapter().getItemCount() == 10));
        AppRun.click(member, R.id.txt_look_much);
        assertTrue(AppRun.until(5000, () -> grid.getAdapter().getItemCount() == 12));
        row(member, R.id.recyclerView_Group_Owner, 0).performClick();
        Intent profile = shadowOf(member).getNextStartedActivity();
        assertEquals(DetailsFriendActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(cy, profile.getStringArrayExtra("user")[0]);

        AppRun.click(member, R.id.txt_group_data_address);
        assertEquals(LocationActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
        com.fennora.xiyou.eventbus.LocationEvent place = org.greenrobot.eventbus.EventBus.getDefault()
                .getStickyEvent(com.fennora.xiyou.eventbus.LocationEvent.class);
        assertEquals("39.9087", place.getLatitude());
        assertEquals("Library", place.getAddress());

        member.findViewById(R.id.close_group_msg).performClick();
        assertTrue(AppRun.until(5000, () -> "已开启消息免打扰".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals(io.rong.imlib.model.Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, io.rong.imkit.RongIM.getInstance()
                .getConversationNotificationStatus(io.rong.imlib.model.Conversation.ConversationType.GROUP, gid));
        assertEquals(2, AppRun.post("groupdetail", "xyopenid", dee, "groupId", gid).optJSONObject("data").optInt("mygroupstatus"));

        AppRun.click(member, R.id.txt_exit_group);
        confirm();
        assertTrue(AppRun.until(5000, member::isFinishing));
        assertEquals("已退出该群", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        login(cy);
        final GroupOwnerActivity owner = page(gid);
        AppRun.click(owner, R.id.txt_exit_group);
        confirm();
        assertTrue(AppRun.until(5000, owner::isFinishing));
        assertEquals("群已解散", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(404, AppRun.post("groupdetail", "groupId", gid).optInt("status"));
    }

    /** The activity `from` started last, built and resumed, with its controller (to resume it again). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> org.robolectric.android.controller.ActivityController<T> started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (org.robolectric.android.controller.ActivityController<T>) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Job 4: the owner posts a notice (title and content required); members read it. */
    @Test
    public void notices() {
        String eve = AppRun.signUp("13980000051", "secret1", "Eve");
        String gid = group(eve, "Painters");
        GroupOwnerActivity owner = page(gid);
        AppRun.click(owner, R.id.txt_group_bulletin);
        org.robolectric.android.controller.ActivityController<GroupBulletinActivity> board = started(owner);
        assertEquals(View.VISIBLE, board.get().findViewById(R.id.public_txt_right).getVisibility());
        AppRun.click(board.get(), R.id.public_txt_right);
        final GroupBulletinReleaseActivity post = AppRun.next(board.get());
        AppRun.type(post, R.id.edit_bulletin_content, "Bring brushes");
        AppRun.click(post, R.id.public_txt_right);
        assertEquals("请输入标题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppRun.type(post, R.id.edit_bulletin_title, "Saturday");
        AppRun.click(post, R.id.public_txt_right);
        assertTrue(AppRun.until(5000, post::isFinishing));
        assertEquals("公告已发布", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        board.pause().resume();
        final RecyclerView list = board.get().findViewById(R.id.recyclerView_Group_Bulletin);
        assertTrue(AppRun.until(5000, () -> list.getAdapter().getItemCount() == 1));
        View row = row(board.get(), R.id.recyclerView_Group_Bulletin, 0);
        assertEquals("Saturday", ((TextView) row.findViewById(R.id.txt_bulletin_theme)).getText().toString());
        assertEquals("Bring brushes", ((TextView) row.findViewById(R.id.txt_bulletin_content)).getText().toString());

        String fay = AppRun.signUp("13980000052", "secret1", "Fay");
        AppRun.post("groupjoin", "xyopenid", fay, "groupId", gid);
        GroupOwnerActivity member = page(gid);
        AppRun.click(member, R.id.txt_group_bulletin);
        final GroupBulletinActivity read = AppRun.next(member);
        assertEquals(View.GONE, read.findViewById(R.id.public_txt_right).getVisibility());
        final RecyclerView list2 = read.findViewById(R.id.recyclerView_Group_Bulletin);
        assertTrue(AppRun.until(5000, () -> list2.getAdapter().getItemCount() == 1));
    }

    /** Publishes a group activity a day ahead through the endpoint GroupReleaseActivity posts. */
    static void groupActivity(String openid, String gid, String theme) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L));
        AppRun.post("creategrouphuodong", "Xyopenid", openid, "groupId", gid, "HdStyle", "2", "HdZhuti", theme, "HdTime", time,
                "HdAddress", "Lake", "HdLocation", "116.3975,39.9087", "HdPeople", "4-6人聚", "HdShow", "公开");
    }

    static RecyclerView tabList(GroupSpaceActivity space, int tab) {
        return space.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recyclerView_Comment);
    }

    /** Job 5: the group space shows the group's activities and its members' posts, also after a participant's profile. */
    @Test
    public void groupSpace() {
        String gus = AppRun.signUp("13980000061", "secret1", "Gus");
        String gid = group(gus, "Rowers");
        groupActivity(gus, gid, "Picnic");
        AppRun.post("createactivitis", "Xyopenid", gus, "Content", "Nice day on the water", "SecretNum", "1", "PICSTR", "");
        String hal = AppRun.signUp("13980000062", "secret1", "Hal");
        AppRun.post("groupjoin", "xyopenid", hal, "groupId", gid);
        org.json.JSONArray acts = AppRun.post("grouphuodonglist", "groupId", gid).optJSONArray("data");
        AppRun.post("baominghuodong", "Xyopenid", hal, "Hid", String.valueOf(acts.optJSONObject(0).optInt("id")));

        GroupOwnerActivity member = page(gid);
        AppRun.click(member, R.id.txt_group_space);
        org.robolectric.android.controller.ActivityController<GroupSpaceActivity> c = started(member);
        final GroupSpaceActivity space = c.get();
        assertTrue(AppRun.until(5000, () -> tabList(space, 0).getAdapter().getItemCount() == 1
                && tabList(space, 1).getAdapter().getItemCount() == 1));
        assertEquals(View.GONE, space.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.img_no_data).getVisibility());
        View post = tabList(space, 1).getLayoutManager().findViewByPosition(0);
        assertEquals("Nice day on the water", ((TextView) post.findViewById(R.id.txt_my_dynamic_content)).getText().toString());

        tabList(space, 0).getLayoutManager().findViewByPosition(0).performClick();
        final DetailActivity detail = AppRun.next(space);
        final RecyclerView people = detail.findViewById(R.id.recyclerView_Detail);
        assertTrue(AppRun.until(5000, () -> people.getAdapter().getItemCount() >= 1));
        row(detail, R.id.recyclerView_Detail, 0).performClick();
        c.pause().resume();
        assertTrue(AppRun.until(5000, () -> tabList(space, 0).getAdapter().getItemCount() == 1
                && tabList(space, 1).getAdapter().getItemCount() == 1));
    }

    static org.robolectric.android.controller.ActivityController<GroupOwnerActivity> pageC(String groupId) {
        Intent intent = new Intent().putExtra("group", new String[]{groupId, "group"});
        intent.setClassName(RuntimeEnvironment.getApplication(), GroupOwnerActivity.class.getName());
        final org.robolectric.android.controller.ActivityController<GroupOwnerActivity> c =
                Robolectric.buildActivity(GroupOwnerActivity.class, intent).setup();
        AppRun.until(5000, () -> text(c.get(), R.id.txt_group_data_name).length() > 0);
        return c;
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Job 6: my nickname, complain, remove a member, invite a friend in, transfer ownership. */
    @Test
    public void membersAndOwnership() {
        String lou = AppRun.signUp("13980000071", "secret1", "Lou");
        String kim = AppRun.signUp("13980000072", "secret1", "Kim");
        String jon = AppRun.signUp("13980000073", "secret1", "Jon");
        String ivy = AppRun.signUp("13980000074", "secret1", "Ivy");
        final String gid = group(ivy, "Cooks");
        AppRun.post("groupjoin", "xyopenid", jon, "groupId", gid);
        AppRun.post("groupjoin", "xyopenid", kim, "groupId", gid);
        AppRun.post("addfriend", "Xyopenid", ivy, "Fxyopenid", lou, "Reason", "hi");
        AppRun.post("friendisagree", "Xyopenid", lou, "Fxyopenid", ivy, "mark", "2");

        login(jon);
        final org.robolectric.android.controller.ActivityController<GroupOwnerActivity> c = pageC(gid);
        AppRun.click(c.get(), R.id.relative_my_group_name);
        final GroupNickNameActivity nick = AppRun.next(c.get());
        AppRun.type(nick, R.id.edit_group_nick_name, "Jonny");
        AppRun.click(nick, R.id.txt_group_nick_name);
        assertTrue(AppRun.until(5000, nick::isFinishing));
        c.pause().resume();
        assertTrue(AppRun.until(5000, () -> text(c.get(), R.id.txt_group_data_my_nic).equals("Jonny")));
        AppRun.click(c.get(), R.id.relative_group_manager);
        Intent complain = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals(gid, complain.getStringExtra("group"));

        login(ivy);
        GroupOwnerActivity owner = page(gid);
        AppRun.click(owner, R.id.relative_remove_member);
        final GroupRemoveActivity remove = AppRun.next(owner);
        final RecyclerView out = remove.findViewById(R.id.recyclerView_Room_Kick);
        assertTrue(AppRun.until(5000, () -> out.getAdapter().getItemCount() == 2));
        View kimRow = row(remove, R.id.recyclerView_Room_Kick, 1);
        assertEquals("Kim", ((TextView) kimRow.findViewById(R.id.txt_group_kick)).getText().toString());
        kimRow.performClick();
        AppRun.click(remove, R.id.txt_kick_out);
        assertTrue(AppRun.until(5000, () -> "已移除1位成员".equals(toast()) && out.getAdapter().getItemCount() == 1));

        final RecyclerView grid = owner.findViewById(R.id.recyclerView_Group_Owner);
        assertTrue(AppRun.until(5000, () -> grid.getAdapter().getItemCount() == 4));
        row(owner, R.id.recyclerView_Group_Owner, 3).performClick();
        final GroupIndicateActivity invite = AppRun.next(owner);
        final RecyclerView friends = invite.findViewById(R.id.recyclerView_Group_Invite);
        assertTrue(AppRun.until(5000, () -> friends.getAdapter().getItemCount() == 1));
        row(invite, R.id.recyclerView_Group_Invite, 0).performClick();
        AppRun.click(invite, R.id.txt_invite_group_invite);
        assertTrue(AppRun.until(5000, invite::isFinishing));
        assertEquals("邀请已发送", toast());
        AppRun.post("invitetogroupisagree", "myxyopenid", lou, "yqxyopenid", ivy, "groupId", gid, "mark", "2");

        AppRun.click(owner, R.id.relative_group_manager);
        final GroupManagerActivity manager = AppRun.next(owner);
        final RecyclerView members = manager.findViewById(R.id.recyclerView_Room_Kick);
        assertTrue(AppRun.until(5000, () -> members.getAdapter().getItemCount() == 2));
        row(manager, R.id.recyclerView_Room_Kick, 0).performClick();
        row(manager, R.id.recyclerView_Room_Kick, 1).performClick();
        assertEquals("只可选择一名群员", toast());
        AppRun.click(manager, R.id.txt_kick_out);
        assertTrue(AppRun.until(5000, manager::isFinishing));
        assertEquals("群主已转让", toast());
        JSONObject d = AppRun.post("groupdetail", "xyopenid", kim, "groupId", gid).optJSONObject("data");
        assertEquals(jon, d.optString("master"));
        assertEquals(4, d.optInt("mygroupstatus"));
        assertEquals(3, d.optInt("membercount"));
    }

    static void choose(Activity a, int spinner, int item) {
        org.angmarch.views.NiceSpinner sp = a.findViewById(spinner);
        sp.performClick();
        sp.getPopupWindow().performItemClick(item);
        AppRun.settle(50);
    }

    /** Job 7: the owner publishes a group activity from the group page (head count required); it shows in the group space. */
    @Test
    public void publishGroupActivity() {
        String max = AppRun.signUp("13980000081", "secret1", "Max");
        String gid = group(max, "Skaters");
        GroupOwnerActivity owner = page(gid);
        AppRun.click(owner, R.id.txt_group_release);
        final GroupReleaseActivity form = AppRun.next(owner);
        assertEquals(gid, form.getIntent().getStringExtra("group"));
        AppRun.click(form, R.id.imgRelease8);
        AppRun.type(form, R.id.edit_release_theme, "Ice night");
        AppRun.click(form, R.id.txt_release_time);
        com.codbking.widget.DatePickDialog time = (com.codbking.widget.DatePickDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        time.getDatePicker().updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        clickText(time.getWindow().getDecorView(), "确定");
        choose(form, R.id.release_spinner1, 2);
        place(form, "Ice Rink");
        choose(form, R.id.release_spinner3, 2);
        AppRun.click(form, R.id.txt_release_act_people);
        row(form, R.id.recyclerView_Number_People, 0).performClick();
        assertEquals("4-6人聚 2男2女", text(form, R.id.release_spinner4));
        row(form, R.id.recyclerView_People_Type, 1).findViewById(R.id.txt_release_people).performClick();
        choose(form, R.id.release_spinner_money, 2);
        choose(form, R.id.release_spinner_public, 1);
        AppRun.click(form, R.id.checkbox_service_agree);
        AppRun.click(form, R.id.txt_release_next);
        assertEquals("请选择活动人数", toast());
        AppRun.click(form, R.id.txt_release_act_people);
        row(form, R.id.recyclerView_Number_People, 1).performClick();
        AppRun.click(form, R.id.txt_release_next);
        assertTrue(AppRun.until(5000, form::isFinishing));
        assertEquals("发布成功", toast());

        AppRun.click(owner, R.id.txt_group_space);
        final GroupSpaceActivity space = AppRun.next(owner);
        assertTrue(AppRun.until(5000, () -> tabList(space, 0).getAdapter().getItemCount() == 1));
        JSONObject act = AppRun.post("grouphuodonglist", "groupId", gid).optJSONArray("data").optJSONObject(0);
        assertEquals("Ice night", act.optString("HdZhuti"));
        assertEquals("郊游", act.optString("HdStyle"));
        assertEquals(10, act.optInt("ZONGPEOPLE"));
    }

    static void clickText(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), label);
            }
        }
    }

    /** Job 7 (GroupSelectActivity, no opener in the app): only groups I own are offered; the pick goes to the form. */
    @Test
    public void selectGroupToPublish() {
        String ned = AppRun.signUp("13980000091", "secret1", "Ned");
        String other = group(ned, "Divers");
        String oli = AppRun.signUp("13980000092", "secret1", "Oli");
        AppRun.post("groupjoin", "xyopenid", oli, "groupId", other);
        String mine = group(oli, "Surfers");
        final GroupSelectActivity select = AppRun.open(GroupSelectActivity.class, new Intent());
        final RecyclerView list = select.findViewById(R.id.recyclerView_Group_Invite);
        assertTrue(AppRun.until(5000, () -> list.getAdapter().getItemCount() == 1));
        AppRun.click(select, R.id.txt_group_release);
        assertEquals("请选择群", toast());
        assertEquals("Surfers", name(row(select, R.id.recyclerView_Group_Invite, 0)));
        row(select, R.id.recyclerView_Group_Invite, 0).performClick();
        AppRun.click(select, R.id.txt_group_release);
        GroupReleaseActivity form = AppRun.next(select);
        assertEquals(mine, form.getIntent().getStringExtra("group"));
        assertTrue(select.isFinishing());
    }

    /** Job 8: the organiser opens the room's members from its chat header, dials one, removes another. */
    @Test
    public void activityRoom() {
        String rae = AppRun.signUp("13980000101", "secret1", "Rae");
        String quin = AppRun.signUp("13980000102", "secret1", "Quin");
        String pat = AppRun.signUp("13980000103", "secret1", "Pat");
        String hid = publish(pat, "Kayak");
        AppRun.post("baominghuodong", "Xyopenid", quin, "Hid", hid);
        AppRun.post("baominghuodong", "Xyopenid", rae, "Hid", hid);
        String room = String.valueOf(800000 + Integer.parseInt(hid));

        GroupAllActivity all = AppRun.open(GroupAllActivity.class, new Intent());
        final RecyclerView rooms = all.findViewById(R.id.recyclerView_Group);
        assertTrue(AppRun.until(5000, () -> rooms.getAdapter().getItemCount() == 1));
        row(all, R.id.recyclerView_Group, 0).performClick();
        ConversationActivity chat = (ConversationActivity) nextImplicit(all);
        assertEquals(R.drawable.icon_chat_group, shadowOf(((android.widget.ImageView) chat.findViewById(R.id.img_conversation_head))
                .getDrawable()).getCreatedFromResId());
        AppRun.click(chat, R.id.img_conversation_head);
        final GroupRoomActivity members = AppRun.next(chat);
        assertEquals(room, members.getIntent().getStringArrayExtra("group")[0]);
        final RecyclerView list = members.findViewById(R.id.recyclerView_all_type_item);
        assertTrue(AppRun.until(5000, () -> list.getAdapter().getItemCount() == 3));
        View quinRow = row(members, R.id.recyclerView_all_type_item, 1);
        assertEquals("Quin", ((TextView) quinRow.findViewById(R.id.txt_room_name)).getText().toString());
        assertEquals("未签到", ((TextView) quinRow.findViewById(R.id.txt_room_sign)).getText().toString());
        assertEquals("已支付", ((TextView) quinRow.findViewById(R.id.txt_room_pay)).getText().toString());
        quinRow.findViewById(R.id.txt_room_call).performClick();
        Intent dial = shadowOf(members).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13980000102", dial.getDataString());

        AppRun.click(members, R.id.txt_kick_out);
        final GroupKickActivity kick = AppRun.next(members);
        final RecyclerView out = kick.findViewById(R.id.recyclerView_Room_Kick);
        assertTrue(AppRun.until(5000, () -> out.getAdapter().getItemCount() == 2));
        View raeRow = row(kick, R.id.recyclerView_Room_Kick, 1);
        assertEquals("Rae", ((TextView) raeRow.findViewById(R.id.txt_group_kick)).getText().toString());
        raeRow.performClick();
        AppRun.click(kick, R.id.txt_kick_out);
        assertTrue(AppRun.until(5000, () -> "已移除1位成员".equals(toast()) && out.getAdapter().getItemCount() == 1));
        assertEquals(0, AppRun.post("chatroomlist", "xyopenid", rae).optJSONObject("data").optJSONArray("otherchatroom").length());
    }

    static int status(String endpoint, String... form) {
        return AppRun.post(endpoint, form).optInt("status");
    }

    /** The membership rules the group jobs rest on: owner only, member only, join once, verification. */
    @Test
    public void membershipRules() {
        AppRun.backend();
        String own = AppRun.signUp("13980000111", "secret1", "Own");
        String mem = AppRun.signUp("13980000112", "secret1", "Mem");
        String out = AppRun.signUp("13980000113", "secret1", "Out");
        String gid = group(own, "Rules");
        assertEquals(200, status("groupjoin", "xyopenid", mem, "groupId", gid));
        assertEquals(400, status("groupjoin", "xyopenid", mem, "groupId", gid));

        assertEquals(403, status("groupverify", "xyopenid", mem, "groupId", gid, "mark", "1"));
        assertEquals(403, status("groupnoticecreate", "xyopenid", mem, "groupId", gid, "title", "t", "content", "c"));
        assertEquals(400, status("groupnoticecreate", "xyopenid", own, "groupId", gid, "title", "t", "content", ""));
        assertEquals(403, status("grouptransfer", "fromxyopenid", mem, "groupId", gid, "toxyopenid", own));
        assertEquals(400, status("grouptransfer", "fromxyopenid", own, "groupId", gid, "toxyopenid", out));
        assertEquals(403, status("groupquit", "xyopenid", mem, "groupId", gid, "mark", "2"));
        assertEquals(400, status("groupquit", "xyopenid", own, "groupId", gid, "mark", "1"));
        assertEquals(400, status("removegroupmember", "memberstr", own, "groupId", gid));

        assertEquals(403, status("groupshield", "xyopenid", out, "groupId", gid, "mark", "1"));
        assertEquals(403, status("groupnickedit", "xyopenid", out, "groupId", gid, "nickname", "x"));
        assertEquals(400, status("groupnickedit", "xyopenid", mem, "groupId", gid, "nickname", ""));
        assertEquals(403, status("invitetogroup", "myxyopenid", out, "yqxyopenid", mem, "groupId", gid));
        assertEquals(403, status("invitetogroup", "myxyopenid", mem, "yqxyopenid", out, "groupId", gid));
        assertEquals(403, status("creategrouphuodong", "Xyopenid", out, "groupId", gid, "HdStyle", "1", "HdZhuti", "x",
                "HdTime", "2030-01-01 10:00", "HdAddress", "a", "HdLocation", "116.3,39.9"));

        assertEquals(200, status("groupverify", "xyopenid", own, "groupId", gid, "mark", "1"));
        assertEquals(200, status("groupjoin", "xyopenid", out, "groupId", gid));
        assertEquals(400, status("groupjoin", "xyopenid", out, "groupId", gid));
        assertEquals(4, AppRun.post("groupdetail", "xyopenid", out, "groupId", gid).optJSONObject("data").optInt("mygroupstatus"));
        assertEquals(200, status("groupisagree", "xyopenid", out, "groupId", gid, "mark", "3"));
        assertEquals(404, status("groupisagree", "xyopenid", out, "groupId", gid, "mark", "2"));
        assertEquals(4, AppRun.post("groupdetail", "xyopenid", out, "groupId", gid).optJSONObject("data").optInt("mygroupstatus"));
        assertEquals(200, status("groupjoin", "xyopenid", out, "groupId", gid));
        assertEquals(200, status("groupisagree", "xyopenid", out, "groupId", gid, "mark", "2"));
        assertEquals(1, AppRun.post("groupdetail", "xyopenid", out, "groupId", gid).optJSONObject("data").optInt("mygroupstatus"));
    }
}
