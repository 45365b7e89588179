/*
 * Tests for the explore tab's jobs. They cover browsing merchants, searching featured users,
 * adding a friend, inviting a user, finding and joining groups, merging group-buys and filtering
 * merchants by district. Each test starts the backend, seeds users and data with AppRun.post,
 * opens the main screen on the explore tab through explore(), and taps through the app's screens.
 * The results are checked both in the views and in the backend's lists. The helpers wait for
 * recycler rows, scroll them into view and find fragments by class. The saved start position comes
 * from the system properties start.lat and start.lng. merchantsNearAndByDistrict sets these and
 * clears them in a finally block, so every other test gets the default position.
 */
package com.fennora.xiyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.fragment_happy.DeskFragment;
import com.fennora.xiyou.fragment_make.GroupWholeFragment;
import com.fennora.xiyou.util.MemoryBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The explore tab's jobs, each from the main screen's explore tab through the app's own screens
 * against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobsTest {

    /**
     * The main screen on its explore tab, with the place saved as the home tab saves its fix (the
     * GPS fix AppRun feeds) and the network announced as the system does.
     */
    private static MainActivity explore() {
        // The position is saved before MainActivity is created, so the screens find it at start.
        // It falls back to 39.9087, 116.3975 when start.lat and start.lng are unset.
        MemoryBean.getBean().edit().putString("latitude", System.getProperty("start.lat", "39.9087"))
                .putString("longitude", System.getProperty("start.lng", "116.3975")).apply();
        MainActivity main = AppRun.open(MainActivity.class, new Intent());
        // Sent after the activity opens, so any connectivity receiver the screen has registered
        // sees the broadcast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.click(main, R.id.txt_tab_explore);
        return main;
    }

    /** The recycler view `id` once it shows at least `n` rows. */
    private static RecyclerView rows(View root, int id, int n) {
        RecyclerView rv = root.findViewById(id);
        // Polls for up to 5000 ms until the adapter reports at least n items and at least one
        // child is laid out. The result of until is ignored, so the assertion below reports a
        // timeout.
        AppRun.until(5000, () -> rv.getAdapter().getItemCount() >= n && rv.getChildCount() > 0);
        // On failure, the message names the list's resource entry, for example "rows in
        // recyclerView_Human_Area".
        assertTrue("rows in " + root.getResources().getResourceEntryName(id), rv.getAdapter().getItemCount() >= n);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out. The
        // list is then scrolled there, and the main looper is idled 100 ms to lay it out.
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            // rows of other tests' data may push it off screen
            rv.scrollToPosition(position);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // If the position is still not laid out, for example a negative position, this dereference
        // throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The featured users' screen, opened from the explore tab and searched for `name`. */
    private static HumanAreaActivity featured(MainActivity main, String name) {
        AppRun.click(main, R.id.relative_explore_special);
        HumanAreaActivity area = AppRun.next(main);
        AppRun.type(area, R.id.searchView_Human_Area, name);
        ((TextView) area.findViewById(R.id.searchView_Human_Area)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return area;
    }

    /** Taps the tab titled `title`. */
    private static void tab(View strip, String title) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the title, ignoring case. The
        // first match is tapped, and get(0) throws when nothing matches.
        strip.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The 300 ms settle lets the pager switch pages and the new page start loading.
        AppRun.settle(300);
    }

    private static <T extends Fragment> T page(FragmentActivity a, Class<T> cls) {
        // Returns the first attached fragment of the class; if there is none, the AssertionError
        // names it.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** An activity of `type` two days ahead, organised by `openid` near the start's fix. */
    private static String publish(String openid, String type, String theme) {
        // The time is 48 hours from now. The 48L keeps the millisecond product in long arithmetic.
        // Locale.US keeps the formatted digits ASCII for the backend.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                .format(new Date(System.currentTimeMillis() + 48L * 3600 * 1000));
        return AppRun.post("createofflinehuodong", "Xyopenid", openid, "HdStyle", type, "HdZhuti", theme,
                "HdTime", time, "HdAddress", "东城区王府井大街1号", "HdLocation", "116.40,39.91", "HdPeople", "4-6人")
                .optJSONObject("data").optString("hid");
    }

    @Test
    public void browseMerchantsByCategory() {
        AppRun.backend();
        AppRun.signUp("13970000001", "secret1", "逛商户");
        MainActivity main = explore();
        AppRun.click(main, R.id.relative_explore_world);
        HappyWorldDemoActivity demo = AppRun.next(main);
        assertNotNull(demo);
        // the "桌游" tab lists the two desk-game merchants only
        tab(demo.findViewById(R.id.magic_happy_world), "桌游");
        RecyclerView desk = rows(page(demo, DeskFragment.class).getView(), R.id.recyclerView_Happy_World, 1);
        assertEquals(2, desk.getAdapter().getItemCount());
        assertEquals("骰子桌游吧", text(row(desk, 0), R.id.txt_make_name));
        row(desk, 0).performClick();
        SetMealActivity meal = AppRun.next(demo);
        // Tapping the first merchant opens SetMealActivity, which shows the same name and two set
        // meals.
        RecyclerView packs = rows(meal.getWindow().getDecorView(), R.id.recyclerView_Set_Meal, 1);
        assertEquals("骰子桌游吧", ((TextView) meal.findViewById(R.id.txt_meal_name)).getText().toString());
        assertEquals(2, packs.getAdapter().getItemCount());
        AppRun.click(meal, R.id.txt_meal_tele);
        // The phone tap starts an intent whose data is the merchant's tel: URI; it is only
        // inspected here.
        Intent dial = org.robolectric.Shadows.shadowOf(meal).getNextStartedActivity();
        assertEquals("tel:0551-6000001", dial.getDataString());
    }

    @Test
    public void featuredUserProfile() {
        AppRun.backend();
        String expert = AppRun.signUp("13970000011", "secret1", "桌游达人");
        // The expert is posted as identified and given a hobby, tags and a one-picture album, so
        // the featured search finds the expert with an album row.
        AppRun.post("hoteridentificate", "xyopenid", expert, "idcardbefore", "a", "idcardback", "b");
        AppRun.post("updateinfo", "Xyopenid", expert, "Nickname", "桌游达人", "Hobby", "狼人杀",
                "Interestings", "桌游,冒险", "Tags", "靠谱", "Album", "/files/merchant1_0.png");
        String hid = publish(expert, "4", "周末狼人杀");
        // This second sign-up is the viewer, so the profile is a stranger's and its right-hand
        // action reads 添加游友.
        AppRun.signUp("13970000012", "secret1", "看达人");
        MainActivity main = explore();
        HumanAreaActivity area = featured(main, "桌游达人");
        RecyclerView experts = rows(area.getWindow().getDecorView(), R.id.recyclerView_Human_Area, 1);
        assertEquals("桌游达人", text(row(experts, 0), R.id.txt_human_area_name));
        row(experts, 0).performClick();
        DetailsStrangeActivity profile = AppRun.next(area);
        RecyclerView acts = rows(profile.getWindow().getDecorView(), R.id.recyclerView_Look, 1);
        assertEquals("桌游达人", ((TextView) profile.findViewById(R.id.txt_mine_name)).getText().toString());
        assertEquals("添加游友", ((TextView) profile.findViewById(R.id.public_txt_right)).getText().toString());
        RecyclerView album = rows(profile.getWindow().getDecorView(), R.id.recyclerView_Album, 1);
        // The album row's intent goes to LookImageActivity, with an "img" extra ending in the
        // posted album path.
        row(album, 0).performClick();
        Intent picture = org.robolectric.Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals(LookImageActivity.class.getName(), picture.getComponent().getClassName());
        assertTrue(picture.getStringExtra("img").endsWith("/files/merchant1_0.png"));
        row(acts, 0).performClick();
        Intent detail = org.robolectric.Shadows.shadowOf(profile).getNextStartedActivity();
        // The activity row's "detail" extra carries the hid at index 2 and the organiser's openid
        // at index 3.
        assertEquals(hid, detail.getStringArrayExtra("detail")[2]);
        assertEquals(expert, detail.getStringArrayExtra("detail")[3]);
    }

    @Test
    public void addFriendFromProfile() {
        AppRun.backend();
        String other = AppRun.signUp("13970000021", "secret1", "加我好友");
        AppRun.post("hoteridentificate", "xyopenid", other, "idcardbefore", "a", "idcardback", "b");
        String me = AppRun.signUp("13970000022", "secret1", "想加好友");
        MainActivity main = explore();
        HumanAreaActivity area = featured(main, "加我好友");
        RecyclerView experts = rows(area.getWindow().getDecorView(), R.id.recyclerView_Human_Area, 1);
        // The search matches exactly one featured user.
        assertEquals(1, experts.getAdapter().getItemCount());
        row(experts, 0).performClick();
        DetailsStrangeActivity profile = AppRun.next(area);
        // Waits for the profile's name to load before tapping add, so the add screen gets the
        // loaded user.
        AppRun.until(5000, () -> "加我好友".contentEquals(((TextView) profile.findViewById(R.id.txt_mine_name)).getText()));
        AppRun.click(profile, R.id.public_txt_right);
        AddFriendActivity add = AppRun.next(profile);
        AppRun.until(5000, () -> "加我好友".contentEquals(((TextView) add.findViewById(R.id.txt_msg_chat_name)).getText()));
        AppRun.click(add, R.id.txt_send_add_friend);
        // Sending with an empty verification message only shows a toast.
        assertEquals("请填写验证信息", ShadowToast.getTextOfLatestToast());
        AppRun.type(add, R.id.edit_add_friend, "一起玩桌游");
        AppRun.click(add, R.id.txt_send_add_friend);
        assertTrue(AppRun.until(5000, add::isFinishing));
        // The backend then holds one request for the other user: from me, with the typed reason
        // and type 2.
        JSONArray received = AppRun.post("friendsrequestlist", "xyopenid", other).optJSONArray("data");
        assertEquals(1, received.length());
        JSONObject request = received.optJSONObject(0);
        assertEquals(me, request.optJSONObject("userinfo").optString("xyopenid"));
        assertEquals("一起玩桌游", request.optString("reason"));
        assertEquals(2, request.optInt("type"));
    }

    @Test
    public void inviteUserToMyActivity() {
        AppRun.backend();
        String other = AppRun.signUp("13970000031", "secret1", "被邀请人");
        AppRun.post("hoteridentificate", "xyopenid", other, "idcardbefore", "a", "idcardback", "b");
        String me = AppRun.signUp("13970000032", "secret1", "邀请人");
        String hid = publish(me, "6", "火锅局");
        MainActivity main = explore();
        HumanAreaActivity area = featured(main, "被邀请人");
        RecyclerView experts = rows(area.getWindow().getDecorView(), R.id.recyclerView_Human_Area, 1);
        row(experts, 0).performClick();
        DetailsStrangeActivity profile = AppRun.next(area);
        // The invite button opens InviteActivity. It lists the viewer's own activities, here just
        // 火锅局.
        AppRun.click(profile, R.id.txt_look_yao_q);
        InviteActivity invite = AppRun.next(profile);
        RecyclerView mine = rows(invite.getWindow().getDecorView(), R.id.recyclerView_all_type_item, 1);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals("火锅局", text(row(mine, 0), R.id.txt_content_name));
        row(mine, 0).findViewById(R.id.txt_invite_yao).performClick();
        // Any toast marks the invite request as answered before the backend is queried.
        AppRun.until(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        JSONArray notices = AppRun.post("huodongrequestlist", "xyopenid", other).optJSONArray("data");
        assertEquals(1, notices.length());
        assertEquals(me, notices.optJSONObject(0).optJSONObject("userinfo").optString("xyopenid"));
        // The other user's activity notice names me as sender, with the hid published above.
        assertEquals(hid, notices.optJSONObject(0).optJSONObject("huodong").optString("id"));
    }

    @Test
    public void findAndJoinGroup() {
        AppRun.backend();
        String master = AppRun.signUp("13970000051", "secret1", "群主");
        AppRun.post("groupcreate", "Xyopenid", master, "groupName", "王府井桌游群", "groupStyle", "4",
                "groupAddress", "东城区王府井大街8号", "Latitude", "39.91", "Longitude", "116.40", "groupAvater", "");
        String gid = AppRun.post("mygrouplist", "xyopenid", master).optJSONArray("data").optJSONObject(0).optString("groupId");
        String me = AppRun.signUp("13970000052", "secret1", "找群的人");
        MainActivity main = explore();
        AppRun.click(main, R.id.relative_explore_get_friend);
        GroupMakeActivity make = AppRun.next(main);
        View whole = page(make, GroupWholeFragment.class).getView();
        // The search runs on the IME search action, not on typed text alone, so both are applied
        // to the field.
        TextView search = whole.findViewById(R.id.edit_search);
        search.setText("王府井桌游");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView groups = rows(whole, R.id.recyclerView_Happy_World, 1);
        assertEquals(1, groups.getAdapter().getItemCount());
        View row = row(groups, 0);
        assertEquals("王府井桌游群", text(row, R.id.txt_make_name));
        assertEquals("加入", text(row, R.id.img_make_join));
        row.findViewById(R.id.img_make_join).performClick();
        // The join label changes from 加入 to 已申请 once the request returns.
        AppRun.until(5000, () -> "已申请".equals(text(row(groups, 0), R.id.img_make_join)));
        assertEquals("已申请", text(row(groups, 0), R.id.img_make_join));
        // Even with the label 已申请, the group already heads the joiner's own group list.
        JSONArray mine = AppRun.post("mygrouplist", "xyopenid", me).optJSONArray("data");
        assertEquals(gid, mine.optJSONObject(0).optString("groupId"));
        row(groups, 0).performClick();
        // Tapping the group row records an intent for GroupOwnerActivity, with the group id at
        // index 0 of "group".
        Intent owner = org.robolectric.Shadows.shadowOf(make).getNextStartedActivity();
        assertEquals(GroupOwnerActivity.class.getName(), owner.getComponent().getClassName());
        assertEquals(gid, owner.getStringArrayExtra("group")[0]);
    }

    @Test
    public void joiningAGroupNeedsALogin() {
        AppRun.backend();
        String master = AppRun.signUp("13970000053", "secret1", "无登录群主");
        AppRun.post("groupcreate", "Xyopenid", master, "groupName", "游客可见群", "groupStyle", "1",
                "groupAddress", "东城区东单1号", "Latitude", "39.91", "Longitude", "116.41", "groupAvater", "");
        // Blanking openid and token after the organiser signs up leaves the screens with no
        // logged-in user.
        MemoryBean.getBean().edit().putString("openid", "").putString("token", "").apply();
        MainActivity main = explore();
        AppRun.click(main, R.id.relative_explore_get_friend);
        GroupMakeActivity make = AppRun.next(main);
        // The group was created with style "1" and is looked for under the 运动 tab's fragment.
        tab(make.findViewById(R.id.magic_happy_world), "运动");
        View sport = page(make, com.fennora.xiyou.fragment_make.GroupSportFragment.class).getView();
        RecyclerView groups = rows(sport, R.id.recyclerView_Happy_World, 1);
        int at = -1;
        // Scans every row, scrolling as needed. at keeps the last position whose name matches and
        // stays -1 when none does.
        for (int i = 0; i < groups.getAdapter().getItemCount(); i++) {
            if ("游客可见群".equals(text(row(groups, i), R.id.txt_make_name))) {
                at = i;
            }
        }
        row(groups, at).findViewById(R.id.img_make_join).performClick();
        AppRun.settle(300);
        // Without a login, the join only toasts 请先登录, and the label stays 加入.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("加入", text(row(groups, at), R.id.img_make_join));
    }

    @Test
    public void mergeGroupBuy() {
        AppRun.backend();
        String other = AppRun.signUp("13970000061", "secret1", "另一位组织者");
        String theirs = publish(other, "7", "周五K歌夜");
        String me = AppRun.signUp("13970000062", "secret1", "想拼团");
        String mine = publish(me, "7", "周末唱K");
        MainActivity main = explore();
        AppRun.click(main, R.id.relative_explore_spell);
        CollageActivity collage = AppRun.next(main);
        // The group-buy list holds only the viewer's own activity, 周末唱K, not the other
        // organiser's.
        RecyclerView own = rows(collage.getWindow().getDecorView(), R.id.recyclerView_Collage, 1);
        assertEquals(1, own.getAdapter().getItemCount());
        assertEquals("周末唱K", text(row(own, 0), R.id.txt_content_name));
        // Tapping the activity's head image opens CollageCenterActivity, which lists candidate
        // activities to merge with.
        row(own, 0).findViewById(R.id.img_content_head).performClick();
        CollageCenterActivity center = AppRun.next(collage);
        RecyclerView candidates = rows(center.getWindow().getDecorView(), R.id.recyclerView_Collage, 1);
        int at = -1;
        for (int i = 0; i < candidates.getAdapter().getItemCount(); i++) {
            if ("周五K歌夜".equals(text(row(candidates, i), R.id.txt_content_name))) {
                at = i;
            }
        }
        assertTrue(at >= 0);
        // A final copy of the found position, so the lambda below can use it.
        final int pos = at;
        row(candidates, pos).findViewById(R.id.txt_collage_yao).performClick();
        // The invite label becomes 已邀请 once the request returns.
        AppRun.until(5000, () -> "已邀请".equals(text(row(candidates, pos), R.id.txt_collage_yao)));
        assertEquals("已邀请", text(row(candidates, pos), R.id.txt_collage_yao));
        JSONArray received = AppRun.post("pintuanrequestlist", "xyopenid", other).optJSONArray("data");
        assertEquals(1, received.length());
        // The other organiser receives one request of type 2. fdata holds the sender's activity
        // (mine) and ydata holds the target's (theirs).
        assertEquals(2, received.optJSONObject(0).optInt("type"));
        assertEquals(mine, received.optJSONObject(0).optJSONObject("fdata").optJSONObject("huodong").optString("id"));
        assertEquals(theirs, received.optJSONObject(0).optJSONObject("ydata").optJSONObject("huodong").optString("id"));
    }

    @Test
    public void merchantsNearAndByDistrict() {
        AppRun.backend();
        AppRun.signUp("13970000071", "secret1", "合肥用户");
        // Moves the start position before explore() saves it; the finally block restores the
        // default.
        System.setProperty("start.lat", "31.86");
        System.setProperty("start.lng", "117.24");
        try {
            MainActivity main = explore();
            AppRun.click(main, R.id.relative_explore_world);
            HappyWorldDemoActivity demo = AppRun.next(main);
            View all = page(demo, com.fennora.xiyou.fragment_happy.WholeAllFragment.class).getView();
            // Waits until the full list shows at least 12 merchants, and keeps that count for the
            // reset check below.
            int every = rows(all, R.id.recyclerView_Happy_World, 12).getAdapter().getItemCount();
            // The near filter shows fewer than 12 merchants, led by 骰子桌游吧.
            all.findViewById(R.id.txt_happy_near).performClick();
            RecyclerView near = rows(all, R.id.recyclerView_Happy_World, 1);
            assertTrue(near.getAdapter().getItemCount() < 12);
            assertEquals("骰子桌游吧", text(row(near, 0), R.id.txt_make_name));
            org.angmarch.views.NiceSpinner district = all.findViewById(R.id.public_spinner_left);
            district.performClick();
            // Popup item 3 selects 庐阳区, which leaves two merchants.
            district.getPopupWindow().performItemClick(3);
            AppRun.until(5000, () -> near.getAdapter().getItemCount() == 2);
            assertEquals("庐阳区", district.getText().toString());
            assertEquals(2, near.getAdapter().getItemCount());
            // the title entry, 区域选择, lists every district again
            district.performClick();
            // Item 0, the title entry, brings back the full count taken above.
            district.getPopupWindow().performItemClick(0);
            AppRun.until(5000, () -> near.getAdapter().getItemCount() == every);
            assertEquals(every, near.getAdapter().getItemCount());

            // the page's view is built again when the pager brings it back; its districts stay ten
            android.support.v4.view.ViewPager pager = demo.findViewById(R.id.vp_happy_world);
            // Paging to item 4 and back, without animation, makes the pager rebuild the first
            // page's view, as the identity check below shows.
            pager.setCurrentItem(4, false);
            AppRun.settle(300);
            pager.setCurrentItem(0, false);
            AppRun.settle(300);
            org.angmarch.views.NiceSpinner again = page(demo, com.fennora.xiyou.fragment_happy.WholeAllFragment.class)
                    .getView().findViewById(R.id.public_spinner_left);
            assertTrue(again != district);
            again.performClick();
            // The rebuilt spinner's popup lists exactly as many entries as StringUtil.town holds.
            assertEquals(com.fennora.xiyou.util.StringUtil.town.length, again.getPopupWindow().getListView().getCount());
        } finally {
            System.clearProperty("start.lat");
            System.clearProperty("start.lng");
        }
    }

    @Test
    public void groupListRulesAndJoinOnce() {
        AppRun.backend();
        String master = AppRun.signUp("13970000081", "secret1", "规则群主");
        // Two groups with different styles and places, both named with 规则 so the fixed search
        // finds only them.
        AppRun.post("groupcreate", "Xyopenid", master, "groupName", "规则桌游群", "groupStyle", "4",
                "groupAddress", "蜀山区长江西路1号", "Latitude", "31.86", "Longitude", "117.24", "groupAvater", "");
        AppRun.post("groupcreate", "Xyopenid", master, "groupName", "规则美食群", "groupStyle", "6",
                "groupAddress", "包河区徽州大道2号", "Latitude", "31.70", "Longitude", "117.30", "groupAvater", "");
        String me = AppRun.signUp("13970000082", "secret1", "规则成员");
        // Type "4" returns the desk-game group alone, with style label 桌游 and join 0 for a
        // non-member.
        JSONArray desk = groups(me, "4", "0", "");
        assertEquals(1, desk.length());
        assertEquals("桌游", desk.optJSONObject(0).optString("style"));
        assertEquals(0, desk.optJSONObject(0).optInt("join"));
        // Town 包河区 with type "0" returns the food group.
        assertEquals("规则美食群", groups(me, "0", "0", "包河区").optJSONObject(0).optString("groupName"));
        // Near "1" narrows the two groups to one.
        assertEquals(1, groups(me, "0", "1", "").length());
        String gid = desk.optJSONObject(0).optString("groupId");
        // A join with an empty openid gets 401. The first real join gets 200, and a repeat gets
        // 400. Afterwards the list reports join 1.
        assertEquals(401, AppRun.post("groupjoin", "xyopenid", "", "groupId", gid).optInt("status"));
        assertEquals(200, AppRun.post("groupjoin", "xyopenid", me, "groupId", gid).optInt("status"));
        assertEquals(400, AppRun.post("groupjoin", "xyopenid", me, "groupId", gid).optInt("status"));
        assertEquals(1, groups(me, "4", "0", "").optJSONObject(0).optInt("join"));
    }

    /** The group list as the finder asks for it, searched by this test's names, from merchant 1's place. */
    private static JSONArray groups(String openid, String type, String near, String town) {
        // Always asks from 31.86, 117.24 and searches "规则", so the answers depend only on this
        // test's two groups.
        return AppRun.post("grouplist", "Latitude", "31.86", "Longitude", "117.24", "TypeId", type, "Near", near,
                "Search", "规则", "Town", town, "xyopenid", openid).optJSONArray("data");
    }
}
