/*
 * Reaches AboutActivity as the app does, by Router.openRoute from Home, then builds it from the
 * started intent and taps its rows. One test checks the version text, the call intent and the two
 * clipboard copies with their toasts. The other drives the update check against BackendServer with
 * three sets of version data: the default one, a newer version and an empty file.
 */
package com.dortefen.moneybox.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dortefen.moneybox.Host;
import com.dortefen.moneybox.R;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.router.Router;

import example.backend.BackendServer;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * About, opened by its Router path: version, call, copy, and the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Holds the version.properties file the backend reads in the update test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<AboutActivity> controller;
    private Activity about;

    @Before
    public void setUp() throws Exception {
        Host.install();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Router.openRoute(home, "about", null);
        // The route must start AboutActivity; its intent is kept so the activity gets the same
        // extras.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());
        // The controller is kept so the update test can pause and resume the activity.
        controller = Robolectric.buildActivity(AboutActivity.class, opened).setup();
        about = controller.get();
    }

    private void tap(int id) {
        about.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheVersionCallsAndCopies() throws Exception {
        assertEquals("示例理财V1.0.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());

        tap(R.id.service_phone_ll);
        Dialog call = ShadowDialog.getLatestDialog();
        // Waits for the dialog's opening animation, then confirms with its negativeButton, which
        // here places the call.
        Host.click(call, R.id.negativeButton);
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        tap(R.id.official_accounts_ll);
        // Each copy row puts its account text on the clipboard and shows it in a toast.
        assertEquals("moneybox_example", clipboard.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("微信公众号'moneybox_example'已复制"));
        tap(R.id.qq_group_ll);
        assertEquals("100000000", clipboard.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("QQ用户群'100000000'已复制"));
    }

    @Test
    public void checkingForAnUpdateAsksTheBackend() throws Exception {
        tap(R.id.check_version_ll);
        // With the default data set by Host.install, the backend reports no newer version.
        assertTrue(Host.runUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(View.INVISIBLE, about.findViewById(R.id.is_new_version_tv).getVisibility());

        File dir = folder.newFolder();
        try (FileWriter out = new FileWriter(new File(dir, "version.properties"))) {
            // Version 1.2.0 is above the app's 1.0.0 shown on screen, so an update dialog follows.
            out.write("appVersionCode=1.2.0\nminAppVersionCode=1.0.0\ndownloadUrl=https://app.example/download/moneybox.apk\n");
        }
        // From now on the backend reads its version data from this folder.
        BackendServer.dataDir = dir;
        tap(R.id.check_version_ll);
        assertTrue(Host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // Answers the update dialog with its negative button before the activity is cycled.
        update.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The marker shows from the next resume on.
        controller.pause().resume();
        assertEquals(View.VISIBLE, about.findViewById(R.id.is_new_version_tv).getVisibility());

        // With no version on record the answer holds no upgrade data; the row works again.
        new FileWriter(new File(dir, "version.properties")).close();
        tap(R.id.check_version_ll);
        // The row is disabled while the check is under way and enabled again once the answer is
        // handled, even one without upgrade data.
        assertFalse(about.findViewById(R.id.check_version_ll).isClickable());
        assertTrue(Host.runUntil(() -> about.findViewById(R.id.check_version_ll).isClickable(), 10000));
    }
}
