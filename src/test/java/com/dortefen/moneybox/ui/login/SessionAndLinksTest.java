/*
 * Checks what Host.launch does with a token stored in AccountManager, using the requests
 * BackendServer recorded and the account and cookies afterwards. It also checks each link on
 * LoginActivity by handing the started screen a result and reading the result the login finishes
 * with. The links test walks four arrays by the same index, so their entries must stay in the same
 * order.
 */
package com.dortefen.moneybox.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;

import com.dortefen.moneybox.Host;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.register.RegisterActivity;

import example.backend.BackendServer;
import example.backend.Passport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start-up session check, and the login screen's links with the results that close it.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionAndLinksTest {

    private AccountManager account;

    @Before
    public void setUp() throws Exception {
        Host.install();
        account = AccountManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aKnownTokenIsValidatedAndSynced() throws Exception {
        // A token the passport itself issued, so validation succeeds and the stored token stays
        // the same.
        String token = BackendServer.passport.newToken(Passport.PHONE);
        account.setToken(token);
        Host.launch();
        // The test waits for checkLogin and then requires that ppu/validate was sent too.
        assertTrue(Host.runUntil(() -> BackendServer.requests.contains("POST api.example/api/login/checkLogin"), 10000));
        assertTrue(BackendServer.requests.contains("POST auth.example/ppu/validate"));
        assertEquals(token, account.getToken());
    }

    @Test
    public void anUnknownTokenIsClearedWithTheCookies() throws Exception {
        account.setToken("stale-token");
        CookieManager.getInstance().setCookie("https://app.example", "PPU=stale-token");
        Host.launch();
        // A token the passport never issued gets cleared, and the cookie for the web domain goes
        // with it, so getCookie returns null.
        assertTrue(Host.runUntil(() -> !account.isLoggedIn(), 10000));
        assertNull(CookieManager.getInstance().getCookie("https://app.example"));
    }

    @Test
    public void linksOpenTheirScreensWhoseResultsCloseTheLogin() throws Exception {
        Class<?>[] screens = {RegisterActivity.class, PhoneLoginActivity.class, ResetPwdActivity.class};
        int[] links = {R.id.right_title_tv, R.id.dynamic_login, R.id.forget_password};
        // Codes each screen returns, and the code the login then finishes with: the register
        // result 110 becomes 111, while the SMS-login result 116 and the reset result 107 both
        // become 105.
        int[] results = {110, 116, 107};
        int[] closing = {111, 105, 105};
        for (int i = 0; i < links.length; i++) {
            // A new login screen for each link, since every result finishes it.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(links[i]).performClick();
            // Lets the click debouncer enable clicks again, as the looper of a phone does.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            shadowOf(login).receiveResult(started.intent, results[i], new Intent());
            assertTrue(login.isFinishing());
            assertEquals(closing[i], shadowOf(login).getResultCode());
        }
    }
}
