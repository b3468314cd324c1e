/*
 * Checks the update dialog shown at launch. launchWith writes the latest version, the minimum
 * version and a download URL into a fresh version.properties, points BackendServer.dataDir at it,
 * launches through Host and waits for the alert dialog. Confirming hands the URL to the system and
 * finishes the splash screen. Declining enters Home when the minimum is not above 1.0.0, and
 * otherwise shows a toast and quits. The last test calls isNewerVersion directly.
 */
package com.dortefen.moneybox.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dortefen.moneybox.Host;
import com.dortefen.moneybox.ui.HomeActivity;
import com.dortefen.moneybox.ui.about.model.UpdateUtils;

import example.backend.BackendServer;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start-up update check against the versions the backend stand-in announces (the app is 1.0.0).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity splash;
    private AlertDialog dialog;

    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    private void launchWith(String latest, String minimum) throws Exception {
        // A new folder per launch keeps each test's file apart.
        File dir = folder.newFolder();
        try (FileWriter out = new FileWriter(new File(dir, "version.properties"))) {
            out.write("appVersionCode=" + latest + "\nminAppVersionCode=" + minimum
                    + "\ndownloadUrl=https://app.example/download/moneybox.apk\n");
        }
        // Static, so it must be set before the launch for the check to read these values.
        BackendServer.dataDir = dir;
        splash = Host.launch();
        assertTrue(Host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(int button) {
        dialog.getButton(button).performClick();
        // Runs what the button's listener posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmingANewerVersionHandsTheDownloadToTheSystem() throws Exception {
        launchWith("1.1.0", "1.0.0");
        click(DialogInterface.BUTTON_POSITIVE);
        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app.example/download/moneybox.apk", download.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void decliningAnOptionalUpdateEntersTheApp() throws Exception {
        // The minimum 0.9 is below the app's 1.0.0, so the update is optional.
        launchWith("1.0.1", "0.9");
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Host.follow(splash, 10000) instanceof HomeActivity);
    }

    @Test
    public void decliningAForcedUpdateQuits() throws Exception {
        // The minimum 1.5.0 is above the app's 1.0.0, so declining the update is not allowed.
        launchWith("2.0.0", "1.5.0");
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("您当前使用的版本过低，请下载最新版本！", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // The condition never holds, so this just waits 2.5 seconds for any delayed navigation;
        // none is started.
        Host.runUntil(() -> false, 2500);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void versionsAreComparedPartByPart() {
        // True only when the second version is higher at the first part that differs: 10 beats 0
        // as a number, not as text, and in 1.9.9 against 2.0 the first part, 2 over 1, decides.
        assertTrue(UpdateUtils.isNewerVersion("1.0.0", "1.0.10"));
        assertTrue(UpdateUtils.isNewerVersion("1.9.9", "2.0"));
        assertFalse(UpdateUtils.isNewerVersion("1.0.0", "1.0.0"));
        assertFalse(UpdateUtils.isNewerVersion("1.2.0", "1.1.9"));
        // Only the common prefix counts.
        assertFalse(UpdateUtils.isNewerVersion("1.2", "1.2.1"));
    }
}
