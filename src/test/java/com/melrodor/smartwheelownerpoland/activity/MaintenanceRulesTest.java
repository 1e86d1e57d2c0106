/*
 * Checks edge cases of the maintenance and malfunction screens: a month's date range that crosses
 * into the next year, an empty repair list, and a request the server answers with an error.
 * Screens are opened through StatsScreens against answers started once per class. The empty-list
 * test swaps the served repair answer and writes the saved bytes back in a finally block, so later
 * tests see the original list.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Malfunction;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules and error paths of this area: month ranges, empty answers and failed requests. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void decemberMalfunctionsRunToTheFirstOfNextYear() throws Exception {
        LoginActivityTest.logIn();
        Malfunction december = new Malfunction();
        december.dsDate = "2025-12";
        Activity detail = StatsScreens.open(new Intent(RuntimeEnvironment.getApplication(), MalfunctionDetailActivity.class)
                .putExtra("Malfunction", december));
        assertEquals("2025-12-01", field(detail, "beginTime"));
        // The range ends on the first of the next month, so December 2025 runs to 2026-01-01 in
        // the following year.
        assertEquals("2026-01-01", field(detail, "endTime"));
    }

    @Test
    public void emptyRepairPageShowsNoMoreDataAndTheEmptyView() throws Exception {
        java.io.File answer = new java.io.File(AppHost.testData(), "app/trailer/maintain.json");
        // The file's bytes are saved before the empty answer is served, because that answer
        // replaces what this file holds and the finally block must restore it.
        byte[] repairs = java.nio.file.Files.readAllBytes(answer.toPath());
        try {
            StatsScreens.serve("app/trailer/maintain", "{\"status\":200,\"message\":\"ok\",\"result\":[]}");
            Activity list = StatsScreens.open(MaintainManagementActivity.class);
            // An empty first page must give the no-more-data toast and show the empty view.
            assertTrue(ShadowToast.showedToast(list.getString(R.string.no_more_data)));
            assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_wheel_info).getVisibility());
        } finally {
            java.nio.file.Files.write(answer.toPath(), repairs);
        }
    }

    @Test
    public void failedRequestShowsTheServerError() throws Exception {
        LoginActivityTest.logIn();
        // the stand-in keeps no trailer events: it answers 404
        StatsScreens.open(new Intent(RuntimeEnvironment.getApplication(), TrailerEventActivity.class)
                .putExtra("wheelId", 999).putExtra("pidValue", "WX 999"));
        android.app.AlertDialog tip = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The request's error appears in the latest AlertDialog, whose message must begin with
        // Server Exception.
        assertTrue(shadowOf(tip).getMessage().toString().startsWith("Server Exception"));
    }

    private static String field(Activity activity, String name) throws Exception {
        // getDeclaredField looks only at fields declared by the activity's own class, not its
        // superclasses. The value is cast to String, so a field of another type throws
        // ClassCastException.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (String) field.get(activity);
    }
}
