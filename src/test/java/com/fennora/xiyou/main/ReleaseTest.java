package com.fennora.xiyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.widget.TextView;

import com.codbking.widget.DatePickDialog;
import com.fennora.xiyou.AppRun;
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
import org.robolectric.shadows.ShadowSystemClock;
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
        AppRun.signUp(phone, "pw123456", "发布者" + phone.substring(7));
        MemoryBean.getBean().edit().putString("latitude", "31.85").putString("longitude", "117.25").apply();
        return AppRun.open(cls, new Intent());
    }

    private static void pick(Activity a, int spinnerId, int position) {
        NiceSpinner spinner = a.findViewById(spinnerId);
        spinner.performClick();
        spinner.getPopupWindow().performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view at an adapter position, the list laid out first. */
    private static View row(RecyclerView list, int position) {
        AppRun.until(3000, () -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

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
        AppRun.click(a, R.id.txt_release_time);
        DatePickDialog dialog = (DatePickDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        dialog.getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getTimePicker().setCurrentHour(20);
        dialog.getTimePicker().setCurrentMinute(0);
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
    }

    /**
     * AppRun.until with the device clock running along: AMap's location client waits on delayed
     * messages, and the location manager drops fixes whose elapsed time has not moved.
     */
    private static boolean untilFix(java.util.concurrent.Callable<Boolean> condition) {
        return AppRun.until(8000, () -> {
            ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(30));
            return condition.call();
        });
    }

    /** Runs the place picker the form opened: waits for the fix, searches, taps the first place. */
    private static String[] pickPlace(Activity form, String keyword) throws Exception {
        SelectLocationActivity sel = AppRun.next(form);
        assertNotNull(sel);
        Intent opened = sel.getIntent();
        TextView search = sel.findViewById(R.id.edit_search_location);
        search.setText(keyword);
        java.lang.reflect.Field located = SelectLocationActivity.class.getDeclaredField("sLatitude");
        located.setAccessible(true);
        assertTrue(untilFix(() -> located.get(sel) != null));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.until(3000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_Poi_Search) != null);
        Dialog list = ShadowDialog.getLatestDialog();
        row((RecyclerView) list.findViewById(R.id.recyclerView_Poi_Search), 0).performClick();
        assertTrue(sel.isFinishing());
        Intent result = shadowOf(sel).getResultIntent();
        shadowOf(form).receiveResult(opened,
                shadowOf(sel).getResultCode(), result);
        return result.getStringArrayExtra("location");
    }

    private static JSONObject detail(String hid) throws Exception {
        return AppRun.post("huodongdetail", "Xyopenid", "", "Latitude", "31.85", "Longitude", "117.25", "Hdid", hid)
                .getJSONObject("data");
    }

    @Test
    public void publishTabOpensTheForms() {
        AppRun.signUp("13950000000", "pw123456", "发布者0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.click(main, R.id.txt_tab_release);
        AppRun.click(main, R.id.txt_release_under_line);
        assertEquals(ReleaseOneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppRun.click(main, R.id.txt_release_dear_friend);
        Intent dear = shadowOf(main).getNextStartedActivity();
        assertEquals(DearReleaseActivity.class.getName(), dear.getComponent().getClassName());
    }

    @Test
    public void publishOffline() throws Exception {
        ReleaseOneActivity form = form(ReleaseOneActivity.class, "13950000001");
        AppRun.click(form, R.id.imgRelease7);            // 运动
        AppRun.type(form, R.id.edit_release_theme, "周末羽毛球");
        AppRun.click(form, R.id.txt_release_next);
        assertEquals("请选择活动时间", ShadowToast.getTextOfLatestToast());
        pickTime(form);
        pick(form, R.id.release_spinner1, 2);              // 自选场地
        String[] place = pickPlace(form, "羽毛球");
        assertEquals(place[0], ((TextView) form.findViewById(R.id.release_spinner1)).getText().toString());
        pick(form, R.id.release_spinner3, 1);
        AppRun.click(form, R.id.txt_release_act_people);
        row((RecyclerView) form.findViewById(R.id.recyclerView_Number_People), 0).performClick();
        pick(form, R.id.release_spinner_money, 1);
        AppRun.click(form, R.id.relative_much_set);
        AppRun.click(form, R.id.txt_release_act_standard);
        RecyclerView standards = form.findViewById(R.id.recyclerView_Standard);
        row(standards, 0).findViewById(R.id.linear_check).performClick();
        row(standards, 1).findViewById(R.id.linear_check).performClick();
        row(standards, 0).findViewById(R.id.linear_check).performClick();   // unticked again
        String shownStandard = ((TextView) form.findViewById(R.id.release_spinner6)).getText().toString();
        AppRun.click(form, R.id.txt_release_act_ruler);
        AppRun.click(form, R.id.checkbox_no_late);
        AppRun.type(form, R.id.txt_release_remark, "自带球拍");
        AppRun.click(form, R.id.txt_release_next);
        assertEquals("请同意芊游服务协议", ShadowToast.getTextOfLatestToast());
        AppRun.click(form, R.id.checkbox_service_agree);
        AppRun.click(form, R.id.txt_release_next);

        AppRun.until(5000, () -> shadowOf(form).peekNextStartedActivity() != null);
        ReleaseSuccessActivity done = AppRun.next(form);
        String hid = done.getIntent().getStringExtra("success");
        AppRun.click(done, R.id.txt_forward);
        Intent share = shadowOf(done).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("huodongshare?hid=" + hid + "这里"));

        JSONObject d = detail(hid);
        assertEquals("周末羽毛球", d.getString("HdZhuti"));
        assertEquals(place[3], d.getString("HdAddress"));
        assertEquals(shownStandard, d.getString("HdStandard"));
        assertEquals("不要迟到", d.getString("HdJielv"));
        JSONArray feed = AppRun.post("huodonglist", "Latitude", "31.85", "Longitude", "117.25", "Mark", "0",
                "Search", "周末羽毛球", "Pageindex", "1").getJSONArray("data");
        assertEquals(1, feed.length());
    }
}
