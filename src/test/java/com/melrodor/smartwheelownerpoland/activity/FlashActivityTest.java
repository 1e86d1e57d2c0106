/*
 * Launches the app's entry screen for each test and follows it to the next screen it starts once
 * the server's version answer has arrived. Without stored credentials it goes to login, and with
 * them to the web main screen. A newer version on the server opens the update tip first, and its
 * cancel result brings the splash to login. Two tests change the server's answer: one rewrites a
 * file of the shared test data and restores its bytes afterwards, and the other points the app at
 * a second server.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.standin.FleetServerStandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start: the splash checks the version with the server, then logs in with a stored user or goes to login. */
@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Before
    public void newProcess() throws Exception {
        // Runs before each test, so each launch starts from a new process with the requested
        // permissions granted.
        AppHost.newProcess();
        AppHost.grantRequestedPermissions();
    }

    @Test
    public void splashGoesToLogin() throws Exception {
        ActivityController<? extends Activity> splash = AppHost.launch();
        assertTrue(splash.get() instanceof FlashActivity);

        // settle gives back the next activity that the splash started.
        Intent next = AppHost.settle(splash.get(), 10000);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void storedUserLogsInToMainScreen() throws Exception {
        // Stored credentials make the splash log in by itself instead of showing the login screen.
        SharedPreUtils.putString("username", "demo", RuntimeEnvironment.getApplication());
        SharedPreUtils.putString("password", "secret", RuntimeEnvironment.getApplication());

        Activity splash = AppHost.launch().get();
        Intent next = AppHost.settle(splash, 10000);

        assertEquals(WebMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void forcedUpgradeFlagOnTheInstalledVersionGoesToLogin() throws Exception {
        File answer = new File(AppHost.testData(), "app/user/lastVersion.json");
        // Saved here and written back in finally, because the test data folder is shared by every
        // test.
        byte[] current = Files.readAllBytes(answer.toPath());
        try {
            // the version that is installed, with the force flag set
            Files.write(answer.toPath(), ("{\"status\": 200, \"message\": \"ok\", \"result\": {\"appName\": \"Fleet owner\", "
                    + "\"appType\": \"1\", \"appUrl\": \"\", \"appVersion\": \"1.3.68\", \"remark\": \"\", "
                    + "\"versioncode\": 10368, \"forceUpgradeFlag\": \"1\"}}").getBytes(StandardCharsets.UTF_8));
            Activity splash = AppHost.launch().get();
            Intent next = AppHost.settle(splash, 10000);

            // No update tip for the installed version: the splash still goes to login.
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            Files.write(answer.toPath(), current);
        }
    }

    @Test
    public void newerVersionOffersUpdateAndCancelGoesToLogin() throws Exception {
        // A second server reading the server-newer folder next to the test data.
        FleetServerStandIn newer = FleetServerStandIn.start(
                new File(AppHost.testData().getParentFile(), "server-newer"), 0);
        String server = AppHost.pointAt(newer.url());
        try {
            ActivityController<? extends Activity> splash = AppHost.launch();
            Intent tip = AppHost.settle(splash.get(), 10000);
            assertEquals(TipVersionActivity.class.getName(), tip.getComponent().getClassName());

            Activity update = AppHost.start(tip).get();
            assertEquals("1.3.69", ((TextView) update.findViewById(R.id.tv_vesion)).getText().toString());
            update.findViewById(R.id.btn_cancel).performClick();
            // Hands the update screen's cancel result to the splash, because the two run as
            // separate activities here.
            shadowOf(splash.get()).receiveResult(tip, shadowOf(update).getResultCode(), null);

            // After the cancel, the splash goes on to login.
            Intent next = AppHost.settle(splash.get(), 5000);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            AppHost.pointAt(server);
            newer.stop();
        }
    }
}
