package com.dortefen.moneybox;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: installs and launches the app as a phone does, lets it run to the screen it goes
 * to, prints that screen's text and saves its screenshot as target/screen.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.install();
        Activity splash = Host.launch();
        System.out.println("== " + splash.getClass().getSimpleName() + "\n" + Host.screenText(splash));
        // Waits up to 10 s for the splash screen to start the next activity; the test fails if it
        // starts none.
        Activity home = Host.follow(splash, 10000);
        // The condition never holds, so this only runs the looper for about 3 s while the screen
        // loads.
        Host.runUntil(() -> false, 3000);
        System.out.println("== " + home.getClass().getSimpleName() + "\n" + Host.screenText(home));
        Host.screenshot(home, new File("target/screen.png"));
    }
}
