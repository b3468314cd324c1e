/*
 * Drives LoginActivity under Robolectric against BackendServer and its passport by typing into the
 * fields and clicking the login button. Each submission is answered asynchronously, so the tests
 * wait with Host.runUntil for a toast or the captcha dialog. Results are read from AccountManager,
 * the WebView CookieManager, the activity's result code and intent, and the requests BackendServer
 * records. The captcha tests depend on the passport asking for a captcha after repeated wrong
 * passwords and keeping the current codes in captchaCodes.
 */
package com.dortefen.moneybox.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.dortefen.moneybox.Host;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;

import example.backend.BackendServer;
import example.backend.Passport;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Password login against the passport stand-in: the input rule, success with the session synced,
 * the server's message, the captcha after repeated failures, and a server that is down.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    private void open(HashMap<String, String> params) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // The map travels as a Serializable extra under "params"; with null the screen starts with
        // no extra.
        if (params != null) {
            intent.putExtra("params", params);
        }
        login = Host.start(intent);
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void submit(String password) throws InterruptedException {
        type(R.id.login_username, Passport.PHONE);
        type(R.id.login_password, password);
        // Clearing old toasts first lets the wait below tell this submission's answer from an
        // earlier one.
        ShadowToast.reset();
        login.findViewById(R.id.login_login_button).performClick();
        // Either a toast or the captcha dialog ends the wait, and each caller checks which of the
        // two it expected.
        assertTrue(Host.runUntil(() -> ShadowToast.getLatestToast() != null || Host.captchaShown(), 10000));
    }

    @Test
    public void loginStoresTheTokenSetsTheCookieAndReturnsThePath() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        // The inner value "path=..." is expected to come back without its "path=" prefix in the
        // result intent's params extra.
        params.put("params", "path=/cfconsumeraccount/showzichan");
        open(params);
        type(R.id.login_username, Passport.PHONE);
        type(R.id.login_password, "abc12");
        // With a five-character password the login button does not take clicks.
        assertFalse(login.findViewById(R.id.login_login_button).isClickable());

        submit(Passport.PASSWORD);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String token = AccountManager.getInstance(login).getToken();
        assertEquals(Passport.PHONE, BackendServer.passport.phoneOf(token));
        assertEquals(Passport.PHONE, AccountManager.getInstance(login).getPhone());
        // The session is also written as a PPU cookie holding the same token.
        assertTrue(CookieManager.getInstance().getCookie("https://app.example/").contains("PPU=" + token));
        assertTrue(login.isFinishing());
        // Result 108 is the one returned here, where a path came in with the intent.
        assertEquals(108, shadowOf(login).getResultCode());
        assertEquals("/cfconsumeraccount/showzichan", shadowOf(login).getResultIntent().getStringExtra("params"));
    }

    @Test
    public void repeatedFailuresBringTheCaptchaWhoseCodeLogsIn() throws Exception {
        open(null);
        // Three wrong passwords each get the server's error toast, and the fourth submission is
        // answered with the captcha instead.
        for (int i = 0; i < 3; i++) {
            submit("wrong12");
            assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        }
        submit("wrong12");
        Dialog captcha = ShadowDialog.getLatestDialog();
        ImageView image = captcha.findViewById(R.id.pic_ver_code_iv);
        assertNotNull(image.getDrawable());

        // Only the first value in captchaCodes is compared before and after the image click, which
        // must fetch a new captcha and so change it.
        String first = BackendServer.passport.captchaCodes.values().iterator().next();
        image.performClick();
        assertTrue(Host.runUntil(() -> !first.equals(BackendServer.passport.captchaCodes.values().iterator().next()), 10000));

        type(R.id.login_password, Passport.PASSWORD);
        ShadowToast.reset();
        // Entering the captcha resends the login, now with the right password, and the screen
        // finishes with result 105.
        Host.enterCaptcha(captcha);
        assertTrue(Host.runUntil(login::isFinishing, 10000));
        assertEquals(105, shadowOf(login).getResultCode());
        assertNotEquals("", AccountManager.getInstance(login).getToken());
    }

    @Test
    public void aServerThatIsDownGetsTheNetworkToast() throws Exception {
        open(null);
        // The server goes down only after the screen is open, so the outage meets just the
        // submission.
        BackendServer.unavailable = true;
        submit(Passport.PASSWORD);
        assertEquals("网络异常请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aPressTheParentTakesOverClearsNothing() throws Exception {
        open(null);
        EditText field = login.findViewById(R.id.login_username);
        field.setText(Passport.PHONE);
        int right = field.getWidth() - 2;
        int middle = field.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        // A press near the right edge is cancelled, as when a parent view takes over the touch,
        // and the tap that follows at x 2 is far from that edge, so the text must stay.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, right}, {MotionEvent.ACTION_CANCEL, right},
                {MotionEvent.ACTION_DOWN, 2}, {MotionEvent.ACTION_UP, 2}}) {
            field.onTouchEvent(MotionEvent.obtain(now, now, step[0], step[1], middle, 0));
        }
        assertEquals(Passport.PHONE, field.getText().toString());
    }

    @Test
    public void leavingWhileTheCaptchaLoadsIgnoresIt() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
        for (int i = 0; i < 3; i++) {
            submit("wrong12");
        }
        // The fourth answer asks for the captcha; the screen is left while its image is on the way.
        login.findViewById(R.id.login_login_button).performClick();
        // Waits on the server side until four dologin requests have been recorded.
        Host.awaitServer(() -> BackendServer.requests.stream().filter("POST auth.example/login/dologin"::equals).count() == 4);
        // Only up to that answer, which asks for the image and ends the loading.
        for (int i = 0; i < 100 && !Host.settled(login); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The screen is destroyed before the image arrives; once the server has seen the image
        // request, idling hands the late answer to the destroyed screen, which must not show the
        // dialog.
        controller.pause().stop().destroy();
        Host.awaitServer(() -> BackendServer.requests.contains("GET auth.example/validcode/get"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Host.captchaShown());
    }
}
