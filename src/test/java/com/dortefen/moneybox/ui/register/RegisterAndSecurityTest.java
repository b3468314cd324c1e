package com.dortefen.moneybox.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dortefen.moneybox.Host;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.WebViewActivity;
import com.dortefen.moneybox.ui.accountsecurity.AccountSecurityActivity;
import com.dortefen.moneybox.ui.gesturelocksetting.GestureSettingActivity;
import com.dortefen.moneybox.ui.router.Router;

import example.backend.BackendServer;
import example.backend.Passport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering a new account, and account security's password check before the gesture set-up.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndSecurityTest {

    /**
     * A phone the passport does not know; Passport.PHONE is already registered.
     */
    private static final String NEW_PHONE = "13900000001";
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Opens the screen the Router sends the path to, from Home.
     */
    private Activity route(String path) throws Exception {
        // Home is only the starting point. The screen the route starts is the one returned.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Router.openRoute(home, path, null);
        return Host.start(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void registeringLogsInWithTheNewAccount() throws Exception {
        screen = route("register");
        assertTrue(screen instanceof RegisterActivity);
        type(R.id.dynamic_phone, NEW_PHONE);
        screen.findViewById(R.id.get_affirm_button).performClick();
        assertTrue(Host.runUntil(() -> Host.settled(screen), 10000));
        assertEquals(NEW_PHONE, BackendServer.passport.lastSmsPhone);

        // A second code needs the captcha.
        screen.findViewById(R.id.get_affirm_button).performClick();
        assertTrue(Host.runUntil(Host::captchaShown, 10000));
        String first = BackendServer.passport.lastSmsCode;
        Host.enterCaptcha(ShadowDialog.getLatestDialog());
        assertTrue(Host.runUntil(() -> BackendServer.passport.lastSmsCode != first && Host.settled(screen), 10000));

        // A four-character password keeps the button unclickable even with the code in place;
        // "newpass1" enables it.
        type(R.id.affirm_pwd_phone, "pass");
        type(R.id.affirm_dynamic_phone, BackendServer.passport.lastSmsCode);
        assertFalse(screen.findViewById(R.id.reg_dynamic_password_button).isClickable());
        type(R.id.affirm_pwd_phone, "newpass1");
        assertTrue(screen.findViewById(R.id.reg_dynamic_password_button).isClickable());
        screen.findViewById(R.id.reg_dynamic_password_button).performClick();
        assertTrue(Host.runUntil(screen::isFinishing, 10000));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // 110 is the result that makes the login screen close with 111.
        assertEquals(110, shadowOf(screen).getResultCode());
        assertEquals(NEW_PHONE, BackendServer.passport.phoneOf(AccountManager.getInstance(screen).getToken()));
        // Registering also syncs the new session through checkLogin.
        assertTrue(BackendServer.requests.contains("POST api.example/api/login/checkLogin"));
    }

    @Test
    public void registeringAKnownPhoneShowsTheServersMessage() throws Exception {
        screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Passport.PHONE is already registered, so the refusal is the server's message.
        type(R.id.dynamic_phone, Passport.PHONE);
        screen.findViewById(R.id.get_affirm_button).performClick();
        assertTrue(Host.runUntil(() -> Host.settled(screen), 10000));
        type(R.id.affirm_dynamic_phone, BackendServer.passport.lastSmsCode);
        type(R.id.affirm_pwd_phone, "newpass1");
        ShadowToast.reset();
        screen.findViewById(R.id.reg_dynamic_password_button).performClick();
        assertTrue(Host.runUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void securityRowsOpenTheirPagesAndTheGestureRowChecksThePassword() throws Exception {
        // The check dialog has only a password field, so the phone it logs in with is the stored
        // one.
        AccountManager.getInstance(Robolectric.buildActivity(Activity.class).get()).setPhone(Passport.PHONE);
        screen = route("accountsecurity");
        assertTrue(screen instanceof AccountSecurityActivity);
        screen.findViewById(R.id.login_pwd_ll).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page is passed to WebViewActivity in the "openurl" extra.
        assertEquals("https://www.app.example/modifypwd", page.getStringExtra("openurl"));

        // The click debouncer enables clicks again on the next loop.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.gesture_pwd_ll).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        // With the field empty, the button only shows a toast.
        Host.click(check, R.id.negativeButton);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());

        ((EditText) check.findViewById(R.id.check_pwd_et)).setText("wrong12");
        ShadowToast.reset();
        // The toast is reset so the wait below sees only the server's answer.
        Host.click(check, R.id.negativeButton);
        assertTrue(Host.runUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) check.findViewById(R.id.check_pwd_et)).setText(Passport.PASSWORD);
        Host.click(check, R.id.negativeButton);
        // peekNextStartedActivity leaves the intent in place, so it can be checked on every pass
        // until the gesture screen is next.
        assertTrue(Host.runUntil(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && GestureSettingActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000));
        // A successful check also stores a token.
        assertNotEquals("", AccountManager.getInstance(screen).getToken());
    }

    @Test
    public void leavingDuringThePasswordCheckIgnoresItsAnswer() throws Exception {
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).setPhone(Passport.PHONE);
        ActivityController<AccountSecurityActivity> controller = Robolectric.buildActivity(AccountSecurityActivity.class).setup();
        screen = controller.get();
        screen.findViewById(R.id.gesture_pwd_ll).performClick();
        Dialog check = ShadowDialog.getLatestDialog();
        ((EditText) check.findViewById(R.id.check_pwd_et)).setText(Passport.PASSWORD);
        Host.click(check, R.id.negativeButton);
        // Waits until the server has the login, then destroys the screen before its answer is
        // handled. The idle below delivers that answer to the destroyed screen, and the test
        // passes if nothing throws.
        Host.awaitServer(() -> BackendServer.requests.contains("POST auth.example/login/dologin"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BackendServer.requests.contains("POST auth.example/login/dologin"));
    }
}
