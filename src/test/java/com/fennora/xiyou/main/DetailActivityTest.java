/*
 * Robolectric tests that drive the activity detail screen end to end. Each test first builds users
 * and activities through AppRun's backend posts, then opens the home tab and taps the row with a
 * given theme, reaching DetailActivity through fromRow. setUp calls AppRun.backend before each
 * test, and tearDown calls HomeRun.away after it. The screens act for whichever user AppRun.signUp
 * registered last. The first test shows this by finding that user's openid among the activity's
 * members after tapping sign up.
 */
package com.fennora.xiyou.main;

import static com.fennora.xiyou.fragment.HomeRun.publish;
import static com.fennora.xiyou.fragment.HomeRun.rows;
import static com.fennora.xiyou.AppRun.untilLocated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.fragment.HomeRun;
import com.fennora.xiyou.util.MemoryBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailActivityTest {

    @Before
    public void setUp() {
        AppRun.backend();
    }

    @After
    public void tearDown() {
        HomeRun.away();
    }

    /**
     * Casts the found view to TextView, so an id that names any other kind of view throws
     * ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The detail opened as the home tab's row opens it. */
    private static DetailActivity fromRow(String theme) {
        final MainActivity main = HomeRun.home();
        // Polls for up to 20000 ms until the home list shows the theme, and fails the test if it
        // never appears.
        assertTrue(untilLocated(20000, () -> rows(main).contains(theme)));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView_Main);
        // The child is picked at the theme's index in rows(main). This holds only while the
        // laid-out children line up with that list from its first row.
        list.getChildAt(rows(main).indexOf(theme)).performClick();
        final DetailActivity detail = AppRun.next(main);
        // Waiting until the name field shows the theme means the detail has filled in before
        // callers read its other fields.
        assertTrue(untilLocated(10000, () -> text(detail, R.id.txt_content_name).equals(theme)));
        return detail;
    }

    private static void yes() {
        // Takes the most recent dialog and taps its positive button. A latest dialog that is not
        // an AlertDialog throws on the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The 100 ms settle lets the click's work run before the caller's next assertion.
        AppRun.settle(100);
    }

    @Test
    public void signUpNeedsRealNameThenTheUserIsAMember() throws Exception {
        HomeRun.here(28.2282, 112.9388);
        String org = AppRun.signUp("13960000011", "secret1", "Org6f");
        // The organiser publishes with people "4-6人聚 2男2女". The detail then reads 1/6 before
        // anyone else joins.
        String hid = publish(org, "3", "D密室", 1, 0, "4-6人聚 2男2女");
        // This is the last sign-up, so Joiner6 is the user the screens act for from here on.
        String me = AppRun.signUp("13960000012", "secret1", "Joiner6");
        DetailActivity detail = fromRow("D密室");
        assertEquals("报名人数:1/6", text(detail, R.id.txt_detail_num));

        AppRun.click(detail, R.id.txt_want_to_sign_up);
        // The first confirmed tap opens RealNameActivity instead of signing up, because the user
        // has no real-name record yet.
        yes();
        RealNameActivity real = AppRun.next(detail);
        AppRun.type(real, R.id.edit_real_name, "张三");
        AppRun.type(real, R.id.edit_real_num, "110101199001011234");
        AppRun.click(real, R.id.txt_real_name_commit);
        assertTrue(untilLocated(10000, real::isFinishing));
        // Committing the name and ID number finishes the screen and sets the "certi" flag in
        // MemoryBean to true.
        assertTrue(MemoryBean.getBean().getBoolean("certi", false));

        // The same tap, now made with certi set, signs up. The toast appears, the count rises from
        // 1/6 to 2/6, and the button is hidden.
        AppRun.click(detail, R.id.txt_want_to_sign_up);
        yes();
        assertTrue(untilLocated(10000, () -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("报名人数:2/6", text(detail, R.id.txt_detail_num));
        assertEquals(View.GONE, detail.findViewById(R.id.txt_want_to_sign_up).getVisibility());

        // Checks the backend's copy, sending blank coordinates. Baoming is 1 for this user, and
        // the joiner sits at index 1 of HdUsers, after the entry at index 0.
        JSONObject d = AppRun.post("huodongdetail", "Xyopenid", me, "Latitude", "", "Longitude", "", "Hdid", hid)
                .getJSONObject("data");
        assertEquals(1, d.getInt("Baoming"));
        assertEquals(me, d.getJSONArray("HdUsers").getJSONObject(1).getString("xyopenid"));
        // A second, fresh detail screen still hides the button. The hidden state therefore comes
        // from the loaded detail, not from the first screen instance.
        DetailActivity again = fromRow("D密室");
        assertEquals(View.GONE, again.findViewById(R.id.txt_want_to_sign_up).getVisibility());
        RecyclerView members = (RecyclerView) again.findViewById(R.id.recyclerView_Detail);
        // The member list puts Joiner6 at position 0, although the backend lists that user at
        // index 1.
        assertEquals("Joiner6", HomeRun.texts(members, R.id.txt_detail_user_name).get(0));
    }

    @Test
    public void theDetailLeadsToMemberPictureMapGroupChatAndShare() throws Exception {
        HomeRun.here(25.0389, 102.7183);
        String org = AppRun.signUp("13960000013", "secret1", "Org6g");
        // Creates a group; the organiser's first listed group is then taken as its id.
        AppRun.post("groupcreate", "Xyopenid", org, "Latitude", "25.03", "Longitude", "102.71", "groupAvater", "",
                "groupName", "G桌游群", "groupAddress", "翠湖", "groupStyle", "4");
        JSONArray groups = AppRun.post("mygrouplist", "xyopenid", org).getJSONArray("data");
        String gid = groups.getJSONObject(0).getString("groupId");
        // Creates an activity inside that group and keeps the hid returned under data.
        String hid = AppRun.post("creategrouphuodong", "Xyopenid", org, "groupId", gid, "HdStyle", "4",
                "HdZhuti", "G群桌游", "HdTime", "2030-01-01 20:00", "HdAddress", "翠湖路2号",
                "HdLocation", "102.7183,25.0389", "HdPlace", "1", "HdTaocan", "", "HdXiaofei", "1",
                "HdPeople", "4-6人聚 2男2女", "HdPreMoney", "AA制", "HdShow", "公开", "Placepics", "")
                .getJSONObject("data").getString("hid");
        String member = AppRun.signUp("13960000014", "secret1", "Member6");
        // The member joins through the backend and is also the last user signed up, so the detail
        // is viewed as Member6 with one member row.
        AppRun.post("baominghuodong", "Xyopenid", member, "Faxyopenid", org, "Hid", hid);
        DetailActivity detail = fromRow("G群桌游");
        assertEquals("G桌游群", text(detail, R.id.txt_detail_group_name));

        RecyclerView members = (RecyclerView) detail.findViewById(R.id.recyclerView_Detail);
        HomeRun.texts(members, R.id.txt_detail_user_name);
        // Tapping the first member row opens DetailsStrangeActivity, which loads that member's
        // name.
        members.getChildAt(0).performClick();
        final DetailsStrangeActivity person = AppRun.next(detail);
        assertTrue(untilLocated(10000, () -> text(person, R.id.txt_mine_name).equals("Member6")));
        AppRun.click(person, R.id.img_mine_head);
        LookImageActivity picture = AppRun.next(person);
        // The head image opens LookImageActivity with an "img" extra ending in .png. The test then
        // waits until the image view holds a drawable.
        assertTrue(picture.getIntent().getStringExtra("img").endsWith(".png"));
        assertTrue(untilLocated(10000, () -> ((android.widget.ImageView) picture.findViewById(R.id.look_image)).getDrawable() != null));

        // The address opens LocationActivity, which shows the HdAddress posted above.
        AppRun.click(detail, R.id.txt_content_address);
        LocationActivity map = AppRun.next(detail);
        assertEquals("翠湖路2号", text(map, R.id.txt_location_address));

        AppRun.click(detail, R.id.txt_detail_group_name);
        // getNextStartedActivity only reads the recorded intent. The group id must be element 0 of
        // the "group" string array extra.
        Intent group = shadowOf(detail).getNextStartedActivity();
        assertEquals(GroupOwnerActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(gid, group.getStringArrayExtra("group")[0]);

        AppRun.click(detail, R.id.txt_detail_go_to_chat);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        // The chat's targetId is 800000 plus the numeric hid; a hid of 7, for example, gives
        // "800007".
        assertEquals(String.valueOf(800000 + Integer.parseInt(hid)), chat.getData().getQueryParameter("targetId"));

        AppRun.click(detail, R.id.txt_detail_share);
        Intent share = shadowOf(detail).getNextStartedActivity();
        // The share goes through a wrapping intent. The real message is its EXTRA_INTENT, and that
        // message's text must carry "hid=" and the id.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("hid=" + hid));
    }

    @Test
    public void anActivityIsReportedFromItsDetail() {
        HomeRun.here(38.0428, 114.5149);
        String org = AppRun.signUp("13960000015", "secret1", "Org6h");
        String hid = publish(org, "8", "R网游", 1, 0, "4-6人聚 2男2女");
        AppRun.signUp("13960000016", "secret1", "Reporter6");
        DetailActivity detail = fromRow("R网游");
        // Tapping img_detail_share opens DenounceActivity, with the hid passed as the int extra
        // "id".
        AppRun.click(detail, R.id.img_detail_share);
        DenounceActivity report = AppRun.next(detail);
        assertEquals(Integer.parseInt(hid), report.getIntent().getIntExtra("id", -1));
        AppRun.click(report, R.id.public_txt_right);
        // Submitting with empty content only shows a toast and leaves the report screen open.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        AppRun.type(report, R.id.edit_opinion_content, "虚假活动");
        AppRun.click(report, R.id.public_txt_right);
        assertTrue(untilLocated(10000, report::isFinishing));
        assertEquals("举报已提交", ShadowToast.getTextOfLatestToast());
        // After a successful report, only the report screen finishes; the detail stays open.
        assertFalse(detail.isFinishing());
    }
}
