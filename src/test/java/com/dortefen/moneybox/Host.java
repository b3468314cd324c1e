package com.dortefen.moneybox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.dortefen.moneybox.network.HttpManager;
import com.dortefen.moneybox.utils.NativeLibLoader;

import example.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The phone's part in tests and runs: installs the app, starts what the app asks to start, lets
 * the main looper run, and reads the screen.
 */
public class Host {

    /**
     * As the package installer does, puts the APK's native libraries into the app's lib folder,
     * and forgets the application and request queue an earlier test handed to HttpManager (a
     * phone has one app process). Starts
     * the backend stand-in, with its passport data as new, names the UI thread, fills the task list
     * and mounts the storage as a phone does.
     */
    public static void install() throws Exception {
        // A phone's UI thread is called "main" (ToastUtils tells it by that name).
        Thread.currentThread().setName("main");
        BackendServer.start();
        // These are static, so each install resets what an earlier test in the same JVM left:
        // passport data, data folder, availability and recorded requests.
        BackendServer.passport.reset();
        BackendServer.dataDir = new File("stubs/backend");
        BackendServer.unavailable = false;
        BackendServer.requests.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The app starts in front, as after a launcher tap.
        showOnTop(app.getPackageName());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File lib = new File(app.getApplicationInfo().dataDir, "lib");
        lib.mkdirs();
        for (String name : new String[]{"libweibosdkcore.so", "libcom_wuba_uc_rsa.so"}) {
            try (InputStream in = NativeLibLoader.class.getResourceAsStream("/lib/armeabi/" + name)) {
                NativeLibLoader.copyStream(in, new File(lib, name));
            }
        }
        Field appContext = HttpManager.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        appContext.set(null, null);
        // A new process gets a new request queue; answers an earlier test left undelivered would
        // otherwise hold back requests for the same URL.
        Field queue = HttpManager.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        // No queue exists before the JVM's first request, so there is nothing to stop then.
        if (queue.get(null) != null) {
            ((RequestQueue) queue.get(null)).stop();
            queue.set(null, null);
        }
    }

    /**
     * Makes the task list show an activity of the given package on top: this app while it is in
     * front, another package once the user has left it.
     */
    public static void showOnTop(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only names are set; ActivityManager reports this task without any such activity
        // existing.
        task.topActivity = new ComponentName(packageName, packageName + ".Main");
        task.baseActivity = task.topActivity;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /**
     * Starts the manifest's launcher activity.
     */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        // The intent must name its component; an implicit intent fails here with a
        // NullPointerException.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so it is showing when
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Runs the main looper until the condition holds or the time is up; returns the condition.
     */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Idling first lets the condition see everything already posted, even with a zero
            // timeout.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The real sleep gives background threads, such as network answers, time to run. The
            // looper clock then moves on 20 ms so that delayed posts come due. A 3000 ms timeout
            // is about 150 rounds.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Waits, without running the main looper, until the backend stand-in has had the request, and
     * a little longer for its answer to come back.
     */
    public static void awaitServer(BooleanSupplier received) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Never fails: after 10 s without the request it goes on, and the 300 ms wait follows
        // either way.
        while (!received.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(300);
    }

    /**
     * Waits for the next activity that {@code from} starts and starts it.
     */
    public static <T extends Activity> T follow(Activity from, long timeoutMillis) throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so it is kept from inside the
        // lambda.
        if (!runUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMillis)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(next[0]);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Whether the newest dialog is a captcha dialog that is showing.
     */
    public static boolean captchaShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The captcha image view is what marks a dialog as the captcha dialog.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.pic_ver_code_iv) != null;
    }

    /**
     * Types the code the captcha image shows (the stand-in's) into the captcha dialog and confirms.
     */
    public static void enterCaptcha(Dialog captcha) throws InterruptedException {
        ((EditText) captcha.findViewById(R.id.pic_ver_code_et))
                .setText(BackendServer.passport.captchaCodes.values().iterator().next());
        click(captcha, R.id.negativeButton);
    }

    /**
     * Whether an account screen's request has been answered: its loading view is hidden then.
     */
    public static boolean settled(Activity screen) {
        // Only for screens that have this loading view; elsewhere findViewById gives null and this
        // throws.
        return screen.findViewById(R.id.qiangui_account_loading).getVisibility() == View.GONE;
    }

    /**
     * Clicks a dialog's button once its opening animation has run.
     */
    public static void click(Dialog dialog, int buttonId) throws InterruptedException {
        View button = dialog.findViewById(buttonId);
        runUntil(() -> {
            Animation animation = dialog.findViewById(R.id.dialog_layout).getAnimation();
            return animation == null || animation.hasEnded();
        }, 3000);
        // After 3 s the click happens whatever state the animation is in.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts shown on the activity's screen, one a line.
     */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // INVISIBLE and GONE views and everything under them are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is listed; empty texts are not.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }

    /**
     * Draws the activity's window into a PNG file.
     */
    public static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The window must be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
