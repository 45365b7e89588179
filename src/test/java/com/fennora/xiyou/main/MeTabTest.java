/*
 * Follows each job of the me tab from the main screen through the screens it opens, under
 * Robolectric. Each test first seeds the backend through AppRun: it signs up users, publishes
 * activities with publish, and posts profile or friend data. It then walks the screens with
 * MeTab's helpers and checks both the views and what the backend returns. Where a screen's views
 * change only after a backend call, the tests wait with AppRun.until. Where the main screen must
 * reload, they pause and resume its controller. The helpers text, row and star read what the
 * screens show, and MeTabRulesTest uses publish too.
 */
package com.fennora.xiyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.util.MemoryBean;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The me tab's jobs, each followed from the me tab through the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /** Publishes an activity as the given user through the backend; answers its id. */
    static int publish(String openid, String theme) throws Exception {
        // The start time is one day ahead (86400000 ms is 24 hours), formatted to the minute, so a
        // new activity has not started until a test calls backend.startNow.
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 86400000L));
        // The location is a "longitude,latitude" pair in one string.
        JSONObject r = AppRun.post("createofflinehuodong", "Xyopenid", openid, "HdStyle", "1", "HdZhuti", theme,
                "HdTime", when, "HdAddress", "朝阳公园", "HdLocation", "116.3975,39.9087");
        // The backend returns the id as a string inside "data"; parseInt throws if it is not a
        // number.
        return Integer.parseInt(r.getJSONObject("data").getString("hid"));
    }

    /**
     * Reads the text of a view that must be a TextView; any other view type fails with
     * ClassCastException.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView that has never been laid out has no bound rows. It is therefore measured 1080
     * wide exactly and at most 1920 tall, then laid out, so that rows inside that height get view
     * holders. For a position without one, findViewHolderForAdapterPosition returns null and
     * .itemView throws.
     */
    static View row(android.app.Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int star(MainActivity main, int id) {
        // Returns the resource id the star's drawable was built from, so tests compare it with
        // mipmap ids such as icon_star_yellow.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void headerShowsProfileCountsAndStars() throws Exception {
        String guest = AppRun.signUp("13910000002", "secret1", "客人");
        // The main screen shows the user signed up last, as the name check below relies on; the
        // guest only serves to rate later.
        String me = AppRun.signUp("13910000001", "secret1", "小十");
        int hid = publish(me, "羽毛球");
        ActivityController<MainActivity> tab = MeTab.open();
        MainActivity main = tab.get();
        assertTrue(AppRun.until(5000, () -> text(main, R.id.txt_mine_name).equals("小十")));
        assertTrue(text(main, R.id.txt_mine_well_num).matches("\\d+岁"));
        // One published activity gives the launch badge the text "1".
        assertEquals("1", ((BGABadgeTextView) main.findViewById(R.id.img_mine_launch)).getBadgeViewHelper().getBadgeText());
        assertEquals("爆棚", text(main, R.id.txt_mine_show_ren));
        // With no ratings yet, the fifth star is yellow, so all five are lit.
        assertEquals(R.mipmap.icon_star_yellow, star(main, R.id.img_mine_star5));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relative_mine_real_name).getVisibility());

        // a guest joins, the activity starts, the guest rates the organiser 2: the header drops to 2 stars
        assertEquals(200, AppRun.post("baominghuodong", "Xyopenid", guest, "Hid", "" + hid).getInt("status"));
        AppRun.backend.startNow(hid);
        assertEquals(200, AppRun.post("evaluate", "Xyopenid", guest, "Hid", "" + hid, "Content", "一般",
                "Funnumber", "3", "FUNUM", "2").getInt("status"));
        // Pausing and resuming the tab makes it load the header again after the new rating.
        tab.pause().resume();
        assertTrue(AppRun.until(5000, () -> text(main, R.id.txt_mine_show_ren).equals("良好")));
        // After the rating of 2, the second star is yellow while the third and fifth are gray.
        assertEquals(R.mipmap.icon_star_yellow, star(main, R.id.img_mine_star2));
        assertEquals(R.mipmap.icon_star_gray, star(main, R.id.img_mine_star3));
        assertEquals(R.mipmap.icon_star_gray, star(main, R.id.img_mine_star5));
    }

    @Test
    public void detailsShowProfileAlbumTagsInterestsAndActivities() throws Exception {
        String me = AppRun.signUp("13910000003", "secret1", "相册主");
        String pic = MeTab.uploaded();
        // Hobby, two interests, two tags and one album picture are stored directly, matching the
        // counts checked on the details screen.
        AppRun.post("updateinfo", "Xyopenid", me, "Nickname", "相册主", "Hobby", "爬山", "Interestings", "运动,美食",
                "Tags", "阳光,吃货", "Album", pic);
        int hid = publish(me, "周末爬山");
        MainActivity main = MeTab.open().get();
        // The head image opens the details screen.
        DetailsMineActivity details = MeTab.enter(main, R.id.img_mine_head);
        assertTrue(AppRun.until(5000, () -> text(details, R.id.txt_mine_name).equals("相册主")));
        assertEquals("爬山", text(details, R.id.edit_human_hobby));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView_My_Label)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView_My_Style)).getAdapter().getItemCount());
        // Tags, interests and published activities each fill their own list: 2, 2 and the 1
        // activity published above.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recyclerView_Human)).getAdapter().getItemCount());

        // Tapping the first album row opens the image viewer with the picture's URL in the "img"
        // extra.
        row(details, R.id.recyclerView_Mine_Detail, 0).performClick();
        LookImageActivity look = AppRun.next(details);
        assertEquals(pic, look.getIntent().getStringExtra("img"));
        row(details, R.id.recyclerView_Human, 0).performClick();
        Intent detail = shadowOf(details).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The activity row opens DetailActivity with a string array extra "detail", whose third
        // element is the activity id.
        assertEquals("" + hid, detail.getStringArrayExtra("detail")[2]);
    }

    @Test
    public void editProfileIsSavedAndShown() throws Exception {
        AppRun.signUp("13910000004", "secret1", "旧名");
        ActivityController<MainActivity> tab = MeTab.open();
        EditDataActivity edit = MeTab.enter(tab.get(), R.id.txt_mine_edit_data);
        MeTab.pick(edit);  // the first open asks for the permissions, then the gallery
        assertTrue(AppRun.until(5000, () -> text(edit, R.id.txt_edit_data_name).equals("旧名")));
        AppRun.type(edit, R.id.txt_edit_data_name, "新名");
        AppRun.type(edit, R.id.edit_edit_data_content, "下棋");
        // Two interest options are selected here; after saving, the details screen counts 2
        // interests.
        AppRun.click(edit, R.id.txt_edit_data_1);
        AppRun.click(edit, R.id.txt_edit_data_7);
        ViewGroup tags = edit.findViewById(R.id.recyclerView_Edit_Data_Label);
        // Adds one tag through the dialog opened by the list's last child.
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_tag_name)).setText("棋迷");
        dialog.findViewById(R.id.txt_sure_tag).performClick();
        AppRun.click(edit, R.id.txt_edit_data_commit);
        assertTrue(AppRun.until(8000, edit::isFinishing));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());

        // Resuming the tab reloads the header, which must show the new name and tag.
        tab.pause().resume();
        MainActivity main = tab.get();
        assertTrue(AppRun.until(5000, () -> text(main, R.id.txt_mine_name).equals("新名")));
        assertEquals("棋迷", text(main, R.id.txt_mine_tag_luoli));
        assertEquals(View.GONE, main.findViewById(R.id.txt_mine_tag_nv).getVisibility());  // one tag, one slot
        DetailsMineActivity details = MeTab.enter(main, R.id.img_mine_head);
        assertTrue(AppRun.until(5000, () -> text(details, R.id.edit_human_hobby).equals("下棋")));
        RecyclerView album = details.findViewById(R.id.recyclerView_Mine_Detail);
        // The album holds one entry, the picture picked at the start of the edit.
        assertEquals(1, album.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView_My_Style)).getAdapter().getItemCount());
    }

    @Test
    public void realNameAndExpertCertification() throws Exception {
        String me = AppRun.signUp("13910000005", "secret1", "达人");
        ActivityController<MainActivity> tab = MeTab.open();
        RealNameActivity real = MeTab.enter(tab.get(), R.id.relative_mine_real_name);
        AppRun.type(real, R.id.edit_real_name, "张三");
        // An id ending in X is accepted for real-name certification.
        AppRun.type(real, R.id.edit_real_num, "11010519491231002X");
        AppRun.click(real, R.id.txt_real_name_commit);
        assertTrue(AppRun.until(5000, real::isFinishing));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        tab.pause().resume();
        // Once certified, the real-name entry on the tab is hidden.
        assertTrue(AppRun.until(5000, () -> tab.get().findViewById(R.id.relative_mine_real_name).getVisibility() == View.GONE));
        assertTrue(tab.get().findViewById(R.id.txt_mine_show_ren).isShown());  // the rating stays
        // Certification is also recorded locally under the "certi" key.
        assertTrue(MemoryBean.getBean().getBoolean("certi", false));

        AManActivity aman = MeTab.enter(MeTab.enter(tab.get(), R.id.relative_mine_other), R.id.txt_other_a_man);
        // Committing before any picture is chosen is refused on the screen itself.
        AppRun.click(aman, R.id.txt_a_man_commit);
        assertEquals("请先选择两张照片", ShadowToast.getTextOfLatestToast());
        // Each image slot starts its own gallery pick, answered with a separate new picture;
        // MeTab.pick throws if the click started no pick.
        AppRun.click(aman, R.id.img_a_man_1);
        MeTab.pick(aman);
        AppRun.click(aman, R.id.img_a_man_2);
        MeTab.pick(aman);
        AppRun.click(aman, R.id.txt_a_man_commit);
        assertTrue(AppRun.until(8000, aman::isFinishing));
        assertEquals("达人认证已通过", ShadowToast.getTextOfLatestToast());
        // After the expert certification passes, a hoterlist search returns this user's openid.
        assertTrue(AppRun.post("hoterlist", "Latitude", "", "Longitude", "", "Search", "达人").toString().contains(me));
    }

    @Test
    public void publishedPostShowsInMyPosts() throws Exception {
        AppRun.signUp("13910000007", "secret1", "发帖人");
        MainActivity main = MeTab.open().get();
        CircleMyActivity posts = MeTab.enter(main, R.id.img_mine_quan);
        // The new user has no posts, so the list shows its no-data view.
        assertTrue(AppRun.until(5000, () -> posts.findViewById(R.id.img_no_data).getVisibility() == View.VISIBLE));
        CircleAddActivity add = MeTab.enter(posts, R.id.public_txt_right);
        AppRun.type(add, R.id.edit_release_dynamic, "今天去爬山");
        // The camera button starts a gallery pick, which is answered right after.
        AppRun.click(add, R.id.img_add_dynamic_camera);
        MeTab.pick(add);
        AppRun.click(add, R.id.relative_add_release);
        // Peeking keeps the settings request, so the settings screen's result can be returned to
        // it later; AppRun.next then builds that screen.
        Intent asked = shadowOf(add).peekNextStartedActivity();
        DynamicSettActivity sett = AppRun.next(add);
        AppRun.click(sett, R.id.img_self_permission);
        AppRun.click(sett, R.id.relative_public_back);
        // The test hands the settings screen's result code and intent back to the post screen
        // itself.
        shadowOf(add).receiveResult(asked, shadowOf(sett).getResultCode(), shadowOf(sett).getResultIntent());
        assertEquals("私密", text(add, R.id.txt_permission_public));
        AppRun.click(add, R.id.txt_add_dynamic_release);
        assertTrue(AppRun.until(8000, add::isFinishing));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The list was loaded empty before posting, so it is refreshed by pulling it down.
        MeTab.pull(posts.findViewById(R.id.refresh_main));
        RecyclerView list = posts.findViewById(R.id.recyclerView_My_Circle);
        assertTrue(AppRun.until(5000, () -> list.getAdapter().getItemCount() == 1));
        View post = row(posts, R.id.recyclerView_My_Circle, 0);
        assertEquals("今天去爬山", ((TextView) post.findViewById(R.id.txt_my_dynamic_content)).getText().toString());
        RecyclerView pics = post.findViewById(R.id.recyclerView_Item_Circle);
        assertEquals(1, pics.getAdapter().getItemCount());
    }

    @Test
    public void privacySwitchIsStoredAndBlacklistShown() throws Exception {
        String other = AppRun.signUp("13910000009", "secret1", "路人");
        String me = AppRun.signUp("13910000008", "secret1", "隐私");
        MainActivity main = MeTab.open().get();
        HideSettActivity sett = MeTab.enter(main, R.id.relative_mine_sett);
        CompoundButton verify = sett.findViewById(R.id.switchBy);
        // Verification of friend requests is on once the settings have loaded; the click turns it
        // off.
        assertTrue(AppRun.until(5000, verify::isChecked));
        verify.performClick();
        assertTrue(AppRun.until(5000, () -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        // no verification asked any more: a friend request makes friends at once
        AppRun.post("addfriend", "Xyopenid", other, "Fxyopenid", me, "Reason", "你好");
        // With verification off, the request alone adds the other user to the friend list.
        assertTrue(AppRun.post("friendslist", "Xyopenid", me, "Search", "").toString().contains(other));

        // Blacklists the other user directly; the blacklist screen opens from the settings' right
        // title button.
        AppRun.post("blackfriend", "myxyopenid", me, "fxyopenid", other);
        BlackNameActivity black = MeTab.enter(sett, R.id.public_txt_right);
        RecyclerView list = black.findViewById(R.id.recyclerView_Black_Name);
        assertTrue(AppRun.until(5000, () -> list.getAdapter().getItemCount() == 1));
        assertEquals("路人", ((TextView) row(black, R.id.recyclerView_Black_Name, 0)
                .findViewById(R.id.txt_mine_friend_name)).getText().toString());
    }

    @Test
    public void walletBindsAlipayAndWithdrawsWithinTheBalance() throws Exception {
        AppRun.signUp("13910000010", "secret1", "钱包");
        ActivityController<MainActivity> tab = MeTab.open();
        MyWalletActivity wallet = MeTab.enter(tab.get(), R.id.relative_mine_you_sq);
        RecyclerView coupons = wallet.findViewById(R.id.recyclerView_Wallet);
        // Waits for both the coupon row and the balance text, since either can fill in later than
        // the other.
        assertTrue(AppRun.until(5000, () -> coupons.getAdapter().getItemCount() == 1
                && !text(wallet, R.id.txt_wallet_money).isEmpty()));
        String balance = text(wallet, R.id.txt_wallet_money);

        WithDrawCashActivity cash = MeTab.enter(wallet, R.id.public_txt_right);
        // The withdrawal screen shows the same balance as the wallet.
        assertEquals(balance, text(cash, R.id.txt_show_with_cash));
        AppRun.click(cash, R.id.txt_sure_with_draw);   // no account yet: the bind dialog
        Dialog bind = ShadowDialog.getLatestDialog();
        ((TextView) bind.findViewById(R.id.edit_cash_phone)).setText("13910000010");
        ((TextView) bind.findViewById(R.id.edit_cash_name)).setText("钱包");
        // Without a bound account, withdrawing opens the bind dialog; confirming it binds the
        // account.
        bind.findViewById(R.id.txt_cash_sure).performClick();
        assertTrue(AppRun.until(5000, () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        AppRun.type(cash, R.id.txt_ok_with_cash, ".");  // a lone decimal point is no amount
        AppRun.click(cash, R.id.txt_sure_with_draw);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // The one-key button enters the whole balance as the amount.
        AppRun.click(cash, R.id.txt_one_key_with);
        AppRun.click(cash, R.id.txt_sure_with_draw);
        assertTrue(AppRun.until(5000, () -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast())));
        AppRun.type(cash, R.id.txt_ok_with_cash, "1");  // the shown balance is not refreshed; the backend refuses
        AppRun.click(cash, R.id.txt_sure_with_draw);
        assertTrue(AppRun.until(5000, () -> "余额不足".equals(ShadowToast.getTextOfLatestToast())));
        // Withdrawing the whole balance leaves "0.00" on the backend, read for the openid stored
        // in MemoryBean.
        assertEquals("0.00", AppRun.post("mywallet", "Xyopenid", MemoryBean.getBean().getString("openid", ""))
                .getJSONObject("data").getString("money"));
    }

    @Test
    public void otherPageLeadsToFeedbackAboutAuthenticationAndMerchant() throws Exception {
        AppRun.signUp("13910000011", "secret1", "其他");
        MainActivity main = MeTab.open().get();
        OtherActivity other = MeTab.enter(main, R.id.relative_mine_other);
        // Each of these entries must open a screen of the named class.
        assertNotNull(MeTab.<MobileAuthActivity>enter(other, R.id.txt_other_mobile));
        assertNotNull(MeTab.<WxAuthActivity>enter(other, R.id.txt_other_wx));
        assertNotNull(MeTab.<AboutActivity>enter(other, R.id.txt_other_about));
        MerChantActivity merchant = MeTab.enter(other, R.id.txt_other_merchant);
        // The merchant screen is identified by its title text.
        assertEquals("商户合作", text(merchant, R.id.public_txt_back_content));
        OpinionActivity opinion = MeTab.enter(other, R.id.txt_other_opinion);
        // Submitting empty feedback is refused with a toast, and the screen stays open.
        AppRun.click(opinion, R.id.public_txt_right);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        AppRun.type(opinion, R.id.edit_opinion_content, "希望多些桌游活动");
        AppRun.click(opinion, R.id.public_txt_right);
        assertTrue(AppRun.until(5000, opinion::isFinishing));
    }

    @Test
    public void reviewMovesTheActivityToTheReviewedList() throws Exception {
        String host = AppRun.signUp("13910000013", "secret1", "组织者");
        String me = AppRun.signUp("13910000012", "secret1", "评论者");
        int hid = publish(host, "剧本杀");
        AppRun.post("baominghuodong", "Xyopenid", me, "Hid", "" + hid);
        // The guest joins and the activity is started, so it waits for this user's review.
        AppRun.backend.startNow(hid);
        MainActivity main = MeTab.open().get();
        ActCommentActivity reviews = MeTab.enter(main, R.id.relative_mine_my_quan);
        RecyclerView waiting = reviews.findViewById(R.id.recyclerView_Comment);
        assertTrue(AppRun.until(5000, () -> waiting.getAdapter().getItemCount() == 1));
        // The first row's start-review button opens the comment screen with the activity id in
        // "actid".
        row(reviews, R.id.recyclerView_Comment, 0).findViewById(R.id.txt_start_comment).performClick();
        CommentActivity comment = AppRun.next(reviews);
        assertEquals("" + hid, comment.getIntent().getStringExtra("actid"));
        // Picks a rating image in each of the two rating rows before typing the content.
        AppRun.click(comment, R.id.img_comment_le_4);
        AppRun.click(comment, R.id.img_comment_le_55);
        AppRun.type(comment, R.id.edit_comment_content, "很好玩");
        AppRun.click(comment, R.id.txt_comment_commit);
        assertTrue(AppRun.until(5000, comment::isFinishing));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        ((ViewPager) reviews.findViewById(R.id.vp_all_type)).setCurrentItem(1);
        // After switching the pager to its second page, the reviewed item is searched for inside
        // the pager, whose pages are its child views.
        View done = reviews.findViewById(R.id.vp_all_type);
        assertTrue(AppRun.until(5000, () -> {
            TextView content = done.findViewById(R.id.txt_commented_content);
            return content != null && content.getText().toString().equals("很好玩");
        }));
        // A fresh review screen shows the no-data view, because the reviewed activity has left the
        // waiting list.
        ActCommentActivity again = MeTab.enter(main, R.id.relative_mine_my_quan);
        assertTrue(AppRun.until(5000, () -> again.findViewById(R.id.img_no_data).getVisibility() == View.VISIBLE));
    }
}
