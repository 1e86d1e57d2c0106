package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;

import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Start: the splash checks the version with the server and, with no stored user, goes to login. */
@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void splashGoesToLogin() throws Exception {
        AppHost.grantRequestedPermissions();
        ActivityController<? extends Activity> splash = AppHost.launch();
        assertTrue(splash.get() instanceof FlashActivity);

        Intent next = AppHost.settle(splash.get(), 10000);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
