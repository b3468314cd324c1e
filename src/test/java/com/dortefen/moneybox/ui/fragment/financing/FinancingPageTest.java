/*
 * Drives HomeActivity under Robolectric with BackendServer serving the financing page from
 * whatever folder BackendServer.dataDir names, and checks what the financing tab builds from it.
 * Each test first chooses that folder, then opens the home screen through openHome, then waits
 * with Host.runUntil for the area container to gain children, because the page arrives
 * asynchronously. Switching dataDir between stubs/backend and temporary folders that are empty or
 * hold a rewritten financing.json gives full, failing and partial pages. The tests reload those
 * pages through the retry link, a pull-down gesture or a tab switch. Taps are judged by the
 * openurl extra of the next started activity.
 */
package com.dortefen.moneybox.ui.fragment.financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.dortefen.moneybox.Host;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.HomeActivity;

import example.backend.BackendServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The financing tab filled from the backend stand-in's data file, its taps, reload and error view.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancingPageTest {

    /**
     * Gives each test its own empty directory, which JUnit deletes afterwards, so a rewritten
     * financing.json never reaches another test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HomeActivity home;
    /**
     * Receives one child view per filled area; a child count above zero is what loaded() treats as
     * a finished load.
     */
    private ViewGroup areas;

    @Before
    public void setUp() throws Exception {
        // Only Host.install runs before every test; opening the home screen is left to each test
        // so it can change BackendServer.dataDir first.
        Host.install();
    }

    private void openHome() throws Exception {
        // setup() takes the activity through create, start and resume, which starts the page load
        // that the tests then wait for.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        areas = home.findViewById(R.id.view_container);
    }

    private boolean loaded() {
        return areas.getChildCount() > 0;
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent the click started, or null if it started none; getNextStartedActivity
     * also removes that intent from the queue, so each started intent is checked once.
     */
    private Intent tap(int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void everyAreaIsFilledAndOpensItsPage() throws Exception {
        openHome();
        assertTrue(Host.runUntil(this::loaded, 10000));
        // banner, news, announce, newbie, regular, bill, scattered, transfer
        assertEquals(8, areas.getChildCount());

        ViewPager banner = home.findViewById(R.id.qiangui_financial_banner);
        LinearLayout dots = home.findViewById(R.id.qiangui_financial_point);
        // Two banner pages give two dots, and the dot of the current page is the disabled one:
        // moving to page 1 disables dot 1 and enables dot 0 again.
        assertEquals(2, dots.getChildCount());
        assertFalse(dots.getChildAt(0).isEnabled());
        banner.setCurrentItem(1);
        assertFalse(dots.getChildAt(1).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());

        assertTrue(Host.screenText(home).contains("平台运营报告已发布"));
        // Clicking the news switcher opens a dialog with the full message, and the dialog is
        // dismissed so later checks do not find it open.
        home.findViewById(R.id.qiangui_financial_ts).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("本月平台累计成交额再创新高，感谢您的支持。",
                ((TextView) notice.findViewById(R.id.notice_message_tv)).getText().toString());
        notice.dismiss();

        assertEquals("新手专享标", text(R.id.qiangui_financial_tv_new_product_name));
        LinearLayout rows = home.findViewById(R.id.qiangui_financial_ll_regular_container);
        // Each regular product becomes one row; the third row's snap-up frame holds a label as its
        // first child, and the second row shows a note under its snap-up area.
        assertEquals(3, rows.getChildCount());
        TextView soldOut = (TextView) ((ViewGroup) rows.getChildAt(2)
                .findViewById(R.id.qiangui_financial_fl_regular_snapup)).getChildAt(0);
        assertEquals("抢光了", soldOut.getText().toString());
        assertEquals("剩余份额紧张", ((TextView) rows.getChildAt(1)
                .findViewById(R.id.qiangui_financial_tv_regular_snapup_des)).getText().toString());

        LinearLayout tags = home.findViewById(R.id.qiangui_financial_ll_fixed_des);
        assertEquals(2, tags.getChildCount());
        // Tag icons arrive asynchronously, so the test waits up to 5000 ms for the first tag's
        // ImageView to get a drawable.
        assertTrue(Host.runUntil(() -> ((ImageView) tags.getChildAt(0)
                .findViewById(R.id.qiangui_icon_textview_icon)).getDrawable() != null, 5000));
        assertEquals("12", text(R.id.qiangui_financial_sanbiao));
        assertEquals("3", text(R.id.qiangui_financial_zhuanrang));

        assertEquals("https://finance.example/product/newbie",
                tap(R.id.qiangui_financial_ll_new_product_container).getStringExtra("openurl"));
        // The regular rows all reuse the same view ids, and tap() searches the whole activity and
        // would find the first match, so the row's inner container is clicked directly.
        rows.getChildAt(0).findViewById(R.id.qiangui_financial_ll_roduct_container).performClick();
        assertEquals("https://invest.example/product/month",
                shadowOf(home).getNextStartedActivity().getStringExtra("openurl"));
        assertEquals("https://invest.example/bill/list", tap(R.id.qiangui_financial_tv_more).getStringExtra("openurl"));
        assertEquals("https://invest.example/project/list?fromapp=1",
                tap(R.id.qiangui_financial_ll_scattered).getStringExtra("openurl"));
        assertEquals("https://finance.example/help/security-mode?fromapp=1",
                tap(R.id.qiangui_financial_fl_plan_security).getStringExtra("openurl"));
        // For the banner page only the secure scheme of the opened address is pinned, not which
        // entry it is.
        banner.getChildAt(0).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("openurl").startsWith("https://"));
    }

    @Test
    public void aFailureShowsTheServersMessageAndRetryLoadsAgain() throws Exception {
        // A new empty folder holds no financing.json, so the first load fails and the error view
        // takes the place of the pull-to-refresh view.
        BackendServer.dataDir = folder.newFolder();
        openHome();
        assertTrue(Host.runUntil(() -> Host.screenText(home).contains("理财数据暂不可用"), 10000));
        assertEquals(View.GONE, home.findViewById(R.id.abPullToRefreshView).getVisibility());

        // A page answered without data is an error too.
        Files.write(new File(BackendServer.dataDir, "financing.json").toPath(), "null".getBytes(StandardCharsets.UTF_8));
        // The retry now reads a file holding the JSON literal null, and the screen answers it with
        // its general network message instead of the server's text.
        home.findViewById(R.id.refresh_tv).performClick();
        assertTrue(Host.runUntil(() -> Host.screenText(home).contains("网络异常，请您稍后再试"), 10000));

        // With dataDir back on stubs/backend, the next retry succeeds and the pull-to-refresh view
        // becomes visible again.
        BackendServer.dataDir = new File("stubs/backend");
        home.findViewById(R.id.refresh_tv).performClick();
        assertTrue(Host.runUntil(this::loaded, 10000));
        assertEquals(View.VISIBLE, home.findViewById(R.id.abPullToRefreshView).getVisibility());

        // Pulling down loads the page again: now one with regular products only.
        File page = new File(folder.newFolder(), "financing.json");
        // A page with a productList of one product and no other lists, after which the test
        // expects exactly two children in the container.
        Files.write(page.toPath(), "{\"productList\":[{\"productName\":\"月月盈\",\"remainingInvestmentRate\":1}]}"
                .getBytes(StandardCharsets.UTF_8));
        BackendServer.dataDir = page.getParentFile();
        View pull = home.findViewById(R.id.abPullToRefreshView);
        long now = SystemClock.uptimeMillis();
        // The drag goes down at y 5, moves to 100 and then 300, and lifts at 300, all at x 100
        // with one timestamp; the 295 pixels pulled are expected to start the reload.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        assertTrue(Host.runUntil(() -> areas.getChildCount() == 2, 10000));
    }

    private TextView billButton() {
        // First child of the fixed-product snap-up frame; its text and text size follow the bill's
        // sale state.
        return (TextView) ((ViewGroup) home.findViewById(R.id.qiangui_financial_fl_fixed_snapup)).getChildAt(0);
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void soldOutLabelsAndNewsKeepTheirSizesAndABillBackOnSaleCanBeBought() throws Exception {
        File page = new File(folder.newFolder(), "financing.json");
        String data = new String(Files.readAllBytes(new File("stubs/backend/financing.json").toPath()), StandardCharsets.UTF_8);
        // Copies the stock data into a temporary folder with remainState changed from "45" to
        // "100", which the test expects to show the bill as sold out.
        Files.write(page.toPath(), data.replace("\"remainState\": \"45\"", "\"remainState\": \"100\"")
                .getBytes(StandardCharsets.UTF_8));
        BackendServer.dataDir = page.getParentFile();
        openHome();
        assertTrue(Host.runUntil(this::loaded, 10000));
        Resources res = home.getResources();
        assertEquals("抢光了", billButton().getText().toString());
        assertEquals(res.getDimension(R.dimen.qiangui_java_text_size_44px), billButton().getTextSize(), 0.01f);
        LinearLayout rows = home.findViewById(R.id.qiangui_financial_ll_regular_container);
        TextView soldOut = (TextView) ((ViewGroup) rows.getChildAt(2)
                .findViewById(R.id.qiangui_financial_fl_regular_snapup)).getChildAt(0);
        assertEquals(res.getDimension(R.dimen.qiangui_java_text_size_44px), soldOut.getTextSize(), 0.01f);
        TextSwitcher news = home.findViewById(R.id.qiangui_financial_ts);
        // The news text is compared with the dimension rounded to whole pixels and the labels with
        // the exact float value; the 0.01 delta allows only float error.
        assertEquals(res.getDimensionPixelSize(R.dimen.qiangui_java_text_size_34px),
                ((TextView) news.getCurrentView()).getTextSize(), 0.01f);

        // Shown again, the page loads anew: the bill is on sale once more.
        BackendServer.dataDir = new File("stubs/backend");
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        // Going to the third tab and back to the first shows the financing page again, which
        // reloads it, now from stubs/backend.
        tabs.getChildTabViewAt(2).performClick();
        tabs.getChildTabViewAt(0).performClick();
        assertTrue(Host.runUntil(() -> home.getString(R.string.buy).equals(billButton().getText().toString()), 10000));
        assertEquals(res.getDimension(R.dimen.qiangui_java_text_size_34px), billButton().getTextSize(), 0.01f);
    }
}
