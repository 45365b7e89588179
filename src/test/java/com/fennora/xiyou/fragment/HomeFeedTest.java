/*
 * Drives the home screen under Robolectric against the test backend. HomeRun.here sets the GPS
 * fix, publish adds activities there, and HomeRun.home starts MainActivity and broadcasts a
 * connectivity change so the feed loads. Each test waits with untilLocated until the theme it
 * wants is among the laid-out rows, then follows one path: row and card contents, the filter
 * dialog and search, paging and pull-to-refresh, the banner, the starting-soon strip, a row's
 * address and avatar, and the update dialog. setUp starts the backend before every test, and
 * tearDown clears the place properties.
 */
package com.fennora.xiyou.fragment;

import static com.fennora.xiyou.fragment.HomeRun.publish;
import static com.fennora.xiyou.fragment.HomeRun.rows;
import static com.fennora.xiyou.AppRun.untilLocated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.main.DetailActivity;
import com.fennora.xiyou.main.DetailsStrangeActivity;
import com.fennora.xiyou.main.LocationActivity;
import com.fennora.xiyou.main.MainActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.main.WebViewActivity;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFeedTest {

    @Before
    public void setUp() {
        AppRun.backend();
    }

    @After
    public void tearDown() {
        HomeRun.away();
    }

    /**
     * Starts the main screen and gives the feed up to 20 s to list the theme; the assertion fails
     * the test otherwise.
     */
    private static MainActivity loaded(String theme) {
        final MainActivity main = HomeRun.home();
        assertTrue(untilLocated(20000, () -> rows(main).contains(theme)));
        return main;
    }

    private static int count(MainActivity main, int list) {
        // Uses the adapter's item count rather than laid-out children, so rows off screen are
        // counted too.
        return ((RecyclerView) main.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void nearbyActivitiesLoadOnFixAndTheCityTextLocatesAgain() {
        HomeRun.here(30.5728, 104.0668);
        String org = AppRun.signUp("13960000001", "secret1", "Org6");
        publish(org, "4", "N桌游夜", 1, 0, "4-6人聚 2男2女");
        // Empties the stored openid, so the feed is requested without a signed-in user.
        MemoryBean.getBean().edit().putString("openid", "").apply();
        MainActivity main = loaded("N桌游夜");
        // The fix is saved as text in MemoryBean; only its leading digits are compared.
        assertTrue(MemoryBean.getBean().getString("latitude", "").startsWith("30.5"));
        assertTrue(MemoryBean.getBean().getString("longitude", "").startsWith("104.0"));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView_Main);
        TextView row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.txt_content_name);
            if (name.getText().toString().equals("N桌游夜")) {
                row = name;
                // With a head count of 4-6人 the cap is 6, and the organiser is the one
                // participant.
                assertEquals("已参与1/6", ((TextView) list.getChildAt(i).findViewById(R.id.txt_content_num)).getText().toString());
                // The activity sits exactly at the fix, so the distance is below one kilometre.
                assertTrue(((TextView) list.getChildAt(i).findViewById(R.id.txt_content_distance)).getText().toString()
                        .matches("距离0\\.\\d+km"));
                assertEquals("地址:N桌游夜路1号", ((TextView) list.getChildAt(i).findViewById(R.id.txt_content_address)).getText().toString());
            }
        }
        assertNotNull(row);
        // The strip size is taken before the second activity is published, so the count can be
        // compared after the reload.
        int cards = count(main, R.id.recyclerView_Main_Start);
        publish(org, "1", "N晨跑", 2, 0.001, "4-6人聚 2男2女");
        // Tapping the city text asks for a new fix, and the feed reloads on it.
        AppRun.click(main, R.id.public_txt_left);
        assertTrue(untilLocated(20000, () -> rows(main).contains("N晨跑")));
        AppRun.settle(500);
        // The reload replaces the rows rather than appending, so the first activity is listed
        // once.
        assertEquals(1, Collections.frequency(rows(main), "N桌游夜"));
        // The strip grows by one for the new activity but holds at most 6 cards; for example, 6
        // cards stay 6.
        assertEquals(Math.min(6, cards + 1), count(main, R.id.recyclerView_Main_Start));
    }

    @Test
    public void filtersAndSearchChangeWhatIsListed() {
        HomeRun.here(34.2658, 108.9541);
        String org = AppRun.signUp("13960000002", "secret1", "Org6b");
        publish(org, "4", "S桌游近", 1, 0, "4-6人聚 2男2女");
        publish(org, "1", "S跑步中", 1, 0.02, "12-14人聚 6男6女");
        publish(org, "6", "S美食远", 5, 0.2, "4-6人聚 2男2女");
        MainActivity main = loaded("S美食远");

        // type 桌游 (second tag)
        AppRun.click(main, R.id.public_txt_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView types = (RecyclerView) dialog.findViewById(R.id.recyclerView_Act_Type);
        // The dialog's list has no view holders until it is measured and laid out.
        types.measure(0, 0);
        types.layout(0, 0, 720, 2000);
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.txt_screen_sure).performClick();
        // Waits until the 桌游 activity is listed and the 跑步 one has gone.
        assertTrue(untilLocated(10000, () -> rows(main).contains("S桌游近") && !rows(main).contains("S跑步中")));
        assertFalse(rows(main).contains("S美食远"));
        // a cancelled dialog leaves the filters the list was loaded with: locating again lists 桌游 only
        AppRun.click(main, R.id.public_txt_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_screen_cancel).performClick();
        publish(org, "4", "S桌游新", 1, 0.001, "4-6人聚 2男2女");
        AppRun.click(main, R.id.public_txt_left);
        assertTrue(untilLocated(10000, () -> rows(main).contains("S桌游新")));
        assertFalse(rows(main).contains("S跑步中"));

        // distance: within 3 km; head count 12-14
        pick(main, R.id.distance_gridView, 2, R.id.num_gridView, 3);
        // 跑步中, at about 2.2 km and 12-14人, stays; 桌游近 (4-6人) goes; 美食远, at about 22 km, stays out.
        assertTrue(untilLocated(10000, () -> rows(main).contains("S跑步中") && !rows(main).contains("S桌游近")));
        assertFalse(rows(main).contains("S美食远"));

        // time: within 3 days
        pick(main, R.id.time_gridView, 1, R.id.time_gridView, 1);
        // Both one-day activities are listed and the five-day one is not, so this choice takes the
        // place of the distance and head count picked before.
        assertTrue(untilLocated(10000, () -> rows(main).contains("S跑步中") && rows(main).contains("S桌游近")));
        assertFalse(rows(main).contains("S美食远"));

        EditText search = (EditText) main.findViewById(R.id.public_txt_center);
        search.setText("美食远");
        // searched twice before the first reply: the activity is listed once
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(untilLocated(10000, () -> rows(main).size() == 1 && rows(main).contains("S美食远")));
        // Emptying the box, without another search action, brings back the wider list.
        search.setText("");
        assertTrue(untilLocated(10000, () -> rows(main).contains("S桌游近") && rows(main).contains("S美食远")));
    }

    /**
     * Opens the filter dialog, clicks one item in each of two grids (the position also serves as
     * the id, with no view), and confirms. Both grids may be the same.
     */
    private static void pick(MainActivity main, int grid1, int pos1, int grid2, int pos2) {
        AppRun.click(main, R.id.public_txt_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView g1 = (GridView) dialog.findViewById(grid1);
        g1.performItemClick(null, pos1, pos1);
        GridView g2 = (GridView) dialog.findViewById(grid2);
        g2.performItemClick(null, pos2, pos2);
        dialog.findViewById(R.id.txt_screen_sure).performClick();
    }

    @Test
    public void loadMoreAddsTheNextPageAndPullingRefreshes() throws Exception {
        HomeRun.here(22.5431, 114.0579);
        String org = AppRun.signUp("13960000003", "secret1", "Org6c");
        for (int i = 0; i < 11; i++) {
            // Start times rise with i (P0 at 1.00 days, P10 at 1.10), all at the fix, so P10 is
            // the one left for page two.
            publish(org, "10", "P" + i, 1 + i / 100.0, 0, "4-6人聚 2男2女");
        }
        final MainActivity main = loaded("P0");
        assertEquals(10, count(main, R.id.recyclerView_Main));
        List<String> first = rows(main);
        SmartRefreshLayout refresh = (SmartRefreshLayout) main.findViewById(R.id.refresh_main);
        refresh.autoLoadMore();
        assertTrue(untilLocated(10000, () -> count(main, R.id.recyclerView_Main) > 10));
        // Loading more appends page two and leaves the first ten rows as they were.
        assertEquals(first, rows(main).subList(0, 10));
        assertTrue(rows(main).contains("P10"));

        // The pull gesture is simulated by reading the private listener through reflection and
        // calling it. The field is declared on SwipeRefreshLayout, and refresh inherits it.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(refresh)).onRefresh();
        // A refresh goes back to page one: exactly ten rows, and the spinner stops.
        assertTrue(untilLocated(10000, () -> count(main, R.id.recyclerView_Main) == 10 && !refresh.isRefreshing()));
        assertEquals(first, rows(main));
        // with the network down, the pull still ends
        BaseUrl.baseLink = "http://127.0.0.1:1/home/api/";
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(refresh)).onRefresh();
        assertTrue(untilLocated(5000, () -> !refresh.isRefreshing()));
    }

    @Test
    public void bannerTapOpensItsPage() {
        final MainActivity main = HomeRun.home();
        final Banner banner = (Banner) main.findViewById(R.id.bannerMain);
        // Waits for the three banners that the first load brings.
        assertTrue(untilLocated(20000, () -> banner.getViewPager().getAdapter() != null
                && banner.getViewPager().getAdapter().getCount() == 3));
        // Two fixes in a row reload the banner twice; it still holds each banner once.
        AMapLocation fix = new AMapLocation("gps");
        fix.setCity("北京市");
        fix.setDistrict("东城区");
        fix.setAoiName("天安门");
        // The fix goes straight to MainFragment's listener, twice, without the location client.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                ((MainFragment) f).locationListener.onLocationChanged(fix);
                ((MainFragment) f).locationListener.onLocationChanged(fix);
            }
        }
        AppRun.settle(1500);
        assertEquals(3, banner.getViewPager().getAdapter().getCount());
        // The pager is laid out so that page 0 has a child view to click.
        banner.getViewPager().measure(0, 0);
        banner.getViewPager().layout(0, 0, 720, 320);
        banner.getViewPager().getChildAt(0).performClick();
        WebViewActivity web = AppRun.next(main);
        // The url extra is a String array; its first element is the banner's page.
        assertTrue(web.getIntent().getStringArrayExtra("url")[0].endsWith("/files/banner1.html"));
        assertEquals("周末桌游节", ((TextView) web.findViewById(R.id.public_txt_center)).getText().toString());
    }

    @Test
    public void startingSoonCardOpensTheDetail() {
        HomeRun.here(36.0671, 120.3826);
        String org = AppRun.signUp("13960000004", "secret1", "Org6d");
        // 0.01 days is 864,000 ms, about 14 minutes ahead, which puts the activity in the
        // starting-soon strip.
        publish(org, "7", "U唱K", 0.01, 0, "4-6人聚 2男2女");
        final MainActivity main = loaded("U唱K");
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.recyclerView_Main_Start);
        RecyclerView.Adapter strip = cards.getAdapter();
        boolean found = false;
        for (int i = 0; i < strip.getItemCount() && !found; i++) {
            // Each position is bound into a fresh holder, so cards outside the visible strip are
            // checked too; view type 0 is used for every one.
            RecyclerView.ViewHolder card = strip.createViewHolder(cards, 0);
            strip.bindViewHolder(card, i);
            // The card shows the style name between # signs before the theme.
            found = ((TextView) card.itemView.findViewById(R.id.txt_main_start_theme)).getText().toString().equals("#唱K# U唱K");
            if (found) {
                card.itemView.performClick();
            }
        }
        assertTrue(found);
        DetailActivity detail = AppRun.next(main);
        // The detail loads after it opens, so its name is awaited.
        assertTrue(untilLocated(10000, () -> ((TextView) detail.findViewById(R.id.txt_content_name)).getText().toString().equals("U唱K")));
    }

    @Test
    public void aRowsAddressAndHeadOpenThePlaceAndTheOrganiser() {
        HomeRun.here(26.0745, 119.2965);
        String org = AppRun.signUp("13960000005", "secret1", "Org6e");
        publish(org, "2", "M郊游", 1, 0, "4-6人聚 2男2女");
        final MainActivity main = loaded("M郊游");
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView_Main);
        // rows lays out every child, so an index in rows is also the child's index in the list.
        int at = rows(main).indexOf("M郊游");
        list.getChildAt(at).findViewById(R.id.txt_content_address).performClick();
        LocationActivity map = AppRun.next(main);
        assertEquals("M郊游路1号", ((TextView) map.findViewById(R.id.txt_location_address)).getText().toString());
        AppRun.click(map, R.id.relative_public_back);
        // The back button finishes the map screen.
        assertTrue(map.isFinishing());
        list.getChildAt(at).findViewById(R.id.img_content_head).performClick();
        final DetailsStrangeActivity organiser = AppRun.next(main);
        assertTrue(untilLocated(10000, () -> ((TextView) organiser.findViewById(R.id.txt_mine_name)).getText().toString().equals("Org6e")));
    }

    @Test
    public void aDifferentVersionShowsTheUpdateDialog() {
        JSONObject now = AppRun.post("Version", "from", "android").optJSONObject("data");
        // Raises the backend's version code by one so the app sees a version other than its own.
        // The finally block puts the original back for later tests.
        AppRun.backend.setVersion(now.optInt("versioncode") + 1, now.optString("url"));
        try {
            final MainActivity main = HomeRun.home();
            assertTrue(untilLocated(20000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            // The update URL is stored under uploadurl.
            assertEquals(now.optString("url"), MemoryBean.getBean().getString("uploadurl", ""));
        } finally {
            AppRun.backend.setVersion(now.optInt("versioncode"), now.optString("url"));
        }
    }
}
