/*
 * Drives the two publish forms (the offline form and the friends form) and the screens they open,
 * then checks through backend posts what was stored. Helpers do one UI step each: pick() chooses a
 * NiceSpinner item, pickTime() sets the date dialog, pickPlace() runs the location picker and
 * hands its result back, and row() lays out a RecyclerView so its rows can be tapped. The MealBean
 * and JumpMain singletons carry a merchant package pick between screens, and MemoryBean holds the
 * user's coordinates. Tests therefore set these singletons before relying on them. publishRules
 * posts straight to the backend to check its validation, and merchantFilters checks the merchant
 * list's filters.
 */
package com.fennora.xiyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.bean.JumpMain;
import com.fennora.xiyou.bean.MealBean;
import com.fennora.xiyou.util.MemoryBean;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Publishing an activity from the publish tab: the offline form, the friends form, a merchant's
 * package as the venue, a place picked on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReleaseTest {

    /** A signed-up user at the seeded merchants' city, on the form the publish tab opens (no extras). */
    private static <T extends Activity> T form(Class<T> cls, String phone) {
        // The nickname ends with the phone's digits from index 7 on; "13950000001" gives
        // "发布者0001".
        AppRun.signUp(phone, "pw123456", "发布者" + phone.substring(7));
        // The coordinates are written before the form opens, so they are in place when it starts;
        // detail() and the feed queries use the same pair.
        MemoryBean.getBean().edit().putString("latitude", "31.85").putString("longitude", "117.25").apply();
        return AppRun.open(cls, new Intent());
    }

    private static void pick(Activity a, int spinnerId, int position) {
        NiceSpinner spinner = a.findViewById(spinnerId);
        // Clicking opens the popup, and the item is then chosen by its position in the popup list.
        // Idling the main looper runs the callbacks that were posted, so the form reacts before
        // the test goes on.
        spinner.performClick();
        spinner.getPopupWindow().performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view at an adapter position, the list laid out first. */
    private static View row(RecyclerView list, int position) {
        // The result is not asserted; if the adapter never reaches position + 1 items, no view
        // holder is found at that position.
        AppRun.until(3000, () -> list.getAdapter().getItemCount() > position);
        // Robolectric does no layout by itself. Measuring 720 px wide (360dp at xhdpi, ×2) and at
        // most 4000 px tall binds the rows, so the holder lookup can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search, in child order, for a TextView whose text equals the given text exactly;
     * returns the first match, or null.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks tomorrow at 20:00 in the form's date dialog. */
    private static void pickTime(Activity a) {
        // Tapping the time field opens the DatePickDialog, which is then the latest dialog.
        AppRun.click(a, R.id.txt_release_time);
        DatePickDialog dialog = (DatePickDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so on Dec 31 this gives Jan 1 of the next
        // year.
        c.add(Calendar.DAY_OF_MONTH, 1);
        dialog.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getTimePicker().setCurrentHour(20);
        dialog.getTimePicker().setCurrentMinute(0);
        // The confirm button is found by its label "确定" in the dialog's view tree.
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    /** The place picker the form opened, once it has located the user (in Beijing, by AppRun's settings). */
    private static SelectLocationActivity located(Activity form) throws Exception {
        // The picker keeps its fix in the private field sLatitude, which is read by reflection;
        // while it is null, the picker has not yet located the user.
        SelectLocationActivity sel = AppRun.next(form);
        java.lang.reflect.Field at = SelectLocationActivity.class.getDeclaredField("sLatitude");
        at.setAccessible(true);
        // clearProperty returns the old values; the start.lat and start.lng properties are removed
        // only while the picker locates, and the finally block puts them back for later tests.
        // Both are restored only when start.lat had a value.
        String lat = System.clearProperty("start.lat");
        String lng = System.clearProperty("start.lng");
        try {
            assertTrue(AppRun.untilLocated(8000, () -> at.get(sel) != null));
        } finally {
            if (lat != null) {
                System.setProperty("start.lat", lat);
                System.setProperty("start.lng", lng);
            }
        }
        return sel;
    }

    /** Searches the keyword in the picker; returns the list of places it then shows. */
    private static RecyclerView search(SelectLocationActivity sel, String keyword) {
        // The dialog from before the search is kept, because a new latest dialog means the result
        // list opened. If none appears within the limit, the method returns null, as pickAPlace
        // expects for a keyword with no hits.
        Dialog before = ShadowDialog.getLatestDialog();
        TextView search = sel.findViewById(R.id.edit_search_location);
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.until(3000, () -> ShadowDialog.getLatestDialog() != before);
        return before == ShadowDialog.getLatestDialog() ? null
                : (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_Poi_Search);
    }

    /** Taps a place in the picker's list and hands the picker's result to the form. */
    private static String[] choose(Activity form, SelectLocationActivity sel, RecyclerView places, int position) {
        // Tapping a row makes the picker finish with a result. Robolectric does not pass it on by
        // itself, so receiveResult delivers the picker's intent, code and data to the form. The
        // array holds the name, latitude, longitude and address at indices 0 to 3, as pickAPlace
        // checks.
        row(places, position).performClick();
        assertTrue(sel.isFinishing());
        Intent result = shadowOf(sel).getResultIntent();
        shadowOf(form).receiveResult(sel.getIntent(), shadowOf(sel).getResultCode(), result);
        return result.getStringArrayExtra("location");
    }

    private static String[] pickPlace(Activity form, String keyword) throws Exception {
        SelectLocationActivity sel = located(form);
        return choose(form, sel, search(sel, keyword), 0);
    }

    private static JSONObject detail(String hid) throws Exception {
        // The detail is fetched with an empty Xyopenid, so no viewing user is involved.
        return AppRun.post("huodongdetail", "Xyopenid", "", "Latitude", "31.85", "Longitude", "117.25", "Hdid", hid)
                .getJSONObject("data");
    }

    @Test
    public void publishTabOpensTheForms() {
        AppRun.signUp("13950000000", "pw123456", "发布者0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.click(main, R.id.txt_tab_release);
        AppRun.click(main, R.id.txt_release_under_line);
        // Only the started intents are checked; each next form's launch is read from the shadow.
        assertEquals(ReleaseOneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppRun.click(main, R.id.txt_release_dear_friend);
        Intent dear = shadowOf(main).getNextStartedActivity();
        assertEquals(DearReleaseActivity.class.getName(), dear.getComponent().getClassName());
        // The friends form is launched with an empty "group" extra, the same value
        // publishToFriends passes.
        assertEquals("", dear.getStringExtra("group"));
    }

    @Test
    public void publishOffline() throws Exception {
        ReleaseOneActivity form = form(ReleaseOneActivity.class, "13950000001");
        AppRun.click(form, R.id.imgRelease7);            // 运动
        AppRun.type(form, R.id.edit_release_theme, "周末羽毛球");
        AppRun.click(form, R.id.txt_release_next);
        // Tapping next before a time is picked stops the form with this toast.
        assertEquals("请选择活动时间", ShadowToast.getTextOfLatestToast());
        pickTime(form);
        MealBean.getInstance().setContent("剧本推理馆");    // what an earlier group form's pick left
        JumpMain.getInstance().setMain(0);
        pick(form, R.id.release_spinner1, 1);              // 官方推荐, then backed out of
        // Backing out of the package picker gives a cancelled result. The spinner must still show
        // "请选择" even though MealBean holds a name, and MealBean is then reset so later steps see
        // no package.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("请选择", ((TextView) form.findViewById(R.id.release_spinner1)).getText().toString());
        MealBean.getInstance().setContent("请选择");
        pick(form, R.id.release_spinner1, 2);              // 自选场地
        String[] place = pickPlace(form, "羽毛球");
        // After the place is picked, the spinner shows the place name (index 0 of the picker's
        // result).
        assertEquals(place[0], ((TextView) form.findViewById(R.id.release_spinner1)).getText().toString());
        pick(form, R.id.release_spinner3, 1);
        AppRun.click(form, R.id.txt_release_act_people);
        row((RecyclerView) form.findViewById(R.id.recyclerView_Number_People), 0).performClick();
        pick(form, R.id.release_spinner_money, 1);
        AppRun.click(form, R.id.relative_much_set);
        AppRun.click(form, R.id.txt_release_act_standard);
        RecyclerView standards = form.findViewById(R.id.recyclerView_Standard);
        // Ticking row 0, then row 1, then unticking row 0 leaves only the second standard. The
        // text shown for it is what HdStandard must hold.
        row(standards, 0).findViewById(R.id.linear_check).performClick();
        row(standards, 1).findViewById(R.id.linear_check).performClick();
        row(standards, 0).findViewById(R.id.linear_check).performClick();   // unticked again
        String shownStandard = ((TextView) form.findViewById(R.id.release_spinner6)).getText().toString();
        AppRun.click(form, R.id.txt_release_act_ruler);
        AppRun.click(form, R.id.checkbox_no_late);
        AppRun.type(form, R.id.txt_release_remark, "自带球拍");
        AppRun.click(form, R.id.txt_release_next);
        // Without the agreement checkbox ticked, next stops with this toast; the box is ticked and
        // next is tapped again.
        assertEquals("请同意芊游服务协议", ShadowToast.getTextOfLatestToast());
        AppRun.click(form, R.id.checkbox_service_agree);
        AppRun.click(form, R.id.txt_release_next);

        AppRun.until(5000, () -> shadowOf(form).peekNextStartedActivity() != null);
        // On success the offline form opens the success screen, whose "success" extra carries the
        // new activity's id.
        ReleaseSuccessActivity done = AppRun.next(form);
        String hid = done.getIntent().getStringExtra("success");
        AppRun.click(done, R.id.txt_forward);
        // Forward starts a chooser; EXTRA_INTENT holds the share intent inside it, and its text
        // must contain the link with this id.
        Intent share = shadowOf(done).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("huodongshare?hid=" + hid + " 这里"));

        JSONObject d = detail(hid);
        assertEquals("周末羽毛球", d.getString("HdZhuti"));
        // The stored address is the picker's address (index 3), not the place name shown in the
        // spinner.
        assertEquals(place[3], d.getString("HdAddress"));
        assertEquals(shownStandard, d.getString("HdStandard"));
        assertEquals("不要迟到", d.getString("HdJielv"));
        JSONArray feed = AppRun.post("huodonglist", "Latitude", "31.85", "Longitude", "117.25", "Mark", "0",
                "Search", "周末羽毛球", "Pageindex", "1").getJSONArray("data");
        // Searching the public feed (Mark "0") by the theme finds exactly this one activity.
        assertEquals(1, feed.length());
    }

    @Test
    public void publishToFriends() throws Exception {
        AppRun.signUp("13950000002", "pw123456", "发布者2");
        DearReleaseActivity form = AppRun.open(DearReleaseActivity.class, new Intent().putExtra("group", ""));
        AppRun.click(form, R.id.imgRelease5);            // 唱K
        AppRun.type(form, R.id.edit_release_theme, "好友K歌夜");
        pickTime(form);
        // backing out of the package picker leaves no venue, whatever an earlier group form's pick
        // left in MealBean (that form's close set JumpMain back to 0)
        MealBean.getInstance().setContent("剧本推理馆");
        JumpMain.getInstance().setMain(0);
        pick(form, R.id.release_spinner1, 1);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("请选择", ((TextView) form.findViewById(R.id.release_spinner1)).getText().toString());
        MealBean.getInstance().setContent("请选择");
        pick(form, R.id.release_spinner1, 2);
        String[] place = pickPlace(form, "KTV");
        // a picture from the gallery keeps the venue shown and goes up with the activity
        AppRun.click(form, R.id.release_spinner_img);
        // A gallery picture is chosen; the venue label must stay the picked place.
        GroupJobsTest.pick(form);
        assertEquals(place[0], ((TextView) form.findViewById(R.id.release_spinner1)).getText().toString());
        pick(form, R.id.release_spinner3, 2);
        AppRun.click(form, R.id.txt_release_act_people);
        row((RecyclerView) form.findViewById(R.id.recyclerView_Number_People), 1).performClick();
        pick(form, R.id.release_spinner_money, 1);
        AppRun.click(form, R.id.txt_release_next);
        // This form also needs a publicity choice before it will publish.
        assertEquals("请选择公开性", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.release_spinner_public, 1);      // 公开
        AppRun.click(form, R.id.txt_service_agree);
        // The agreement link opens ServiceAgreeActivity with the title "服务协议"; the form is still
        // used afterwards.
        ServiceAgreeActivity agree = AppRun.next(form);
        assertEquals("服务协议", ((TextView) agree.findViewById(R.id.public_txt_center)).getText().toString());
        AppRun.click(form, R.id.checkbox_service_agree);
        AppRun.click(form, R.id.txt_release_next);
        // The friends form, unlike the offline one, finishes itself with a "发布成功" toast instead of
        // opening a success screen.
        assertTrue(AppRun.until(5000, form::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The feed is queried at the picked place's coordinates with Mark "7", and exactly one hit
        // is expected.
        JSONArray feed = AppRun.post("huodonglist", "Latitude", place[1], "Longitude", place[2], "Mark", "7",
                "Search", "好友K歌夜", "Pageindex", "1").getJSONArray("data");
        assertEquals(1, feed.length());
        JSONObject d = detail(String.valueOf(feed.getJSONObject(0).get("id")));
        assertEquals(place[3], d.getString("HdAddress"));
        // The empty "group" extra leaves the activity with an empty GroupId.
        assertEquals("", d.getString("GroupId"));
        // The stored picture must not be the type7.png image, which shows the gallery picture was
        // uploaded.
        assertTrue(!feed.getJSONObject(0).getString("HdPicStr").endsWith("type7.png"));
    }

    @Test
    public void venueFromMerchantPackage() throws Exception {
        ReleaseOneActivity form = form(ReleaseOneActivity.class, "13950000003");
        AppRun.click(form, R.id.imgRelease1);            // 桌游, type "4"
        pick(form, R.id.release_spinner1, 1);            // 官方推荐
        HappyWroldSingleActivity single = AppRun.next(form);
        Intent opened = single.getIntent();
        // The merchant list is opened with the board-game type "4".
        assertEquals("4", opened.getStringExtra("type"));
        RecyclerView merchants = single.findViewById(R.id.recyclerView_Happy_World);
        // Two merchants of this type are listed; searching "推理" must narrow them to one.
        assertTrue(AppRun.until(5000, () -> merchants.getAdapter().getItemCount() == 2));
        EditText search = single.findViewById(R.id.edit_search);
        search.setText("推理");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.until(5000, () -> merchants.getAdapter().getItemCount() == 1));
        row(merchants, 0).performClick();

        SetMealActivity meal = AppRun.next(single);
        RecyclerView packages = meal.findViewById(R.id.recyclerView_Set_Meal);
        assertTrue(AppRun.until(5000, () -> packages.getAdapter().getItemCount() == 1));
        assertEquals("剧本推理馆", ((TextView) meal.findViewById(R.id.txt_meal_name)).getText().toString());
        // The shown phone number starts with a space.
        assertEquals(" 13800000002", ((TextView) meal.findViewById(R.id.txt_meal_phone)).getText().toString());
        row(packages, 0).findViewById(R.id.img_add_release).performClick();
        // Adding the package finishes both the package screen and the merchant list.
        assertTrue(meal.isFinishing());
        assertTrue(single.isFinishing());
        // The form gets RESULT_CANCELED, yet it shows the merchant name and the price 88. The pick
        // therefore reaches the form through shared state, not through the result intent.
        shadowOf(form).receiveResult(opened, Activity.RESULT_CANCELED, null);

        assertEquals("剧本推理馆", ((TextView) form.findViewById(R.id.release_spinner1)).getText().toString());
        assertEquals("88", ((TextView) form.findViewById(R.id.txt_release_money)).getText().toString());
        AppRun.click(form, R.id.imgRelease7);
        // Once a package is chosen, tapping another type only shows this toast.
        assertEquals("不可变更类型", ShadowToast.getTextOfLatestToast());
        AppRun.type(form, R.id.edit_release_theme, "推理之夜");
        pickTime(form);
        pick(form, R.id.release_spinner3, 1);
        AppRun.click(form, R.id.txt_release_act_people);
        row((RecyclerView) form.findViewById(R.id.recyclerView_Number_People), 0).performClick();
        AppRun.click(form, R.id.checkbox_service_agree);
        AppRun.click(form, R.id.txt_release_next);
        assertTrue(AppRun.until(5000, () -> shadowOf(form).peekNextStartedActivity() != null));
        JSONObject d = detail(shadowOf(form).getNextStartedActivity().getStringExtra("success"));
        assertEquals("剧本推理馆", d.getString("MerchantName"));
        assertEquals("88", d.getString("HdPreMoney"));
        // The backend stores the type's name "桌游", not the code "4".
        assertEquals("桌游", d.getString("HdStyle"));
    }

    @Test
    public void pickAPlace() throws Exception {
        ReleaseOneActivity form = form(ReleaseOneActivity.class, "13950000004");
        pick(form, R.id.release_spinner1, 2);            // 自选场地
        SelectLocationActivity sel = located(form);
        assertNull(search(sel, "无此地点"));
        assertEquals("附近无搜索结果", ShadowToast.getTextOfLatestToast());
        RecyclerView places = search(sel, "咖啡");        // the Shanghai one is out of the 100 km bound
        assertEquals(1, places.getAdapter().getItemCount());
        String[] place = choose(form, sel, places, 0);
        assertEquals("鼓楼西咖啡小馆", place[0]);
        assertEquals(39.9418, Double.parseDouble(place[1]), 1e-6);
        assertEquals(116.3897, Double.parseDouble(place[2]), 1e-6);
        assertEquals("西城区鼓楼西大街62号", place[3]);
        assertEquals("鼓楼西咖啡小馆", ((TextView) form.findViewById(R.id.release_spinner1)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.release_spinner_money).getVisibility());
    }

    /** Posts an activity as the forms do, with one field changed; returns the backend's answer. */
    private static JSONObject publish(String endpoint, String openid, String... change) {
        // Key/value pairs laid flat, in the shape the forms post. Each pair in change overwrites
        // the value of a matching key, so ("groupId", gid) replaces the "" at index 3. Keys that
        // do not match are ignored, and if a key is repeated, its last value wins.
        String[] f = {"Xyopenid", openid, "groupId", "", "HdStyle", "1", "HdZhuti", "规则测试", "HdTime", "2030-01-01 20:00",
                "HdPlace", "1", "HdAddress", "蜀山区长江西路1号", "HdLocation", "117.25,31.85", "HdTaocan", "",
                "HdXiaofei", "2", "HdPeople", "8-10人聚 4男4女", "HdPreMoney", "0元", "HdShow", "公开", "Placepics", ""};
        for (int i = 0; i < change.length; i += 2) {
            for (int j = 0; j < f.length; j += 2) {
                if (f[j].equals(change[i])) {
                    f[j + 1] = change[i + 1];
                }
            }
        }
        return AppRun.post(endpoint, f);
    }

    @Test
    public void publishRules() throws Exception {
        String outsider = AppRun.signUp("13950000006", "pw123456", "路人6");
        String owner = AppRun.signUp("13950000005", "pw123456", "群主5");
        AppRun.post("groupcreate", "Xyopenid", owner, "groupName", "五区桌游群", "groupStyle", "4",
                "groupAddress", "蜀山区", "Latitude", "31.85", "Longitude", "117.25", "groupAvater", "");
        // The owner's group list is read at index 0, which is the group just created.
        String gid = AppRun.post("mygrouplist", "xyopenid", owner).getJSONArray("data").getJSONObject(0).getString("groupId");

        JSONObject refused = publish("creategrouphuodong", outsider, "groupId", gid);
        // A user who is not in the group is refused with status 403.
        assertEquals(403, refused.getInt("status"));
        assertEquals("你不是该群成员", refused.getString("msg"));
        // An empty theme gives status 400, an unknown package id gives "套餐不存在", and an empty
        // openid gives status 401.
        assertEquals(400, publish("createofflinehuodong", owner, "HdZhuti", "").getInt("status"));
        assertEquals("套餐不存在", publish("createofflinehuodong", owner, "HdTaocan", "999").getString("msg"));
        assertEquals(401, publish("createofflinehuodong", "").getInt("status"));

        // A "不公开" group activity must be missing from the public feed but listed among the group's
        // activities.
        String hid = publish("creategrouphuodong", owner, "groupId", gid, "HdZhuti", "群内不公开局", "HdShow", "不公开")
                .getJSONObject("data").getString("hid");
        assertEquals(0, AppRun.post("huodonglist", "Latitude", "31.85", "Longitude", "117.25", "Mark", "0",
                "Search", "群内不公开局", "Pageindex", "1").getJSONArray("data").length());
        assertEquals(1, AppRun.post("grouphuodonglist", "groupId", gid, "Latitude", "31.85", "Longitude", "117.25")
                .getJSONArray("data").length());
        JSONObject d = detail(hid);
        assertEquals(gid, d.getString("GroupId"));
        // HdXiaofei is posted as the code "2" and comes back as its label.
        assertEquals("男女AA(公平公正哦)", d.getString("HdXiaofei"));
    }

    @Test
    public void merchantFilters() {
        // Nobody signs up here; only the backend is needed before the merchant list opens.
        AppRun.backend();
        MemoryBean.getBean().edit().putString("latitude", "31.85").putString("longitude", "117.25").apply();
        HappyWroldSingleActivity single = AppRun.open(HappyWroldSingleActivity.class, new Intent().putExtra("type", "4"));
        RecyclerView merchants = single.findViewById(R.id.recyclerView_Happy_World);
        assertTrue(AppRun.until(5000, () -> merchants.getAdapter().getItemCount() == 2));
        AppRun.click(single, R.id.txt_happy_near);       // within 5 km
        assertTrue(AppRun.until(5000, () -> merchants.getAdapter().getItemCount() == 1));
        assertEquals("骰子桌游吧", ((TextView) row(merchants, 0).findViewById(R.id.txt_make_name)).getText().toString());
        pick(single, R.id.public_spinner_left, 2);        // 包河区; nearby is reset
        // The count is 1 both before and after the district change, so the row's name is also
        // checked to show the list really changed.
        assertTrue(AppRun.until(5000, () -> merchants.getAdapter().getItemCount() == 1
                && "剧本推理馆".equals(((TextView) row(merchants, 0).findViewById(R.id.txt_make_name)).getText().toString())));
    }
}
