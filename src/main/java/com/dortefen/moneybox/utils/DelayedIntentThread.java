/*
 * Sleeps for the given delay on its own thread, then starts the intent from the activity and
 * finishes that activity.
 */
package com.dortefen.moneybox.utils;

import android.app.Activity;
import android.content.Intent;

final class DelayedIntentThread extends Thread {
    final long delayMillis;
    final Activity activity;
    final Intent intent;

    DelayedIntentThread(long delayMillis, Activity activity, Intent intent) {
        this.delayMillis = delayMillis;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(this.delayMillis);
        } catch (InterruptedException e) {
            // An interrupt only ends the wait early; the intent is still started.
            e.printStackTrace();
        }
        this.activity.startActivity(this.intent);
        this.activity.finish();
    }
}
