package com.melrodor.smartwheelownerpoland.start;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: runs the app in Robolectric from its launcher activity against the fleet server
 * stand-in answering from the data folder -Dstart.data, and shows each screen that the app reaches
 * on its own: the activity's name, its visible texts and a screenshot in -Dstart.out (default
 * target/start). It clicks nothing. Not a test (its name matches no test pattern): run it with
 * mvn test -Dtest=StartApp -Dstart.data=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final int MAX_SCREENS = 10;

    @BeforeClass
    public static void startServer() throws Exception {
        String data = System.getProperty("start.data");
        if (data == null) {
            throw new IllegalArgumentException("name the data folder: -Dstart.data=FOLDER");
        }
        System.out.println("fleet server stand-in: " + AppHost.startServer(new File(data).getAbsoluteFile())
                + " answering from " + data);
    }

    @Test
    public void start() throws Exception {
        File out = new File(System.getProperty("start.out", "target/start"));
        AppHost.grantRequestedPermissions();
        ActivityController<? extends Activity> screen = AppHost.launch();
        for (int n = 1; screen != null && n <= MAX_SCREENS; n++) {
            Activity activity = screen.get();
            Intent next = AppHost.settle(activity, 15000);
            File shot = new File(out, n + "-" + activity.getClass().getSimpleName() + ".png");
            AppHost.screenshot(activity, shot);
            System.out.println("screen " + n + ": " + activity.getClass().getName() + "\n"
                    + AppHost.texts(activity) + "  screenshot: " + shot.getPath());
            if (next != null && next.getComponent() == null) {
                System.out.println("  asks for " + next + ", outside the app");
                next = null;
            }
            screen = next == null ? null : AppHost.follow(screen, next);
        }
    }
}
