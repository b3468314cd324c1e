package com.dortefen.moneybox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dortefen.moneybox.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Launch: the splash shows, then Home opens on the financing tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashLeadsToHomeOnTheFinancingTab() throws Exception {
        Host.install();
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(Host.screenText(splash).contains("示例理财"));

        // Follows the activity the splash starts, allowing up to 10000 ms.
        HomeActivity home = Host.follow(splash, 10000);
        // The delay thread finishes the splash just after it starts Home.
        assertTrue(Host.runUntil(splash::isFinishing, 5000));
        // No tab was asked for, so Home shows financing.
        assertEquals("financing", home.getCurrentTabTag());
        assertTrue(Host.screenText(home).contains("我的账户"));
    }
}
