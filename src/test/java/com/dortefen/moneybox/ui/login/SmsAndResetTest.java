/*
 * Runs the SMS-code screens under Robolectric against BackendServer's passport, which keeps the
 * last code it sent in lastSmsCode so tests can type it back. requestCode types a phone, clears
 * toasts and taps the get-code button, then waits until Host.settled reports the screen idle. A
 * second request for the same phone brings the captcha dialog; newCodeThroughCaptcha answers it
 * and checks that a new code was sent. The last test passes as long as leaving a screen during the
 * countdown throws nothing.
 */
package com.dortefen.moneybox.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dortefen.moneybox.Host;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;

import com.dortefen.moneybox.ui.register.RegisterActivity;

import example.backend.BackendServer;
import example.backend.Passport;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * SMS-code login and password reset with the codes the passport stand-in sends.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsAndResetTest {

    private Activity screen;

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String codeButton() {
        return ((TextView) screen.findViewById(R.id.get_affirm_button)).getText().toString();
    }

    private void requestCode(String phone) throws InterruptedException {
        type(R.id.dynamic_phone, phone);
        ShadowToast.reset();
        screen.findViewById(R.id.get_affirm_button).performClick();
        assertTrue(Host.runUntil(() -> Host.settled(screen), 10000));
    }

    private void newCodeThroughCaptcha() throws InterruptedException {
        // Remembers the code sent before the captcha, so the assertion shows that a second code
        // was issued.
        String first = BackendServer.passport.lastSmsCode;
        Host.enterCaptcha(ShadowDialog.getLatestDialog());
        assertTrue(Host.runUntil(() -> Host.settled(screen), 10000));
        assertNotEquals(first, BackendServer.passport.lastSmsCode);
    }

    @Test
    public void smsLoginWithTheSentCode() throws Exception {
        screen = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        requestCode("1380000000");
        // A ten-digit number is refused with a toast.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());

        requestCode(Passport.PHONE);
        // The button text becomes a countdown ending in the resend suffix, and the button stops
        // taking clicks.
        assertTrue(Host.runUntil(() -> codeButton().endsWith("秒后重发"), 5000));
        assertFalse(screen.findViewById(R.id.get_affirm_button).isClickable());

        // A second code for the same phone needs the captcha; an empty one is refused.
        requestCode(Passport.PHONE);
        assertTrue(Host.captchaShown());
        // Cancelling the captcha with nothing entered gives the enter-captcha toast, and the
        // latest dialog is then answered with the code.
        Host.click(ShadowDialog.getLatestDialog(), R.id.negativeButton);
        assertEquals("请输入图片验证码", ShadowToast.getTextOfLatestToast());
        newCodeThroughCaptcha();

        type(R.id.affirm_dynamic_phone, BackendServer.passport.lastSmsCode);
        screen.findViewById(R.id.phone_login_btn).performClick();
        assertTrue(Host.runUntil(screen::isFinishing, 10000));
        // SMS login finishes with result 116, and the account holds a token the passport maps to
        // the phone.
        assertEquals(116, shadowOf(screen).getResultCode());
        assertEquals(Passport.PHONE, AccountManager.getInstance(screen).getPhone());
        assertEquals(Passport.PHONE, BackendServer.passport.phoneOf(AccountManager.getInstance(screen).getToken()));
    }

    @Test
    public void resetWithTheSentCodeAndAWrongCode() throws Exception {
        screen = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        requestCode(Passport.PHONE);
        type(R.id.affirm_pwd_phone, "newpass1");
        // Picks a six-digit code sure to differ from the sent one: 000000, or 111111 when the sent
        // code is 000000.
        type(R.id.affirm_dynamic_phone, "000000".equals(BackendServer.passport.lastSmsCode) ? "111111" : "000000");
        ShadowToast.reset();
        screen.findViewById(R.id.reg_dynamic_password_button).performClick();
        assertTrue(Host.runUntil(() -> ShadowToast.getLatestToast() != null, 10000));
        assertEquals("手机验证码错误", ShadowToast.getTextOfLatestToast());

        requestCode(Passport.PHONE);
        newCodeThroughCaptcha();
        type(R.id.affirm_dynamic_phone, BackendServer.passport.lastSmsCode);
        screen.findViewById(R.id.reg_dynamic_password_button).performClick();
        assertTrue(Host.runUntil(screen::isFinishing, 10000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The reset finishes with result 107 once the right code is entered.
        assertEquals(107, shadowOf(screen).getResultCode());
    }

    @Test
    public void leavingDuringTheCountdownStopsItsTicks() throws Exception {
        for (Class<? extends Activity> cls : Arrays.asList(PhoneLoginActivity.class, ResetPwdActivity.class, RegisterActivity.class)) {
            // Resets the passport so that each screen's request is the first one for the phone.
            BackendServer.passport.reset();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls).setup();
            screen = controller.get();
            requestCode(Passport.PHONE);
            // The timer posts its next tick while the screen is being left.
            Thread.sleep(1100);
            // The screen is destroyed after a tick has been posted, and idling then runs that
            // pending tick against the destroyed screen.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
