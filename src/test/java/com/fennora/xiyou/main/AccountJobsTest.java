/*
 * Runs the app's account screens under Robolectric, stepping from one activity to the next with
 * AppRun.next. Results are read from toasts, from the openid and token stored in MemoryBean, and
 * from direct posts to the backend. Tests create accounts either with register, which posts
 * telcode and xyregist using the code AppRun.backend records, or with AppRun.signUp, which adds a
 * name. Static state the tests change within a test, such as BaseUrl.baseLink, is restored before
 * later requests. The last test posts straight to the endpoints to check codes, phones and
 * passwords without any screen.
 */
package com.fennora.xiyou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennora.xiyou.AppRun;
import com.fennora.xiyou.fragment.ExploreFragment;
import com.fennora.xiyou.fragment.MineFragment;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;

import cn.jpush.android.api.JPushInterface;

import io.rong.imkit.RongIM;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The account jobs from the app's start against the stand-in backend: start, log in, register, reset
 * the password, first profile, agreements, log out; then the backend rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void startShowsWelcomeOnceThenSplashAndMainWithTabs() {
        AppRun.backend();
        Splash2Activity splash = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        // Splash2 finishes within 3 s. On this first launch it leads to WelcomeActivity.
        assertTrue(AppRun.until(3000, splash::isFinishing));
        WelcomeActivity welcome = AppRun.next(splash);
        AppRun.click(welcome, R.id.txt_welcome_enter);
        MainActivity main = AppRun.next(welcome);
        AppRun.click(main, R.id.txt_tab_mine);
        // shown returns the first added, non-hidden fragment, which is what each tab click is
        // checked against.
        assertTrue(shown(main) instanceof MineFragment);
        // Not logged in: the me tab offers the login.
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_mine_login).getVisibility());
        AppRun.click(main, R.id.txt_tab_explore);
        assertTrue(shown(main) instanceof ExploreFragment);

        // A later launch goes through Splash3; logged in, the main screen connects the IM.
        String openid = AppRun.signUp("13940000001", "secret01", "Lin");
        // With the account now made, a second launch goes through Splash3Activity, not
        // WelcomeActivity.
        Splash2Activity again = Robolectric.buildActivity(Splash2Activity.class).setup().get();
        assertTrue(AppRun.until(3000, again::isFinishing));
        Splash3Activity splash3 = AppRun.next(again);
        // Splash3 waits a second on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash3.isFinishing());
        MainActivity main2 = AppRun.next(splash3);
        // The IM user's id and name are polled together because the IM user is set up after
        // MainActivity opens.
        assertTrue(AppRun.until(5000, () -> openid.equals(RongIM.getInstance().getCurrentUserId())
                && "Lin".equals(RongIM.getInstance().getCurrentUserInfo().getName())));
        AppRun.click(main2, R.id.txt_tab_mine);
        assertEquals(View.GONE, main2.findViewById(R.id.txt_mine_login).getVisibility());
    }

    @Test
    public void aRecreatedMainScreenShowsOneTab() {
        AppRun.backend();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.click(c.get(), R.id.txt_tab_explore);
        // recreate rebuilds the activity from saved state. More than one visible fragment in
        // frame_main_content would fail the count below.
        c.recreate();
        int shown = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame_main_content && !f.isHidden()) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void logInFromTheMeTab() {
        AppRun.backend();
        register("13940000011", "secret11");
        AppRun.signUp("13940000012", "secret12", "Mei");
        // Blanking openid and token before MainActivity opens puts the me tab in its logged-out
        // state, with the login entry visible.
        MemoryBean.getBean().edit().putString("openid", "").putString("token", "").apply();
        MainActivity main = AppRun.open(MainActivity.class, new Intent());
        AppRun.click(main, R.id.txt_tab_mine);
        AppRun.click(main, R.id.txt_mine_login);
        LoginActivity login = AppRun.next(main);
        assertTrue(main.isFinishing());

        // The checks run in this order: empty phone, empty password, unregistered phone
        // (13940000019), then wrong password. Each is read from the latest toast.
        AppRun.click(login, R.id.txt_login_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        AppRun.type(login, R.id.edit_login_phone, "13940000019");
        AppRun.click(login, R.id.txt_login_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        AppRun.type(login, R.id.edit_login_pass, "secret12");
        AppRun.click(login, R.id.txt_login_login);
        assertTrue(AppRun.until(3000, () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast())));
        AppRun.type(login, R.id.edit_login_phone, "13940000012");
        AppRun.type(login, R.id.edit_login_pass, "wrong12");
        AppRun.click(login, R.id.txt_login_login);
        assertTrue(AppRun.until(3000, () -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));

        AppRun.type(login, R.id.edit_login_pass, "secret12");
        AppRun.click(login, R.id.txt_login_login);
        assertTrue(AppRun.until(3000, login::isFinishing));
        assertTrue(AppRun.next(login) instanceof MainActivity);
        String openid = MemoryBean.getBean().getString("openid", "");
        // Per these asserts, the openid begins with "xy" and the token begins with the openid
        // followed by ":".
        assertTrue(openid.startsWith("xy"));
        assertTrue(MemoryBean.getBean().getString("token", "").startsWith(openid + ":"));
        // The push registration id reached the backend (the stand-in keeps it on the user).
        Object user = ((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getField(AppRun.backend, "store"), "users")).get(openid);
        assertTrue(AppRun.until(3000, () -> JPushInterface.getRegistrationID(login).equals(ReflectionHelpers.getField(user, "regid"))));

        // A user without a first profile goes on to fill it in.
        LoginActivity login2 = AppRun.open(LoginActivity.class, new Intent());
        // 13940000011 was made by register without a first profile, so login leads to
        // EditInformActivity, not MainActivity.
        AppRun.type(login2, R.id.edit_login_phone, "13940000011");
        AppRun.type(login2, R.id.edit_login_pass, "secret11");
        AppRun.click(login2, R.id.txt_login_login);
        assertTrue(AppRun.until(3000, login2::isFinishing));
        assertTrue(AppRun.next(login2) instanceof EditInformActivity);
    }

    @Test
    public void registerWithTheTextedCodeThenLogIn() {
        AppRun.backend();
        LoginActivity login = AppRun.open(LoginActivity.class, new Intent());
        AppRun.click(login, R.id.txt_go_to_reg);
        ReggisActivity reg = AppRun.next(login);
        AppRun.type(reg, R.id.edit_regis_phone, "13940000021");
        AppRun.click(reg, R.id.txt_get_yzm);
        assertTrue(AppRun.until(3000, () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        // textedCode reads the code the backend recorded for that phone.
        String code = AppRun.backend.textedCode("13940000021");   // what the user reads in the SMS
        // A wrong code is refused by the backend when the password is set; the user goes back.
        AppRun.type(reg, R.id.edit_regis_yzm, "000000".equals(code) ? "111111" : "000000");
        AppRun.click(reg, R.id.txt_regis_sure);
        // The register screen moves on to SetPassActivity without checking the code, so the
        // refusal shows only when the password is committed.
        SetPassActivity refused = AppRun.next(reg);
        AppRun.type(refused, R.id.edit_set_pass, "secret21");
        AppRun.type(refused, R.id.edit_again_set_pass, "secret21");
        AppRun.click(refused, R.id.txt_set_pass_sure);
        assertTrue(AppRun.until(3000, () -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(refused.isFinishing());
        // With the network down, the loading dialog closes and the user is told.
        String link = BaseUrl.baseLink;
        // With the base link moved, committing again fails in the network. The loading dialog must
        // close and the network toast must show.
        BaseUrl.baseLink = "http://127.0.0.1:1/home/api/";
        AppRun.click(refused, R.id.txt_set_pass_sure);
        assertTrue(AppRun.until(3000, () -> "网络异常，请重试".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        BaseUrl.baseLink = link;
        // The refused screen is closed before retrying from the register screen with the right
        // code.
        refused.finish();
        AppRun.type(reg, R.id.edit_regis_yzm, code);
        AppRun.click(reg, R.id.txt_regis_sure);
        SetPassActivity set = AppRun.next(reg);
        AppRun.type(set, R.id.edit_set_pass, "secret21");
        AppRun.type(set, R.id.edit_again_set_pass, "secret21");
        AppRun.click(set, R.id.txt_set_pass_sure);
        assertTrue(AppRun.until(3000, () -> "注册成功".equals(ShadowToast.getTextOfLatestToast())));
        // On success, both the password screen and the register screen finish.
        assertTrue(set.isFinishing());
        assertTrue(reg.isFinishing());

        LoginActivity again = AppRun.open(LoginActivity.class, new Intent());
        AppRun.type(again, R.id.edit_login_phone, "13940000021");
        AppRun.type(again, R.id.edit_login_pass, "secret21");
        AppRun.click(again, R.id.txt_login_login);
        assertTrue(AppRun.until(3000, again::isFinishing));
        assertTrue(AppRun.next(again) instanceof EditInformActivity);

        // The same phone again is refused by the backend.
        ReggisActivity reg2 = AppRun.open(ReggisActivity.class, new Intent());
        AppRun.type(reg2, R.id.edit_regis_phone, "13940000021");
        AppRun.click(reg2, R.id.txt_get_yzm);
        assertTrue(AppRun.until(3000, () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        AppRun.signUp("13940000031", "oldpass31", "Kai");
        LoginActivity login = AppRun.open(LoginActivity.class, new Intent());
        AppRun.click(login, R.id.txt_forget_pass);
        RetrievePassActivity retrieve = AppRun.next(login);
        AppRun.type(retrieve, R.id.edit_retrieve_phone, "13940000031");
        AppRun.click(retrieve, R.id.txt_get_yzm);
        assertTrue(AppRun.until(3000, () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        String code = AppRun.backend.textedCode("13940000031");
        AppRun.type(retrieve, R.id.edit_retrieve_yz, code);
        AppRun.type(retrieve, R.id.edit_retrieve_pass, "newpass31");
        AppRun.type(retrieve, R.id.edit_retrieve_repass, "newpass31");
        AppRun.click(retrieve, R.id.txt_retrieve_sure);
        assertTrue(AppRun.until(3000, retrieve::isFinishing));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // 401 answers the old password after the reset.
        assertEquals(401, AppRun.post("xylogin", "usertel", "13940000031", "password", "oldpass31").optInt("status"));
        assertEquals(200, AppRun.post("xylogin", "usertel", "13940000031", "password", "newpass31").optInt("status"));
    }

    @Test
    public void firstProfileWithAvatarNameSexAndBirthday() throws Exception {
        AppRun.backend();
        register("13940000041", "secret41");
        // A 40×40 black PNG is written to the temp dir and handed to MeTab.Gallery. That provider
        // is registered under the authority "media", the one the picked URI uses.
        File picture = new File(System.getProperty("java.io.tmpdir"), "i4-avatar.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        MeTab.Gallery.path = picture.getAbsolutePath();
        Robolectric.buildContentProvider(MeTab.Gallery.class).create("media");

        LoginActivity login = AppRun.open(LoginActivity.class, new Intent());
        AppRun.type(login, R.id.edit_login_phone, "13940000041");
        AppRun.type(login, R.id.edit_login_pass, "secret41");
        AppRun.click(login, R.id.txt_login_login);
        assertTrue(AppRun.until(3000, login::isFinishing));
        EditInformActivity edit = AppRun.next(login);

        AppRun.click(edit, R.id.img_edit_head);
        // The avatar tap must start an ACTION_PICK for a result, and the test answers it with
        // media id 7.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        AppRun.type(edit, R.id.txt_edit_nic, "Nora");
        AppRun.click(edit, R.id.relative_inform_nv);
        AppRun.click(edit, R.id.txt_edit_birthday);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) picker.getContentView();
        ((DatePicker) root.getChildAt(1)).updateDate(1995, 4, 5);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("1995-05-05", ((TextView) edit.findViewById(R.id.txt_edit_birthday)).getText().toString());
        AppRun.click(edit, R.id.txt_edit_inform_sure);
        assertTrue(AppRun.until(5000, edit::isFinishing));
        MainActivity main = AppRun.next(edit);

        AppRun.click(main, R.id.txt_tab_mine);
        TextView name = main.findViewById(R.id.txt_mine_name);
        assertTrue(AppRun.until(3000, () -> "Nora".equals(name.getText().toString())));
        String openid = MemoryBean.getBean().getString("openid", "");
        JSONObject me = AppRun.post("myintro", "Xyopenid", openid).getJSONObject("data");
        // Choosing relative_inform_nv is stored as sex 2.
        assertEquals(2, me.getInt("sex"));
        assertEquals("1995-05-05", me.getString("birthday"));
        // The saved avatar is a path under /files/ that does not end with the local file's name,
        // so the picture was uploaded.
        assertTrue(me.getString("useravater").contains("/files/") && !me.getString("useravater").endsWith("avatar.png"));
    }

    @Test
    public void agreementsShowTheTextOfEachTerm() {
        AppRun.backend();
        LoginActivity login = AppRun.open(LoginActivity.class, new Intent());
        AppRun.click(login, R.id.txt_login_user_agree);
        // The terms come from the login links, the register screen and DearReleaseActivity. Each
        // is checked by its page title and a phrase from its text.
        assertAgreement(AppRun.next(login), "用户协议", "欢迎使用本应用");
        AppRun.click(login, R.id.txt_yin_si_Login);
        assertAgreement(AppRun.next(login), "隐私政策", "不会向第三方出售");
        AppRun.click(login, R.id.txt_go_to_reg);
        ReggisActivity reg = AppRun.next(login);
        AppRun.click(reg, R.id.txt_use_terms);
        assertAgreement(AppRun.next(reg), "使用条款", "验证码仅用于本次注册");
        // Term 4 comes from the publishing screens.
        DearReleaseActivity publish = AppRun.open(DearReleaseActivity.class, new Intent());
        AppRun.click(publish, R.id.txt_service_agree);
        assertAgreement(AppRun.next(publish), "服务协议", "按时签到");
    }

    @Test
    public void logOutFromTheSettings() {
        AppRun.signUp("13940000061", "secret61", "Yun");
        MainActivity main = AppRun.open(MainActivity.class, new Intent());
        AppRun.click(main, R.id.txt_tab_mine);
        AppRun.click(main, R.id.relative_mine_sett);
        HideSettActivity sett = AppRun.next(main);
        AppRun.click(sett, R.id.txt_hide_exit_login);
        // The logout confirmation is an AlertDialog, and its positive button commits the logout.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle(100);
        // The default "x" means an empty result shows the value was written as empty, not just
        // missing.
        assertEquals("", MemoryBean.getBean().getString("openid", "x"));
        assertEquals("", MemoryBean.getBean().getString("token", "x"));
        assertTrue(AppRun.next(sett) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertTrue(sett.isFinishing());
    }

    @Test
    public void backendChecksCodesPasswordsAndPhones() throws Exception {
        AppRun.backend();
        // The code goes only to the phone; the reply doesn't carry it.
        assertFalse(AppRun.post("telcode", "usertel", "13940000071").getJSONObject("data").has("code"));
        String code = AppRun.backend.textedCode("13940000071");
        String wrong = "000000".equals(code) ? "111111" : "000000";
        assertEquals("验证码不正确", AppRun.post("xyregist", "usertel", "13940000071", "password", "secret71", "code", wrong).optString("msg"));
        // A code is good only for the phone it was sent to.
        assertEquals("验证码不正确", AppRun.post("xyregist", "usertel", "13940000072", "password", "secret71", "code", code).optString("msg"));
        assertEquals(200, AppRun.post("xyregist", "usertel", "13940000071", "password", "secret71", "code", code).optInt("status"));
        assertEquals("该手机号已注册", AppRun.post("xyregist", "usertel", "13940000071", "password", "secret71", "code", code).optString("msg"));
        assertEquals("该手机号未注册", AppRun.post("passwordcode", "usertel", "13940000079").optString("msg"));
        AppRun.post("passwordcode", "usertel", "13940000071");
        // A reset with the wrong code does not return 200. The old password still logs in
        // afterwards, so the password was left unchanged.
        assertFalse(200 == AppRun.post("passwordresert", "usertel", "13940000071", "password", "newpass71", "code", wrong).optInt("status"));
        assertEquals(200, AppRun.post("xylogin", "usertel", "13940000071", "password", "secret71").optInt("status"));
    }

    private static void register(String phone, String password) {
        // Registers a phone with no name or profile, and asserts status 200.
        AppRun.post("telcode", "usertel", phone);
        String code = AppRun.backend.textedCode(phone);
        assertEquals(200, AppRun.post("xyregist", "usertel", phone, "password", password, "code", code).optInt("status"));
    }

    private static Fragment shown(MainActivity main) {
        // Returns the first fragment that is added and not hidden, or null when there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static void assertAgreement(ServiceAgreeActivity agree, String title, String text) {
        TextView body = agree.findViewById(R.id.text_service_agree);
        // Polls up to 3000 ms for the body to contain the phrase, then compares the title exactly.
        assertTrue(AppRun.until(3000, () -> body.getText().toString().contains(text)));
        assertEquals(title, ((TextView) agree.findViewById(R.id.public_txt_center)).getText().toString());
    }
}
