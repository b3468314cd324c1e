package com.dortefen.moneybox;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow fakes the tabs (it puts the indicators into the host, not the
 * TabWidget, so they can not be clicked). This empty shadow takes its place, so the framework's
 * real TabHost runs as on a phone; likewise its tab specs. Named in robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * Has no methods. Any shadow here replaces Robolectric's default, and with nothing implemented
     * the real TabSpec methods run.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
