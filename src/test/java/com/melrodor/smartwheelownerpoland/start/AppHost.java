package com.melrodor.smartwheelownerpoland.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.http.URLInterface;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.standin.FleetServerStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for runs and tests in Robolectric: the fleet server stand-in and the setting that
 * points the app at it, the install, the launch from the manifest, the passing of time while the
 * app waits for its answers, and the starting of the activities that the app asks for.
 */
public class AppHost {

    private static final long STEP = 50;

    private static final long QUIET = 1500;

    private static int toastsSeen;

    /**
     * Starts the stand-in on a free port with the given data folder and sets fleet.server to it,
     * once in the JVM (the first folder stays); call it from @BeforeClass, before the app starts.
     */
    public static synchronized String startServer(File folder) throws IOException {
        if (System.getProperty("fleet.server") == null) {
            pointAt(FleetServerStandIn.start(folder, 0).url());
        }
        return pointAt(System.getProperty("fleet.server"));
    }

    /**
     * Sets fleet.server to the given server and points the app's roots that are already made at it
     * (those made later read the setting themselves); returns the server it pointed at before.
     */
    public static synchronized String pointAt(String server) {
        String before = System.getProperty("fleet.server");
        System.setProperty("fleet.server", server);
        URLInterface.baseUrl = URLInterface.serverRoot(URLInterface.baseUrl);
        if (MyApplication.liteHttp != null) {
            MyApplication.liteHttp.getConfig().setBaseUrl(MyApplication.liteHttp.getConfig().getBaseUrl());
        }
        return before;
    }

    /**
     * What a new process of the app starts with, where Robolectric keeps the app's classes from
     * the tests before: the stored settings opened afresh from this test's application (the app
     * keeps them in a static once opened); call it from @Before.
     */
    public static void newProcess() throws Exception {
        Field preferences = SharedPreUtils.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
    }

    /** The tests' data folder, src/test/resources/server. */
    public static File testData() throws Exception {
        return new File(AppHost.class.getResource("/server").toURI());
    }

    /** Grants the permissions that the manifest asks for, as an install that grants them all does. */
    public static void grantRequestedPermissions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
    }

    /** Starts the launcher activity that the manifest names. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return start(intent);
    }

    /**
     * Creates, starts and resumes the activity that the intent names, as Android does; when the app
     * asked for it, the request is taken off the list of those that wait, so that settle does not
     * return it again.
     */
    public static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Intent waiting = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (waiting != null && waiting.filterEquals(intent)) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Starts the next activity and pauses, stops and (when finishing) destroys the one before. */
    public static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> from,
                                                                Intent intent) throws Exception {
        from.pause();
        ActivityController<? extends Activity> next = start(intent);
        from.stop();
        if (from.get().isFinishing()) {
            from.destroy();
        }
        return next;
    }

    /**
     * Lets time pass on the main thread until the activity starts another one (returned), or nothing
     * is left to do for a while, or maxMillis pass (null). The answers of the stand-in come back on
     * the main thread from background threads meanwhile.
     */
    public static Intent settle(Activity activity, long maxMillis) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            boolean busy = !looper.isIdle() || (next != 0 && next - SystemClock.uptimeMillis() <= QUIET);
            looper.idleFor(Duration.ofMillis(STEP));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= QUIET) {
                return null;
            }
            Thread.sleep(STEP);
        }
        return null;
    }

    /** The visible texts of the activity: texts, and the hints of empty fields in brackets. */
    public static String texts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        addTexts(activity.getWindow().getDecorView(), texts);
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            texts.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return texts.toString();
    }

    private static void addTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String name = "";
            try {
                name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            } catch (Exception e) {
                // an id made at run time: the text stands alone
            }
            if (textView.getText().length() > 0) {
                texts.append("  ").append(name).append(textView.getText()).append('\n');
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.append("  ").append(name).append('[').append(textView.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file (needs @GraphicsMode(NATIVE)). */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
