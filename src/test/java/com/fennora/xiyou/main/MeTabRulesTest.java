/*
 * Checks the rules the me tab's screens depend on, working under Robolectric both through the
 * screens and straight against the backend. Each test signs up fresh users through AppRun. It then
 * either walks the screens that MeTab.open and MeTab.enter build, or posts to endpoints and reads
 * back the status code. Order inside a test matters: permissions are denied before a screen asks
 * for them, profile data is stored before the edit screen loads it, and an activity is started
 * with backend.startNow before a review of it can be accepted.
 */
package com.fennora.xiyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennora.xiyou.AppRun;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the me tab's jobs rest on: permission answers, a retried edit, backend refusals. */
@RunWith(RobolectricTestRunner.class)
public class MeTabRulesTest {

    /**
     * The edit screen requests these three permissions together; the check below compares only the
     * count against this array, so changing it changes what the test expects the screen to ask
     * for.
     */
    private static final String[] PHOTOS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Posts alternating key and value strings to an endpoint and keeps only the reply's "status"
     * field; the assertions below read 200 as accepted and 400 or 403 as refused.
     */
    private static int status(String endpoint, String... kv) throws Exception {
        return AppRun.post(endpoint, kv).getInt("status");
    }

    @Test
    public void permissionAnswersReachTheDispatchers() throws Exception {
        AppRun.signUp("13910000020", "secret1", "权限");
        // Denying before the main screen opens makes the edit screen find the permissions missing
        // on its first open and request them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PHOTOS);
        MainActivity main = MeTab.open().get();
        // editing asks for the photo permissions on its first open; granted, the gallery opens
        EditDataActivity edit = MeTab.enter(main, R.id.txt_mine_edit_data);
        // Compares only how many permissions were requested in that one request, not which ones.
        assertEquals(PHOTOS.length, shadowOf(edit).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTOS);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The test calls the activity's own callback with the request code the screen used, so the
        // screen handles the grant as the answer to its own request.
        edit.onRequestPermissionsResult(shadowOf(edit).getLastRequestedPermission().requestCode, PHOTOS, granted);
        // Once the grant arrives, the next activity the edit screen starts must be a gallery pick.
        assertEquals(Intent.ACTION_PICK, shadowOf(edit).getNextStartedActivity().getAction());
        // the expert certification asks for the camera; refused, it says so and opens nothing
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        // The expert certification screen is reached through the other page, as the tab offers it.
        AManActivity aman = MeTab.enter(MeTab.enter(main, R.id.relative_mine_other), R.id.txt_other_a_man);
        AppRun.click(aman, R.id.img_a_man_1);
        // Reads the camera request's code, so the denial below answers the request the screen
        // actually made.
        int code = shadowOf(aman).getLastRequestedPermission().requestCode;
        aman.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝相机权限，可能无法正常使用", ShadowToast.getTextOfLatestToast());
        // Drains every intent the screen started; the loop ends when getNextStartedActivity
        // returns null, and none of them may be a gallery pick.
        for (Intent i; (i = shadowOf(aman).getNextStartedActivity()) != null; ) {
            assertTrue(!Intent.ACTION_PICK.equals(i.getAction()));
        }
    }

    @Test
    public void refusedEditCanBeRetriedWithoutDoublingTheAlbumOrKeepingADroppedTag() throws Exception {
        String me = AppRun.signUp("13910000021", "secret1", "标签");
        String pic = MeTab.uploaded();
        // Two tags and one uploaded album picture are stored directly, so the edit screen opens on
        // existing data.
        AppRun.post("updateinfo", "Xyopenid", me, "Nickname", "标签", "Interestings", "运动", "Tags", "甲,乙", "Album", pic);
        EditDataActivity edit = MeTab.enter(MeTab.open().get(), R.id.txt_mine_edit_data);
        // Consumes the gallery pick started on the first visit, leaving it unanswered.
        shadowOf(edit).getNextStartedActivity();  // the gallery opened on the first visit: backed out of
        // The profile has loaded once the name field shows the nickname stored above.
        assertTrue(AppRun.until(5000, () -> ((TextView) edit.findViewById(R.id.txt_edit_data_name)).getText().toString().equals("标签")));
        ViewGroup tags = edit.findViewById(R.id.recyclerView_Edit_Data_Label);
        for (String tag : new String[]{"丙", "丁"}) {
            // The tag list's last child acts as the add entry and opens the tag dialog; two passes
            // take the two stored tags to four.
            tags.getChildAt(tags.getChildCount() - 1).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((TextView) dialog.findViewById(R.id.edit_tag_name)).setText(tag);
            dialog.findViewById(R.id.txt_sure_tag).performClick();
        }
        AppRun.click(edit, R.id.txt_edit_data_commit);   // four tags: the backend refuses
        assertTrue(AppRun.until(5000, () -> "编辑失败".equals(ShadowToast.getTextOfLatestToast())));
        // Clicking the first tag removes it, leaving three tags for the second save.
        tags.getChildAt(0).performClick();                // drop 甲 and save again
        AppRun.click(edit, R.id.txt_edit_data_commit);
        assertTrue(AppRun.until(5000, edit::isFinishing));
        JSONObject info = AppRun.post("myinfo", "Xyopenid", me, "Latitude", "", "Longitude", "").getJSONObject("data");
        // The saved tags keep their order without the dropped one, and the album still holds
        // exactly the one stored picture, so the refused save left nothing behind.
        assertEquals("[\"乙\",\"丙\",\"丁\"]", info.getJSONArray("tags").toString());
        assertEquals(1, info.getJSONArray("album").length());
        assertEquals(pic, info.getJSONArray("album").getString(0));
    }

    @Test
    public void aPickedPictureJoinsTheAlbumInsteadOfReplacingIt() throws Exception {
        String me = AppRun.signUp("13910000024", "secret1", "相册");
        String pic = MeTab.uploaded();
        AppRun.post("updateinfo", "Xyopenid", me, "Nickname", "相册", "Interestings", "运动", "Tags", "甲", "Album", pic);
        EditDataActivity edit = MeTab.enter(MeTab.open().get(), R.id.txt_mine_edit_data);
        assertTrue(AppRun.until(5000, () -> ((TextView) edit.findViewById(R.id.txt_edit_data_name)).getText().toString().equals("相册")));
        // Answers the gallery pick that the first visit started with a freshly written picture.
        MeTab.pick(edit);
        AppRun.click(edit, R.id.txt_edit_data_commit);
        assertTrue(AppRun.until(8000, edit::isFinishing));
        JSONArray album = AppRun.post("myinfo", "Xyopenid", me, "Latitude", "", "Longitude", "").getJSONObject("data").getJSONArray("album");
        // Two entries with the stored picture first: the picked one is added after it.
        assertEquals(2, album.length());
        assertEquals(pic, album.getString(0));
    }

    @Test
    public void backendRefusesWhatTheRulesForbid() throws Exception {
        String host = AppRun.signUp("13910000023", "secret1", "主人");
        String me = AppRun.signUp("13910000022", "secret1", "规则");
        // real name: an 18-character id, once only
        assertEquals(400, status("Certification", "Xyopenid", me, "Realname", "李四", "IdCard", "12345"));
        // The short id is refused, an 18-character id is accepted, and the same request repeated
        // is refused.
        assertEquals(200, status("Certification", "Xyopenid", me, "Realname", "李四", "IdCard", "110105194912310037"));
        assertEquals(400, status("Certification", "Xyopenid", me, "Realname", "李四", "IdCard", "110105194912310037"));
        // withdrawal: only to a bound account
        assertEquals(400, status("withdraw", "xyopenid", me, "mark", "1", "money", "1"));
        // reviews: members only, after the start, once, never one's own
        int hid = MeTabTest.publish(host, "桌游夜");
        // Before joining, the user is not a member, which is refused with 403.
        assertEquals(403, status("evaluate", "Xyopenid", me, "Hid", "" + hid, "Content", "好", "Funnumber", "5", "FUNUM", "5"));
        assertEquals(200, status("baominghuodong", "Xyopenid", me, "Hid", "" + hid));
        // A member whose activity has not started yet gets 400.
        assertEquals(400, status("evaluate", "Xyopenid", me, "Hid", "" + hid, "Content", "好", "Funnumber", "5", "FUNUM", "5"));
        AppRun.backend.startNow(hid);
        // The organiser reviewing their own activity gets 403.
        assertEquals(403, status("evaluate", "Xyopenid", host, "Hid", "" + hid, "Content", "好", "Funnumber", "5", "FUNUM", "5"));
        assertEquals(200, status("evaluate", "Xyopenid", me, "Hid", "" + hid, "Content", "好", "Funnumber", "5", "FUNUM", "5"));
        // A second review by the same member is refused.
        assertEquals(400, status("evaluate", "Xyopenid", me, "Hid", "" + hid, "Content", "好", "Funnumber", "5", "FUNUM", "5"));
    }
}
