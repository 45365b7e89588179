/*
 * Drives AllTypeActivity under Robolectric, with each test seeding users and activities by posting
 * to the backend through AppRun and then reading the screen back as text. A tab is opened by index
 * through the "type" extra, and `open` waits for its list to load. `page` then finds the visible
 * fragment, and `rows`, `row` and `tap` walk that fragment's RecyclerView, turning each row into a
 * string such as "name: label label". `expect` polls until both the latest toast and those row
 * strings match. The last test skips the screens and checks the backend's replies through `status`
 * and `themes`.
 */
package com.fennora.xiyou.fragment_type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.main.AllTypeActivity;
import com.fennora.xiyou.main.CancelActivity;
import com.fennora.xiyou.main.CollageCenterActivity;
import com.fennora.xiyou.main.MyWalletActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.retrofit.BaseUrl;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** AllTypeActivity ("我的活动"): the six status tabs and the actions their rows offer. */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {

    static String publish(String openid, String theme, long startSeconds, String premoney) {
        // Uses style "1". Returns the hid inside the reply's data object, which the tests pass on
        // as Hid or actid.
        return publish(openid, "1", theme, startSeconds, premoney);
    }

    static String publish(String openid, String style, String theme, long startSeconds, String premoney) {
        // startSeconds is in epoch seconds, so it is multiplied by 1000 for Date. The pattern
        // keeps only minutes, so now()+3600 is sent as the minute one hour ahead. Tests pass "" as
        // premoney for free activities and "30" for priced ones.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(startSeconds * 1000));
        return AppRun.post("createofflinehuodong", "Xyopenid", openid, "HdStyle", style, "HdZhuti", theme,
                "HdTime", time, "HdAddress", "Park", "HdLocation", "116.3975,39.9087", "HdPeople", "4-6人",
                "HdPreMoney", premoney).optJSONObject("data").optString("hid");
    }

    static long now() {
        // Epoch seconds, the unit publish takes. Tests offset it by 3600 for an hour and 86400 for
        // a day.
        return System.currentTimeMillis() / 1000;
    }

    /** Opens the screen as the me tab does, on the given tab, and waits for its list. */
    static AllTypeActivity open(int type) {
        // The "type" extra picks the tab index, 0 to 5, that the screen shows first.
        AllTypeActivity a = AppRun.open(AllTypeActivity.class, new Intent().putExtra("type", type));
        // Waits up to 8000 ms for either a first row or the no-data image, so an empty tab returns
        // too. page is looked up again on every poll.
        AppRun.until(8000, () -> ((RecyclerView) page(a).findViewById(R.id.recyclerView_all_type_item)).getChildCount() > 0
                || page(a).findViewById(R.id.img_no_data).getVisibility() == View.VISIBLE);
        return a;
    }

    static View page(AllTypeActivity a) {
        // The fragment with a view and its user-visible hint set is taken as the shown tab. Null
        // comes back if none qualifies, and callers then fail on findViewById.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getUserVisibleHint()) {
                return f.getView();
            }
        }
        return null;
    }

    static List<String> names(RecyclerView list) {
        // Reads only the child views the RecyclerView currently holds. Here it is applied to
        // CollageCenterActivity's list.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_content_name)).getText().toString());
        }
        return out;
    }

    /** Each row of the shown tab as "name: button button". */
    static List<String> rows(AllTypeActivity a) {
        RecyclerView list = page(a).findViewById(R.id.recyclerView_all_type_item);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder b = new StringBuilder(((TextView) row.findViewById(R.id.txt_content_name)).getText());
            b.append(":");
            RecyclerView buttons = row.findViewById(R.id.recyclerView_Goods_Type);
            for (int j = 0; j < buttons.getChildCount(); j++) {
                // Labels are trimmed at the ends only, so "签     到" keeps its inner spaces. A row
                // without buttons comes out as "name:", as in the expected "Later:".
                b.append(" ").append(((TextView) buttons.getChildAt(j).findViewById(R.id.txt_act_one)).getText().toString().trim());
            }
            out.add(b.toString());
        }
        return out;
    }

    static View row(AllTypeActivity a, String name) {
        RecyclerView list = page(a).findViewById(R.id.recyclerView_all_type_item);
        // The first row whose name equals `name` exactly wins. On a miss the AssertionError lists
        // the current rows to show what was there.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_content_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " not in " + rows(a));
    }

    /** Taps the button labelled `label` on the row named `name` of the shown tab. */
    static void tap(AllTypeActivity a, String name, String label) {
        RecyclerView buttons = row(a, name).findViewById(R.id.recyclerView_Goods_Type);
        // Labels are compared after trimming, the same way rows builds them. The first match is
        // clicked, then AppRun.settle(300) runs before returning, so a dialog or activity the
        // click opens can be read next.
        for (int j = 0; j < buttons.getChildCount(); j++) {
            TextView b = buttons.getChildAt(j).findViewById(R.id.txt_act_one);
            if (b.getText().toString().trim().equals(label)) {
                b.performClick();
                AppRun.settle(300);
                return;
            }
        }
        throw new AssertionError(label + " not on " + rows(a));
    }

    /** Types a reason into the reason dialog the tap opened and commits it. */
    static Dialog reason(String text) {
        // Takes the dialog shown most recently, so it must follow directly the tap that opens the
        // reason dialog. The dialog is returned so callers can check it closed.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_input_appeal_reason)).setText(text);
        d.findViewById(R.id.txt_sure_commit_reason).performClick();
        return d;
    }

    /** Waits until the toast reads `text` and the shown tab lists `expected`. */
    static void expect(AllTypeActivity a, String text, String... expected) {
        // Both conditions are polled together because the toast and the reloaded list arrive
        // separately. The asserts afterwards say which one still differs if 8000 ms ran out. With
        // no expected rows, this waits for an empty tab.
        AppRun.until(8000, () -> text.equals(ShadowToast.getTextOfLatestToast()) && rows(a).equals(Arrays.asList(expected)));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(expected), rows(a));
    }

    @Test
    public void eachTabListsMyActivitiesByStatus() {
        AppRun.backend();
        String other = AppRun.signUp("13911000001", "secret1", "Org");
        String me = AppRun.signUp("13911000002", "secret1", "Me");
        // Me publishes three activities: one 3 days ahead, one an hour ahead, and one 3 hours
        // past. The other user publishes a priced one and a free one, and me signs up for both.
        publish(me, "Later", now() + 3 * 86400, "");
        publish(me, "Soon", now() + 3600, "");
        publish(me, "Missed", now() - 3 * 3600, "");
        String paid = publish(other, "Priced", now() + 2 * 86400, "30");
        String free = publish(other, "Free", now() + 86400, "");
        AppRun.post("baominghuodong", "Xyopenid", me, "Hid", paid);
        AppRun.post("baominghuodong", "Xyopenid", me, "Hid", free);
        // Expected rows for tab indexes 0 to 5, order included. Later, 3 days out, and Free, 1 day
        // out, show no sign-in button on tab 4, but Soon, an hour out, does. Priced shows "待支付" on
        // tabs 0 and 2 but "去支付" on tab 3.
        String[][] tabs = {
            {"Later: 活动拼团 取消活动", "Priced: 待支付", "Free: 取消报名", "Soon: 签     到", "Missed: 删除活动 爽约申诉"},
            {"Later: 活动拼团 取消活动", "Soon: 签     到", "Missed: 删除活动"},
            {"Priced: 待支付", "Free: 取消报名"},
            {"Priced: 去支付"},
            {"Later:", "Free:", "Soon: 签     到"},
            {"Missed: 爽约申诉"}};
        for (int t = 0; t < 6; t++) {
            // Each tab gets a fresh activity through open(t) instead of switching tabs on one
            // screen.
            assertEquals("tab " + t, Arrays.asList(tabs[t]), rows(open(t)));
        }
    }

    @Test
    public void signInFromTheLaunchedAndJoinedTabs() {
        String other = AppRun.signUp("13911000011", "secret1", "Org");
        String me = AppRun.signUp("13911000012", "secret1", "Me");
        publish(me, "Soon", now() + 3600, "");
        // Near starts in 3000 s, within the window that gives Soon its sign-in button.
        AppRun.post("baominghuodong", "Xyopenid", me, "Hid", publish(other, "Near", now() + 3000, ""));
        AllTypeActivity a = open(1);
        tap(a, "Soon", "签     到");
        expect(a, "签到成功", "Soon:");
        AllTypeActivity join = open(2);
        tap(join, "Near", "签     到");
        expect(join, "签到成功", "Near:");
        // After sign-in, the rows of tabs 1 and 2 keep no button, while tab 4 labels both rows
        // "已签到".
        assertEquals(Arrays.asList("Soon: 已签到", "Near: 已签到"), rows(open(4)));
    }

    @Test
    public void cancelMyActivityThenDeleteIt() {
        String me = AppRun.signUp("13911000021", "secret1", "Me");
        publish(me, "Later", now() + 86400, "");
        AllTypeActivity a = open(0);
        tap(a, "Later", "取消活动");
        // Cancelling needs the reason dialog. Once it is committed, the row is left on tab 0 with
        // only the delete button, and the dialog is closed.
        Dialog d = reason("Rain");
        expect(a, "活动已取消", "Later: 删除活动");
        assertTrue(!d.isShowing());
        tap(a, "Later", "删除活动");
        // Passing no rows waits until tab 0 is empty after the delete. Tab 1 is then checked empty
        // as well.
        expect(a, "已删除");
        assertTrue(rows(open(1)).isEmpty());
    }

    @Test
    public void cancelMySignUpFromTheJoinedTab() {
        String other = AppRun.signUp("13911000031", "secret1", "Org");
        String me = AppRun.signUp("13911000032", "secret1", "Me");
        String hid = publish(other, "Free", now() + 86400, "");
        AppRun.post("baominghuodong", "Xyopenid", me, "Hid", hid);
        AllTypeActivity a = open(2);
        tap(a, "Free", "取消报名");
        reason("Busy");
        expect(a, "已取消报名");
        // The detail reply's Baoming field reads 0 once the sign-up is cancelled.
        assertEquals(0, AppRun.post("huodongdetail", "Xyopenid", me, "Hdid", hid).optJSONObject("data").optInt("Baoming"));
    }

    @Test
    public void appealANoShow() {
        String me = AppRun.signUp("13911000041", "secret1", "Me");
        publish(me, "Missed", now() - 3 * 3600, "");
        AllTypeActivity a = open(5);
        tap(a, "Missed", "爽约申诉");
        Dialog d = reason("Ill");
        // Until the reloaded list arrives (here it never does), no row of the cleared list is left.
        String link = BaseUrl.baseLink;
        // The base link is moved before waiting for the toast, so the list reload after the appeal
        // fails. The assert below then sees the cleared list with zero rows.
        BaseUrl.baseLink = "http://127.0.0.1:1/home/api/";
        assertTrue(AppRun.until(8000, () -> "申诉已提交".equals(ShadowToast.getTextOfLatestToast())));
        AppRun.settle(300);
        assertEquals(0, ((RecyclerView) page(a).findViewById(R.id.recyclerView_all_type_item)).getChildCount());
        // Restored before the open calls that follow, which need a working backend.
        BaseUrl.baseLink = link;
        assertTrue(!d.isShowing());
        // After the appeal, tab 5 keeps the row without its appeal button, and tab 0 offers only
        // delete.
        assertEquals(Arrays.asList("Missed:"), rows(open(5)));
        assertEquals(Arrays.asList("Missed: 删除活动"), rows(open(0)));
    }

    @Test
    public void cancellingSomeoneElsesActivityShowsTheRefusal() {
        String other = AppRun.signUp("13911000045", "secret1", "Org");
        String hid = publish(other, "Theirs", now() + 86400, "");
        AppRun.signUp("13911000046", "secret1", "Me");
        // CancelActivity is opened straight on the other user's hid through "actid". The toast
        // checked is the refusal for anyone but the organiser.
        CancelActivity c = AppRun.open(CancelActivity.class, new Intent().putExtra("actid", hid));
        AppRun.type(c, R.id.edit_appeal_reason, "It will rain all day");
        AppRun.click(c, R.id.txt_commit_report_reason);
        assertTrue(AppRun.until(5000, () -> "只有发起人可以取消活动".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void payWithACouponIsAnsweredUnpaid() {
        String other = AppRun.signUp("13911000051", "secret1", "Org");
        String me = AppRun.signUp("13911000052", "secret1", "Me");
        AppRun.post("baominghuodong", "Xyopenid", me, "Hid", publish(other, "Priced", now() + 86400, "30"));
        AllTypeActivity a = open(3);
        tap(a, "Priced", "去支付");
        Dialog pay = ShadowDialog.getLatestDialog();
        // Choosing a coupon starts MyWalletActivity. The test builds that activity from the
        // started intent, and after a coupon is used it hands the wallet's result code and intent
        // back through receiveResult.
        pay.findViewById(R.id.relative_coupon_select).performClick();
        Intent toWallet = shadowOf(a).getNextStartedActivity();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, toWallet).setup().get();
        RecyclerView coupons = wallet.findViewById(R.id.recyclerView_Wallet);
        assertTrue(AppRun.until(8000, () -> coupons.getChildCount() == 1));
        coupons.getChildAt(0).findViewById(R.id.txt_coupon_item_use).performClick();
        shadowOf(a).receiveResult(toWallet, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
        pay.findViewById(R.id.img_use_coupon).performClick();
        // The total falls from 30 to 20 once the coupon is applied, so this coupon takes 10 off.
        assertEquals("金额: ¥ 20.0", ((TextView) pay.findViewById(R.id.txt_total_money)).getText().toString());
        pay.findViewById(R.id.img_pay_ali).performClick();
        pay.findViewById(R.id.txt_pay_sure).performClick();
        // Paying through Alipay ends in the "支付失败" toast within 10 s, and the dialog is closed
        // afterwards.
        assertTrue(AppRun.until(10000, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!pay.isShowing());
        // paying again starts with no pay type chosen
        tap(a, "Priced", "去支付");
        // Confirming without choosing a pay type gives "请选择支付方式". The row stays on tab 3 because
        // nothing was paid.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_pay_sure).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Priced: 去支付"), rows(open(3)));
    }

    @Test
    public void groupBuyOpensTheCollageCentreForThatActivity() {
        String other = AppRun.signUp("13911000061", "secret1", "Org");
        String me = AppRun.signUp("13911000062", "secret1", "Me");
        // Both activities use style "9". The collage centre opened for Mine must list the other
        // user's Theirs.
        String mine = publish(me, "9", "Mine", now() + 86400, "");
        publish(other, "9", "Theirs", now() + 90000, "");
        AllTypeActivity a = open(0);
        tap(a, "Mine", "活动拼团");
        CollageCenterActivity c = AppRun.next(a);
        // The started CollageCenterActivity carries the tapped row's hid as "actid".
        assertEquals(mine, c.getIntent().getStringExtra("actid"));
        assertTrue(AppRun.until(8000, () -> names(c.findViewById(R.id.recyclerView_Collage)).contains("Theirs")));
    }

    /** The state rules the backend applies to the tabs' actions, on the paths the screens don't take. */
    @Test
    public void backendRefusesActionsOutsideTheirState() {
        String org = AppRun.signUp("13911000071", "secret1", "Org");
        String me = AppRun.signUp("13911000072", "secret1", "Me");
        // Status codes: 200 accepts, 400 refuses by state, and 403 refuses a non-organiser cancel.
        // Later is 1 day ahead, SoonPriced 1 hour ahead at 30, Started 600 s past, and Ended 3
        // hours past.
        String later = publish(org, "Later", now() + 86400, "");
        String soonPriced = publish(org, "SoonPriced", now() + 3600, "30");
        String started = publish(org, "Started", now() - 600, "");
        String ended = publish(org, "Ended", now() - 3 * 3600, "");
        AppRun.post("baominghuodong", "Xyopenid", me, "Hid", later);
        AppRun.post("baominghuodong", "Xyopenid", me, "Hid", soonPriced);
        // sign-in: only within two hours of the start, after paying, once
        assertEquals(400, status("signhuodong", "Xyopenid", me, "Hid", later));
        assertEquals(400, status("signhuodong", "Xyopenid", me, "Hid", soonPriced));
        assertEquals(200, status("signhuodong", "Xyopenid", org, "Hid", started));
        assertEquals(400, status("signhuodong", "Xyopenid", org, "Hid", started));
        // to sign in lists neither what waits for payment nor what has ended
        assertEquals(Arrays.asList("Later"), themes(me, "4"));
        // cancel: the organiser only, before the start, with a reason
        assertEquals(403, status("cancelhuodong", "Xyopenid", me, "Hid", later, "Reason", "x"));
        assertEquals(400, status("cancelhuodong", "Xyopenid", org, "Hid", started, "Reason", "x"));
        assertEquals(400, status("cancelhuodong", "Xyopenid", org, "Hid", later, "Reason", ""));
        // cancel a sign-up: not the organiser, with a reason
        assertEquals(400, status("cancelbaoming", "Xyopenid", org, "Hid", later, "Reason", "x"));
        assertEquals(400, status("cancelbaoming", "Xyopenid", me, "Hid", later, "Reason", ""));
        // delete and appeal: only once it has ended; appeal once, a no-show only
        assertEquals(400, status("delhuodong", "Xyopenid", org, "Hid", later));
        assertEquals(400, status("appeal", "Xyopenid", org, "Hid", started, "Reason", "x"));
        assertEquals(200, status("appeal", "Xyopenid", org, "Hid", ended, "Reason", "x"));
        assertEquals(400, status("appeal", "Xyopenid", org, "Hid", ended, "Reason", "x"));
        // pay: only a participant who owes, with a usable coupon of their own
        assertEquals(400, status("alipay", "xyopenid", me, "hid", later, "vid", "0"));
        assertEquals(400, status("alipay", "xyopenid", org, "hid", soonPriced, "vid", "0"));
        assertEquals(400, status("alipay", "xyopenid", me, "hid", soonPriced, "vid", "999"));
        // After the refused payments, SoonPriced still lists on menu 3.
        assertEquals(Arrays.asList("SoonPriced"), themes(me, "3"));
    }

    static int status(String endpoint, String... fields) {
        // optInt yields 0 when the reply has no status.
        return AppRun.post(endpoint, fields).optInt("status");
    }

    static List<String> themes(String openid, String menu) {
        // Menu ids are the tab indexes as strings. The themes come back in the backend's order.
        JSONArray rows = AppRun.post("myhuodonglist", "Xyopenid", openid, "Menuid", menu).optJSONArray("data");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            out.add(rows.optJSONObject(i).optString("HdZhuti"));
        }
        return out;
    }
}
