/*
 * Feeds answer bodies straight to InfoResponseListener and records the callbacks as strings. This
 * checks that login answers are judged by an integer code 0, other tags by the string code 200,
 * and that non-JSON gives a failure. It also builds get, post and upload requests to check which
 * headers each tag adds and where the token stored through AccountManager goes.
 */
package com.dortefen.moneybox.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.NetworkResponse;
import com.dortefen.moneybox.app.AccountManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The {code,msg,data} answer parsing and the header set every server job rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private Context context;
    private HttpManager manager;

    /**
     * Records the callback calls as strings.
     */
    static class Recorder implements ResultCallback {
        /**
         * One entry per callback, in call order; null arguments appear as the word null through
         * string concatenation.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(String result, Object tag) {
            calls.add("success " + result + " " + tag);
        }

        @Override
        public void onError(NetworkResponse error, Object tag) {
            calls.add("error " + tag);
        }

        @Override
        public void onFailure(String code, String errorMsg, String result, Object tag) {
            calls.add("failure " + code + " " + errorMsg + " " + result + " " + tag);
        }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Each test has its own application; the real app has one, which HttpManager keeps.
        HttpManager.appContext = null;
        // Obtained after appContext is cleared, so the manager is bound to this test's
        // application.
        manager = HttpManager.getInstance(context);
    }

    private List<String> answer(String tag, String body) {
        Recorder recorder = new Recorder();
        // Calls onResponse directly, with no network; the tag decides which success rule applies.
        new InfoResponseListener(manager, tag, recorder).onResponse(body);
        return recorder.calls;
    }

    @Test
    public void loginActionReadsTheCodeAsAnInt() {
        // Integer code 0 is success, and the data object is passed on as its JSON text.
        assertEquals(Arrays.asList("success {\"PPU\":\"t1\"} login"),
                answer("login", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"PPU\":\"t1\"}}"));
        // There is no data field, so the result passed to onFailure is null.
        assertEquals(Arrays.asList("failure 772 wrong null login"),
                answer("login", "{\"code\":772,\"msg\":\"wrong\"}"));
        // A login answer whose code is no number leaves the info unfilled: no success.
        assertEquals(Arrays.asList("failure null null null login"),
                answer("login", "{\"code\":\"x\",\"msg\":\"m\"}"));
    }

    @Test
    public void otherTagsUseTheApiSuccessCode() {
        // For other tags the string code 200 is success.
        assertEquals(Arrays.asList("success {\"a\":1} financing"),
                answer("financing", "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"a\":1}}"));
        // The passport success code is no success for the app's own API.
        assertEquals(Arrays.asList("failure 0 busy null financing"),
                answer("financing", "{\"code\":\"0\",\"msg\":\"busy\"}"));
    }

    @Test
    public void aBodyThatIsNotJsonIsAFailure() {
        // An unparseable body gives a failure with code, message and result all null.
        assertEquals(Arrays.asList("failure null null null financing"), answer("financing", "<html>"));
        // An empty body parses to an info that is no success even for the login tag.
        assertFalse(manager.parseResponse("", true).isSuccess("login"));
    }

    @Test
    public void headersFollowTheTagAndTheStoredToken() throws Exception {
        AccountManager account = AccountManager.getInstance(context);
        // With no stored token, the passport request carries no PPU header.
        account.clearToken();
        Map<String, String> passport = new GetRequest(manager, "https://auth.example/x", null, null, "login").getHeaders();
        assertEquals("android", passport.get("platform4p"));
        assertFalse(passport.containsKey("PPU"));

        account.setToken("token-1");
        // The vercode tag also gets passport headers, now with the stored token as PPU.
        passport = new MapPostRequest(manager, 1, "https://auth.example/x", null, null, null, "vercode").getHeaders();
        assertEquals("token-1", passport.get("PPU"));

        Map<String, String> logout = new GetRequest(manager, "https://auth.example/logout", null, null, "logout").getHeaders();
        // Logout carries the token in the Cookie header.
        assertEquals("token-1", logout.get("Cookie"));

        Map<String, String> api = new GetRequest(manager, "https://api.example/x", null, null, "financing").getHeaders();
        assertEquals("token-1", api.get("PPU"));
        // App API requests carry the token, clientType 2 and a channelId key, but no platform4p.
        assertEquals("2", api.get("clientType"));
        assertNull(api.get("platform4p"));
        assertTrue(api.containsKey("channelId"));

        // An upload may have no tag; its body can be written again, picture and all.
        MultipartRequest upload = manager.new UploadRequest("https://feedback-api.example/x", null, null, "pic",
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), null);
        assertEquals("token-1", upload.getHeaders().get("PPU"));
        assertEquals(upload.getBody().length, upload.getBody().length);
    }
}
