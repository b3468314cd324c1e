/*
 * Background thread that sleeps for a delay, then starts the target activity from the given
 * activity and finishes that activity; Navigator.startActivityDelayed creates and starts it.
 */
package com.dortefen.moneybox.utils;

import android.app.Activity;
import android.content.Intent;

final class DelayedStartThread extends Thread {
    final long delayMillis;
    final Activity activity;
    final Class target;

    DelayedStartThread(long delayMillis, Activity activity, Class target) {
        this.delayMillis = delayMillis;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            // An interruption only cuts the wait short; the activity is still started and
            // finished.
            Thread.sleep(this.delayMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this.activity, this.target);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
