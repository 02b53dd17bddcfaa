/*
 * Robolectric tests that drive the account screens through their views: register, login, forgotten
 * and changed password, logout, settings rows and the get-code countdown. Helpers type into
 * fields, click only after idling the main looper, and wait until a screen finishes or toasts;
 * results come from the next started intent, the latest toast and the app's preferences. Codes
 * come from server.lastCode, keyed by phone and codeType, 0 on the register screen and 1 on the
 * two password screens.
 */
package com.ixmetia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixmetia.activity.DengLuActivity;
import com.ixmetia.activity.MainActivity;
import com.ixmetia.activity.RegisterActivity;
import com.ixmetia.activity.SettingActivity;
import com.ixmetia.activity.WangJiCodeActivity;
import com.ixmetia.activity.WritePasswordActivity;
import com.ixmetia.activity.YiSiZengCeActivity;
import com.ixmetia.sharepre.BenSharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountTest extends AppTest {

    /** ButterKnife re-opens clicks from a main-looper task: run it even when a test fails. */
    @After
    public void reopenClicks() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void registerWithTheIssuedCodeOpensMainAndStoresMaskedPhoneAndToken() {
        assertEquals(MainActivity.class.getName(), register("13800000001", "first1"));
        // The stored phone keeps the first and last three digits with five stars between, so
        // 13800000001 is stored as 138*****001.
        assertEquals("138*****001", stored("phone"));
        assertFalse(stored("token").isEmpty());
    }

    @Test
    public void loginWithThePasswordOpensMainAndStoresPhoneAndToken() {
        register("13800000002", "first1");
        // Blanking the token matters: with a token stored, the login screen forwards to main at
        // once, as loginWithAStoredTokenOpensMainAtOnce shows.
        logOutPrefs();

        assertEquals(MainActivity.class.getName(), login("13800000002", "first1"));
        assertEquals("138*****002", stored("phone"));
        assertFalse(stored("token").isEmpty());
        // the password goes in the request body, not in the URLs that the log (and proxies) keep
        assertFalse(ShadowLog.getLogsForTag("Net_JavaShop").isEmpty());
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("Net_JavaShop")) {
            assertFalse(line.msg, line.msg.contains("first1"));
        }
    }

    @Test
    public void forgottenPasswordSetsANewOneToLogInWith() {
        register("13800000003", "first1");
        logOutPrefs();
        WangJiCodeActivity find = start(WangJiCodeActivity.class);
        // codeType 1 is the forgotten-password code; the returned value is the code recorded for
        // this phone.
        String code = sendCode(find, R.id.et_wangjicode_phione, R.id.tv_wangjicode_getcode, "13800000003", 1);
        type(find, R.id.et_wangjicode_code, code);
        type(find, R.id.et_wangjicode_password, "second2");
        click(find, R.id.tv_wangjicode_zhaohui);
        // Waits for the screen to finish before reading the toast it left.
        waitFor(find::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // A login with the new password shows the reset reached the server.
        assertEquals(MainActivity.class.getName(), login("13800000003", "second2"));
    }

    @Test
    public void changePasswordWithTheStoredTokenSetsANewOneToLogInWith() {
        register("13800000004", "first1");
        WritePasswordActivity change = start(WritePasswordActivity.class);
        // No code is typed on this screen: after the code request only the new password is filled
        // before submitting, with the token left by register still stored.
        sendCode(change, R.id.et_writepassword_phione, R.id.tv_writepassword_getcode, "13800000004", 1);
        type(change, R.id.et_writepassword_password, "third3");
        click(change, R.id.tv_writepassword_zhaohui);
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Logging out only after the change keeps the token in place while the change is sent.
        logOutPrefs();

        assertEquals(MainActivity.class.getName(), login("13800000004", "third3"));
    }

    @Test
    public void logOutOpensLoginBlanksTokenAndPhoneAndClosesMain() {
        prefs().putValue("phone", "138*****005");
        prefs().putValue("token", "t5");
        MainActivity main = start(MainActivity.class);
        SettingActivity setting = start(SettingActivity.class);

        click(setting, R.id.tv_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_confirm).performClick();
        // Runs the tasks the confirm click posted before anything is asserted.
        shadowOf(getMainLooper()).idle();

        assertEquals(DengLuActivity.class.getName(), next(setting));
        assertEquals("", stored("token"));
        assertEquals("", stored("phone"));
        // main was started on its own, so its finishing shows that logout closes screens besides
        // settings.
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void settingRowsOpenTheirScreensClearTheCacheAndCloseTheAccount() {
        prefs().putValue("token", "t7");
        SettingActivity setting = start(SettingActivity.class);

        click(setting, R.id.tv_notify);
        Intent notify = shadowOf(setting).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", notify.getAction());
        assertEquals("com.ixmetia", notify.getStringExtra("android.provider.extra.APP_PACKAGE"));
        click(setting, R.id.tv_xiugai);
        assertEquals(WritePasswordActivity.class.getName(), next(setting));
        click(setting, R.id.tv_clear);
        // Cancel leaves the shown cache size at 40KB; confirm on a second dialog then blanks the
        // text and closes that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_cancel).performClick();
        assertEquals("40KB", ((TextView) setting.findViewById(R.id.tv_cache)).getText().toString());
        click(setting, R.id.tv_clear);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_confirm).performClick();
        assertEquals("", ((TextView) setting.findViewById(R.id.tv_cache)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Closing the account confirms through the same dialog and ends as logout does: login
        // screen opened, token blank, settings finishing.
        click(setting, R.id.tv_zhuxiao);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_confirm).performClick();
        assertEquals(DengLuActivity.class.getName(), next(setting));
        assertEquals("", stored("token"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void loginLinksOpenRegisterForgottenPasswordAndPrivacy() {
        DengLuActivity login = start(DengLuActivity.class);

        click(login, R.id.tv_denglu_register);
        // next removes the intent it returns, so each click's target is checked in the order the
        // clicks happened.
        assertEquals(RegisterActivity.class.getName(), next(login));
        click(login, R.id.tv_denglu_forget);
        assertEquals(WangJiCodeActivity.class.getName(), next(login));
        click(login, R.id.tv_denglu_yszc);
        assertEquals(YiSiZengCeActivity.class.getName(), next(login));
    }

    @Test
    public void loginWithAStoredTokenOpensMainAtOnce() {
        prefs().putValue("token", "t6");

        // With a token stored, setup alone is enough for the login screen to start main and
        // finish.
        DengLuActivity login = start(DengLuActivity.class);

        assertEquals(MainActivity.class.getName(), next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void getCodeRefusesABadOrEmptyPhoneAndSendsNothing() {
        int before = ShadowToast.shownToastCount();
        phoneRule(start(RegisterActivity.class), R.id.et_register_phione, R.id.tv_register_getcode);
        phoneRule(start(WangJiCodeActivity.class), R.id.et_wangjicode_phione, R.id.tv_wangjicode_getcode);
        phoneRule(start(WritePasswordActivity.class), R.id.et_writepassword_phione, R.id.tv_writepassword_getcode);
        // Waits so that a request sent by mistake would have time to answer before toasts are
        // counted.
        settle();
        // Each of the three screens toasts twice, once for the ten-digit number and once for the
        // empty field, so exactly six new toasts mean no reply added one.
        assertEquals("only the screens' own toasts", before + 6, ShadowToast.shownToastCount());
    }

    @Test
    public void formsRefuseEmptyFieldsAndShortCodesBeforeSending() {
        int before = ShadowToast.shownToastCount();
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_register_phione, "13800000007");
        type(register, R.id.et_register_code, "12345");
        assertEquals("请输入正确验证码", toastAfterClick(register, R.id.tv_register_zhaohui));

        WangJiCodeActivity find = start(WangJiCodeActivity.class);
        type(find, R.id.et_wangjicode_phione, "13800000007");
        type(find, R.id.et_wangjicode_code, "12345");
        assertEquals("请输入正确验证码", toastAfterClick(find, R.id.tv_wangjicode_zhaohui));

        DengLuActivity login = start(DengLuActivity.class);
        // The login form checks the phone field first and the password field second.
        assertEquals("请输入手机号码", toastAfterClick(login, R.id.tv_denglu_login));
        type(login, R.id.et_denglu_phone, "13800000007");
        assertEquals("请输入密码", toastAfterClick(login, R.id.tv_denglu_login));

        settle();
        // Two code refusals plus two login refusals make four toasts, and the login screen opened
        // nothing.
        assertEquals("only the screens' own toasts", before + 4, ShadowToast.shownToastCount());
        assertNull(next(login));
    }

    @Test
    public void refusedCodeOrPasswordToastsTheServersMessageAndStoresNothing() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_register_phione, "13800000008");
        // No code was ever requested for this number, so this one is refused and the server's
        // message becomes the toast.
        type(register, R.id.et_register_code, "000000");
        type(register, R.id.et_register_password, "first1");
        click(register, R.id.tv_register_zhaohui);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(register));

        // This number was never registered, so login() returns null after the refusal toast.
        assertNull(login("13800000008", "first1"));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        // Neither refusal wrote a token or phone to preferences.
        assertEquals("", stored("token"));
        assertEquals("", stored("phone"));
    }

    @Test
    public void countdownDisablesGetCodeUntilItEnds() {
        countdown(start(RegisterActivity.class), R.id.et_register_phione, R.id.tv_register_getcode, "13800000009", 0);
        countdown(start(WangJiCodeActivity.class), R.id.et_wangjicode_phione, R.id.tv_wangjicode_getcode, "13800000010", 1);
        countdown(start(WritePasswordActivity.class), R.id.et_writepassword_phione, R.id.tv_writepassword_getcode, "13800000011", 1);
    }

    private void countdown(Activity screen, int phone, int button, String number, int codeType) {
        sendCode(screen, phone, button, number, codeType);
        TextView getCode = screen.findViewById(button);
        // The main looper's clock is advanced: 30 seconds in, the button is still disabled and
        // shows the countdown text; 61 seconds in, it is enabled again with the retry text, so the
        // countdown ends after 30 and by 61 seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒  "));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(getCode.isEnabled());
        assertEquals("重新获取验证码", getCode.getText().toString());
    }

    private void phoneRule(Activity screen, int phone, int button) {
        // Ten digits, one short of the eleven in the valid numbers here, are refused; the button
        // staying enabled shows no countdown began.
        type(screen, phone, "1380000001");
        assertEquals("请输入正确手机号", toastAfterClick(screen, button));
        type(screen, phone, "");
        assertEquals("请输入手机号", toastAfterClick(screen, button));
        assertTrue(screen.findViewById(button).isEnabled());
    }

    /** Registers through RegisterActivity with the code the stand-in issued; gives what it opened. */
    private String register(String phone, String password) {
        RegisterActivity register = start(RegisterActivity.class);
        String code = sendCode(register, R.id.et_register_phione, R.id.tv_register_getcode, phone, 0);
        type(register, R.id.et_register_code, code);
        type(register, R.id.et_register_password, password);
        click(register, R.id.tv_register_zhaohui);
        waitFor(register::isFinishing);
        return next(register);
    }

    /** Gives what the login screen opened, or null once it toasted instead. */
    private String login(String phone, String password) {
        DengLuActivity login = start(DengLuActivity.class);
        type(login, R.id.et_denglu_phone, phone);
        type(login, R.id.et_denglu_password, password);
        // Counting toasts before the click lets the wait end on either outcome: a success finishes
        // the screen, a refusal adds a toast.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.tv_denglu_login);
        waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return next(login);
    }

    /** Asks for a code; the button is disabled once the stand-in answers "发送成功". */
    private String sendCode(Activity screen, int phone, int button, String number, int codeType) {
        type(screen, phone, number);
        click(screen, button);
        View getCode = screen.findViewById(button);
        // The code is read only after the button disables, so it has been issued by then.
        waitFor(() -> !getCode.isEnabled());
        return server.lastCode(number, codeType);
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup takes the activity through create, start, resume and visible, so its views are
        // ready for typing and clicks.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Idles first: ButterKnife drops a click until the looper has run after the last one. */
    private static void click(Activity screen, int id) {
        shadowOf(getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /** The toast shown by the click itself, before any answer could arrive. */
    private static String toastAfterClick(Activity screen, int id) {
        click(screen, id);
        // Read straight after the click, before the looper runs again, so a later server reply
        // cannot replace it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Gives a request that should not have been sent the time to come back. */
    private static void settle() {
        try {
            // 300 ms of real time for background work, then idling delivers any result posted to
            // the main thread.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The next screen started (Robolectric keeps one queue for all activities). */
    private static String next(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static BenSharedPreferences prefs() {
        // Builds a new wrapper each call, over the same preferences file the app reads.
        return BenSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    private static String stored(String key) {
        return prefs().getStringValue(key);
    }

    private static void logOutPrefs() {
        prefs().putValue("phone", "");
        prefs().putValue("token", "");
    }
}
