/*
 * Builds HomeActivity after Host.install and drives its TabWidget by clicking indicator views. It
 * checks the current tab tag, the shown fragment and the analytics events logged under the
 * MobclickAgent tag. A second test walks Back from another tab to financing and then through both
 * buttons of the exit dialog.
 */
package com.dortefen.moneybox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TabWidget;

import com.dortefen.moneybox.Host;
import com.dortefen.moneybox.ui.fragment.AccountFragment;
import com.dortefen.moneybox.ui.fragment.HelpFragment;
import com.dortefen.moneybox.ui.fragment.financing.FinancingFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Home tabs: the indicators switch fragments and send their analytics event; Back returns to
 * financing, where it asks before leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private HomeActivity home;
    private TabWidget tabs;

    @Before
    public void setUp() throws Exception {
        Host.install();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The TabWidget inside the TabHost, under the framework's tabs id.
        tabs = home.findViewById(android.R.id.tabs);
    }

    private void tap(int index) {
        // Idling the main looper lets the resulting fragment transaction run before asserting.
        tabs.getChildTabViewAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            // Only messages starting with onEvent count as analytics events; other log lines under
            // the tag are skipped.
            if (item.msg.startsWith("onEvent")) {
                events.add(item.msg);
            }
        }
        return events;
    }

    @Test
    public void indicatorsSwitchTabsAndSendEvents() {
        assertTrue(home.getCurrentFragment() instanceof FinancingFragment);
        tap(1);
        assertEquals("account", home.getCurrentTabTag());
        assertTrue(home.getCurrentFragment() instanceof AccountFragment);
        tap(2);
        assertTrue(home.getCurrentFragment() instanceof HelpFragment);
        // Leaving a tab hides its fragment rather than removing it, since it is still found by
        // tag.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("account").isHidden());
        // The newest event belongs to the last tap.
        assertEquals("onEvent help_click", events().get(events().size() - 1));
        assertTrue(events().contains("onEvent account_click"));
    }

    @Test
    public void backReturnsToFinancingThenAsksBeforeLeaving() {
        tap(2);
        // Back on the help tab switches to financing.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("financing", home.getCurrentTabTag());

        home.onBackPressed();
        // On financing, Back opens an exit confirmation.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button closes the dialog and keeps the app open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The negative button finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
