package com.fennora.xiyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

    /** The main screen with a GPS fix saved, on its explore tab. */
    private static MainActivity explore() {
        MainActivity main = AppRun.open(MainActivity.class, new Intent());
        AppRun.until(8000, () -> !MemoryBean.getBean().getString("latitude", "").isEmpty());
        AppRun.click(main, R.id.txt_tab_explore);
        return main;
    }

    /** The recycler view `id` once it shows at least `n` rows. */
    private static RecyclerView rows(View root, int id, int n) {
        RecyclerView rv = root.findViewById(id);
        AppRun.until(5000, () -> rv.getAdapter().getItemCount() >= n && rv.getChildCount() > 0);
        assertTrue("rows in " + root.getResources().getResourceEntryName(id), rv.getAdapter().getItemCount() >= n);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the tab titled `title`. */
    private static void tab(View strip, String title) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        strip.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        AppRun.settle(300);
    }

    private static <T extends Fragment> T page(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** An activity of `type` two days ahead, organised by `openid` near the start's fix. */
    private static String publish(String openid, String type, String theme) {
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
        RecyclerView packs = rows(meal.getWindow().getDecorView(), R.id.recyclerView_Set_Meal, 1);
        assertEquals("骰子桌游吧", ((TextView) meal.findViewById(R.id.txt_meal_name)).getText().toString());
        assertEquals(2, packs.getAdapter().getItemCount());
        AppRun.click(meal, R.id.txt_meal_tele);
        Intent dial = org.robolectric.Shadows.shadowOf(meal).getNextStartedActivity();
        assertEquals("tel:0551-6000001", dial.getDataString());
    }

    @Test
    public void featuredUserProfile() {
        AppRun.backend();
        String expert = AppRun.signUp("13970000011", "secret1", "桌游达人");
        AppRun.post("hoteridentificate", "xyopenid", expert, "idcardbefore", "a", "idcardback", "b");
        AppRun.post("updateinfo", "Xyopenid", expert, "Nickname", "桌游达人", "Hobby", "狼人杀",
                "Interestings", "桌游,冒险", "Tags", "靠谱", "Album", "");
        String hid = publish(expert, "4", "周末狼人杀");
        AppRun.signUp("13970000012", "secret1", "看达人");
        MainActivity main = explore();
        AppRun.click(main, R.id.relative_explore_special);
        HumanAreaActivity area = AppRun.next(main);
        RecyclerView experts = rows(area.getWindow().getDecorView(), R.id.recyclerView_Human_Area, 1);
        assertEquals("桌游达人", text(row(experts, 0), R.id.txt_human_area_name));
        row(experts, 0).performClick();
        DetailsStrangeActivity profile = AppRun.next(area);
        RecyclerView acts = rows(profile.getWindow().getDecorView(), R.id.recyclerView_Look, 1);
        assertEquals("桌游达人", ((TextView) profile.findViewById(R.id.txt_mine_name)).getText().toString());
        assertEquals("添加游友", ((TextView) profile.findViewById(R.id.public_txt_right)).getText().toString());
        row(acts, 0).performClick();
        Intent detail = org.robolectric.Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals(hid, detail.getStringArrayExtra("detail")[2]);
        assertEquals(expert, detail.getStringArrayExtra("detail")[3]);
    }
}
