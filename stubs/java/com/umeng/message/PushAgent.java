/*
 * Stand-in for the Umeng push SDK (not served by Maven Central): it only logs what it is given.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private final Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void onAppStart() {
        Log.i("PushAgent", "onAppStart " + context.getClass().getSimpleName());
    }
}
