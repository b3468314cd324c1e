package com.dortefen.moneybox.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortefen.moneybox.Host;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.WebHost;
import com.dortefen.moneybox.app.AccountManager;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.SettingsActivity;
import com.dortefen.moneybox.ui.UserAttestationActivity;
import com.dortefen.moneybox.ui.WebViewActivity;
import com.dortefen.moneybox.ui.login.LoginActivity;
import com.dortefen.moneybox.ui.webactionimpl.beanimpl.JumpBean;
import com.dortefen.moneybox.ui.webactionimpl.parserimpl.JumpParser;
import com.dortefen.moneybox.store.CookieHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.c.a;

import example.backend.BackendServer;
import example.backend.Passport;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * The account and help tabs, the web page screen with its title bar, the page actions of the
 * prompt bridge, the settings and real-name pages, and deep links.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * The page the account tab loads once logged in; it is also the origin of prompts from that
     * tab and the URL whose cookies are checked after logout.
     */
    private static final String ACCOUNT = "https://app.example/cfconsumeraccount/showzichan";

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    /**
     * Puts the same token into AccountManager and into the PPU cookie, so native checks and loaded
     * pages both see the login, and returns it so a test can later check the passport.
     */
    private String logIn() {
        String token = BackendServer.passport.newToken(Passport.PHONE);
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).setToken(token);
        HashMap<String, String> cookies = new HashMap<>();
        cookies.put("PPU", token);
        CookieHelper.getInstance().syncCookies(RuntimeEnvironment.getApplication(), cookies);
        return token;
    }

    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private void tapTab(HomeActivity home, int index) {
        ((android.widget.TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView web(HomeActivity home) {
        // Casts, so the current tab must hold a WebFragment.
        return ((WebFragment) home.getCurrentFragment()).getWebView();
    }

    private WebViewActivity page(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("openurl", url);
        return Host.start(intent);
    }

    @Test
    public void accountTabAsksForLoginThenShowsTheAccountPage() throws Exception {
        HomeActivity home = home();
        tapTab(home, 1);
        // Without a login the account tab starts LoginActivity for a result instead of loading a
        // page.
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities();

        // Registering from the login screen leads to real-name verification, once.
        shadowOf(home).receiveResult(login.intent, 111, new Intent());
        // Result code 111 starts UserAttestationActivity; the null afterwards shows it started
        // once, and no page has been loaded yet.
        assertEquals(UserAttestationActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(WebHost.loaded(web(home)));

        logIn();
        // After logging in, result code 105 makes the tab load the account page with the PPU
        // cookie set.
        shadowOf(home).receiveResult(login.intent, 105, new Intent());
        assertEquals(ACCOUNT, WebHost.loaded(web(home)));
        assertTrue(CookieManager.getInstance().getCookie(ACCOUNT).contains("PPU="));
    }

    @Test
    public void helpTabLoadsTheHelpPageWithTheParamsOfAJump() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        tapTab(controller.get(), 2);
        assertEquals("https://app.example/help/help-center", WebHost.loaded(web(controller.get())));

        WebViewActivity page = page("https://app.example/notice");
        // The "params" value inside the JSON, topic=5, is added to the help page URL as its query.
        WebHost.prompt(page.getWebView(), "https://app.example/notice", "moneybox://jump/help?params={\"params\":\"topic=5\"}");
        Intent jump = shadowOf(page).getNextStartedActivity();
        assertEquals("help", jump.getStringExtra("openfragment"));
        // The jump intent reaches the running Home through newIntent, which switches to the help
        // tab and reloads it with the query.
        controller.newIntent(jump);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("help", controller.get().getCurrentTabTag());
        assertEquals("https://app.example/help/help-center?topic=5", WebHost.loaded(web(controller.get())));
    }

    @Test
    public void webPageScreenLoadsGoesBackFollowsLinksAndShowsErrors() throws Exception {
        WebViewActivity page = page("https://app.example/activity/spring");
        WebView web = page.getWebView();
        assertEquals("https://app.example/activity/spring", WebHost.loaded(web));
        // Finishing the load runs the title handling; the page has no title, so the default is
        // shown.
        WebHost.finish(web);
        // The page has no title of its own here, so the default one shows.
        assertEquals("示例理财", ((TextView) page.findViewById(R.id.qiangui_title_tv_title)).getText().toString());

        // follow returns true when the app handles the link: a tel: link becomes an ACTION_VIEW
        // intent with the same Uri, and the login URL opens LoginActivity for a result.
        assertTrue(WebHost.follow(web, "tel:4000000000"));
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals(Uri.parse("tel:4000000000"), call.getData());
        assertTrue(WebHost.follow(web, "https://app.example/login"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // After a load error the WebView is hidden and the error text is shown.
        shadowOf(web).getWebViewClient().onReceivedError(web, -1, "", "https://app.example/activity/spring");
        assertEquals(View.GONE, web.getVisibility());
        assertEquals("无法连接网络，请检查网络设置", ((TextView) page.findViewById(R.id.error_tv)).getText().toString());
        // Loading another URL first makes the check meaningful: the refresh must load the failed
        // page again.
        web.loadUrl("about:blank");
        page.findViewById(R.id.refresh_tv).performClick();
        assertEquals("https://app.example/activity/spring", WebHost.loaded(web));

        web.loadUrl("https://app.example/activity/spring/rules");
        // Two history entries make going back possible: the first back calls goBack once and keeps
        // the screen, and with no earlier entry left the second back finishes it.
        shadowOf(web).pushEntryToHistory("https://app.example/activity/spring");
        shadowOf(web).pushEntryToHistory("https://app.example/activity/spring/rules");
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void linksFromAHomeTabOpenANewPageScreen() {
        HomeActivity home = home();
        tapTab(home, 2);
        // A link followed from a tab page opens a new WebViewActivity with the URL as its
        // "openurl" extra.
        assertTrue(WebHost.follow(web(home), "https://invest.example/project/1"));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://invest.example/project/1", opened.getStringExtra("openurl"));
        // The tab keeps its own page: the same link opens a new screen again, and retry reloads the tab.
        assertTrue(WebHost.follow(web(home), "https://invest.example/project/1"));
        assertEquals("https://invest.example/project/1", shadowOf(home).getNextStartedActivity().getStringExtra("openurl"));
        // Retry on Home reloads the tab's own help page, not the link.
        home.findViewById(R.id.refresh_tv).performClick();
        assertEquals("https://app.example/help/help-center", WebHost.loaded(web(home)));
    }

    @Test
    public void titleBarAndSharePlayTheirParts() throws Exception {
        WebViewActivity page = page("https://app.example/activity/spring");
        WebView web = page.getWebView();
        // The settings button stays hidden on an ordinary page.
        assertEquals(View.GONE, page.findViewById(R.id.qiangui_title_settings).getVisibility());

        // The callback names the page function to call, the two entries in platform become the two
        // panel entries, and shareContent supplies the title.
        String share = "{\"callback\":\"shared\",\"platform\":\"QQ,WEIXIN\",\"shareContent\":{\"title\":\"春季活动\","
                + "\"detailTitle\":\"加息\",\"url\":\"https://app.example/activity/spring\",\"imageUrl\":\"https://qiangui.example/images/banner-1.png\"}}";
        // ShareBtn only shows the title-bar share button; the panel opens when it is clicked.
        WebHost.prompt(web, "https://app.example/activity/spring", "moneybox://ShareBtn?params=" + share);
        View shareButton = page.findViewById(R.id.qiangui_title_share);
        assertEquals(View.VISIBLE, shareButton.getVisibility());
        // Cleared so the assertion below reads the panel this click opened.
        ShareAction.lastOpened = null;
        shareButton.performClick();
        assertEquals("春季活动", ShareAction.lastOpened.title);
        assertEquals(2, ShareAction.lastOpened.displayList.length);
        // Each outcome calls the page's callback with the platform name and a status: 1 for a
        // result, 0 for an error, 2 for a cancel.
        ShareAction.lastOpened.callback.onResult(a.QQ);
        assertEquals("javascript:shared('QQ',1);", WebHost.loaded(web));
        ShareAction.lastOpened.callback.onError(a.WEIXIN, new RuntimeException());
        assertEquals("javascript:shared('WEIXIN',0);", WebHost.loaded(web));

        ShareAction.lastOpened = null;
        // ShareTo opens the panel at once, without the button.
        WebHost.prompt(web, "https://app.example/activity/spring", "moneybox://ShareTo?params=" + share);
        ShareAction.lastOpened.callback.onCancel(a.QQ);
        assertEquals("javascript:shared('QQ',2);", WebHost.loaded(web));

        // Both the close button and the back arrow finish the screen.
        page.findViewById(R.id.qiangui_title_close).performClick();
        assertTrue(page.isFinishing());
        WebViewActivity other = page("https://app.example/x");
        other.findViewById(R.id.qiangui_title_iv_goback).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void pageActionsJumpLogOutGoBackOrFailQuietly() throws Exception {
        HomeActivity home = home();
        tapTab(home, 2);
        // A jump to account from a tab switches Home's tab in place.
        WebHost.prompt(web(home), "https://app.example/help/help-center", "moneybox://jump/account");
        assertEquals("account", home.getCurrentTabTag());

        WebViewActivity page = page("https://app.example/notice");
        WebHost.prompt(page.getWebView(), "https://app.example/notice", "moneybox://jump/register");
        // Register starts a screen for a result with request code 117.
        assertEquals(117, shadowOf(page).getNextStartedActivityForResult().requestCode);
        shadowOf(page).clearNextStartedActivities();
        // A jump with a url opens it in a new page screen.
        WebHost.prompt(page.getWebView(), "https://app.example/notice", "moneybox://jump?params={\"url\":\"https://invest.example/p/2\"}");
        assertEquals("https://invest.example/p/2", shadowOf(page).getNextStartedActivity().getStringExtra("openurl"));
        // A page elsewhere is not obeyed; an unknown action fails without a crash.
        WebHost.prompt(page.getWebView(), "https://evil.example/", "moneybox://jump/register");
        // A prompt from a page on another host starts nothing.
        assertNull(shadowOf(page).getNextStartedActivity());
        WebHost.prompt(page.getWebView(), "https://app.example/notice", "moneybox://dance");
        // An unknown action shows the fail view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.fail_view).getVisibility());
        WebHost.prompt(page.getWebView(), "https://app.example/notice", "moneybox://goBack");
        assertTrue(page.isFinishing());

        String token = logIn();
        // A new Home after logging in, so the account tab loads its page directly.
        home = home();
        tapTab(home, 1);
        WebView account = web(home);
        tapTab(home, 2);
        // The settings button shows only while the account tab is current.
        assertEquals(View.GONE, home.findViewById(R.id.qiangui_title_settings).getVisibility());
        tapTab(home, 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.qiangui_title_settings).getVisibility());
        // The title bar's share result goes to the tab shown last.
        WebHost.prompt(account, ACCOUNT, "moneybox://ShareBtn?params={\"callback\":\"shared\",\"shareContent\":{}}");
        // The help tab was shown in between, yet the share result still reaches the account page.
        home.findViewById(R.id.qiangui_title_share).performClick();
        ShareAction.lastOpened.callback.onResult(a.QQ);
        assertEquals("javascript:shared('QQ',1);", WebHost.loaded(account));
        home.findViewById(R.id.qiangui_title_settings).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        // Settings is started with request code 104 and loads its page with the PPU cookie
        // carrying the token.
        assertEquals(104, opened.requestCode);
        SettingsActivity settings = Host.start(opened.intent);
        assertEquals("https://moneybox.example/personalsafe", WebHost.loaded(settings.getWebView()));
        assertTrue(CookieManager.getInstance().getCookie("https://moneybox.example/personalsafe").contains("PPU=" + token));
        // Logout finishes settings with result 104, clears the account and the cookies, and the
        // passport drops the token off the main thread, hence the wait.
        WebHost.prompt(settings.getWebView(), "https://moneybox.example/personalsafe", "moneybox://logout");
        assertTrue(settings.isFinishing());
        assertEquals(104, shadowOf(settings).getResultCode());
        assertFalse(AccountManager.getInstance(settings).isLoggedIn());
        assertNull(CookieManager.getInstance().getCookie(ACCOUNT));
        assertTrue(Host.runUntil(() -> BackendServer.passport.phoneOf(token) == null, 10000));
        // Handed the logout result, Home switches to the financing tab.
        shadowOf(home).receiveResult(opened.intent, 104, shadowOf(settings).getResultIntent());
        assertEquals("financing", home.getCurrentTabTag());

        // A logout with a callback from the account tab logs out too.
        logIn();
        tapTab(home, 1);
        // A logout prompt with a callback, sent from the account tab, also clears the account and
        // the cookies.
        WebHost.prompt(web(home), ACCOUNT, "moneybox://logout?params={\"callback\":\"loggedOut\"}");
        assertFalse(AccountManager.getInstance(home).isLoggedIn());
        assertNull(CookieManager.getInstance().getCookie(ACCOUNT));
    }

    @Test
    public void realNameVerificationReturnsItsResults() throws Exception {
        // Real-name verification loads its page under its own title; result 105 for request 104
        // makes it return 114, and pressing back returns 112.
        UserAttestationActivity attestation = Host.start(new Intent(RuntimeEnvironment.getApplication(), UserAttestationActivity.class));
        assertEquals("https://moneybox.example/vrealname", WebHost.loaded(attestation.getWebView()));
        assertEquals("实名认证", ((TextView) attestation.findViewById(R.id.qiangui_title_tv_title)).getText().toString());
        attestation.onActivityResult(104, 105, new Intent());
        assertEquals(114, shadowOf(attestation).getResultCode());
        attestation = Host.start(new Intent(RuntimeEnvironment.getApplication(), UserAttestationActivity.class));
        attestation.onBackPressed();
        assertEquals(112, shadowOf(attestation).getResultCode());
    }

    @Test
    public void deepLinksAndPushOpenWhatTheyName() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("qiangui://app.example/open?type=native&target=help"));
        link.setClassName(RuntimeEnvironment.getApplication(), "com.dortefen.moneybox.ui.SplashActivity");
        android.app.Activity redirect = Host.start(link);
        android.app.Activity splash = Host.follow(redirect, 5000);
        HomeActivity home = Host.follow(splash, 10000);
        assertEquals("help", home.getCurrentTabTag());

        // With the app running, the link goes straight to Home.
        redirect = Host.start(link);
        Intent straight = shadowOf(redirect).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), straight.getComponent().getClassName());
        assertEquals("help", straight.getStringExtra("openfragment"));
        // A separately built Home gets the intent through newIntent and switches to help.
        ActivityController<HomeActivity> running = Robolectric.buildActivity(HomeActivity.class).setup();
        running.newIntent(straight);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("help", running.get().getCurrentTabTag());

        // A push URL starts Home from the application context with openfragment "openurl", and
        // Home then starts a page screen for a result with that URL.
        com.dortefen.moneybox.utils.Navigator.openPushUrl(RuntimeEnvironment.getApplication(), "https://app.example/activity/spring");
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("openurl", push.getStringExtra("openfragment"));
        HomeActivity pushed = Host.start(push);
        assertEquals("https://app.example/activity/spring",
                shadowOf(pushed).getNextStartedActivityForResult().intent.getStringExtra("openurl"));
    }

    @Test
    public void theJumpParserSplitsUrlAndParams() {
        // The first argument becomes nativePath, the url key becomes url, and other string values
        // go into paramsMap.
        JumpBean bean = (JumpBean) new JumpParser().parseAction("login", "{\"url\":\"https://a.example/\",\"path\":\"x\"}");
        assertEquals("login", bean.nativePath);
        assertEquals("https://a.example/", bean.url);
        assertEquals("x", bean.paramsMap.get("path"));
        // Text that is not JSON is kept whole under "params".
        bean = (JumpBean) new JumpParser().parseAction(null, "id=5");
        assertEquals("id=5", bean.paramsMap.get("params"));
        // Values that are no plain strings keep the whole text, as text that is no JSON does.
        bean = (JumpBean) new JumpParser().parseAction(null, "{\"filter\":{\"id\":5}}");
        assertEquals("{\"filter\":{\"id\":5}}", bean.paramsMap.get("params"));
    }

    @Test
    public void onTheMi2cTheKeyboardResizerIsAttachedOnce() throws Exception {
        // On this model the page adds a global layout listener for the keyboard; repeated layout
        // passes must not add more.
        ShadowBuild.setModel("MI 2C");
        WebViewActivity page = page("https://app.example/notice");
        for (int i = 0; i < 3; i++) {
            page.findViewById(R.id.qiangui_web_root).requestLayout();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View content = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // A private framework field read by reflection; its list's size counts the listeners
        // registered, so one means it was attached once.
        Field listeners = ViewTreeObserver.class.getDeclaredField("mOnGlobalLayoutListeners");
        listeners.setAccessible(true);
        assertEquals(1, (int) ReflectionHelpers.callInstanceMethod(listeners.get(content.getViewTreeObserver()), "size"));
    }
}
