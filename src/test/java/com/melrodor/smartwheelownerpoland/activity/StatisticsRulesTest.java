/*
 * Checks three rules: an error status in a statistics answer shows the app's message for that
 * code, a tyre with an expected mileage of 0 still shows its actual mileage, and hour fractions
 * become whole minutes. The first two replace served answers through StatsScreens.serve; the last
 * calls DateUtil directly, without the server.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.TireInfo;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Error paths of the statistics screens: the server's error status shows the code's message. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
        // Written before any test, so every request to this path in the class gets the 500 body.
        StatsScreens.serve("app/vehicles/mile/monthly/datelab", "{\"status\":500,\"message\":\"failed\"}");
    }

    @Test
    public void serverErrorStatusShowsItsMessage() throws Exception {
        Activity mileage = StatsScreens.open(MileageStatisticsActivity.class);
        Activity month = StatsScreens.click(mileage, R.id.btn_motorcade_month_statistics);

        // The toast is the app's own message_500 string, not the server's "failed" text.
        assertEquals(month.getString(R.string.message_500), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tyreWithNoExpectedMileageShowsItsMileage() throws Exception {
        // Served at test time, so only requests made after this line see it.
        StatsScreens.serve("app/vehicles/wheels/travel/statistics", "{\"status\":200,\"message\":\"ok\",\"result\":"
                + "{\"actualMileage\":\"42000\",\"expectedMileage\":\"0\",\"road\":[],\"driveSpeed\":[],\"area\":[],\"alarm\":[]}}");
        Tire tire = new Tire();
        tire.tireInfo = new TireInfo();
        tire.tireInfo.wheelId = 71;
        // open(Intent) does not log in, so the login is done first.
        LoginActivityTest.logIn();
        Activity statistics = StatsScreens.open(new Intent(RuntimeEnvironment.getApplication(), StatisticsActivity.class).putExtra("Tire", tire));

        assertEquals("42000km", StatsScreens.text(statistics, R.id.tv_actual_mileage));
    }

    @Test
    public void hourFractionOfAnyLengthShowsItsMinutes() {
        Context context = RuntimeEnvironment.getApplication();
        String hour = context.getString(R.string.hour2);
        String minute = context.getString(R.string.minute2);

        assertEquals("2" + hour + "30" + minute, DateUtil.hourToHourMin("2.5", context));
        // 0.125 hours is 7.5 minutes, which is shown as 7, so part minutes are dropped.
        assertEquals("1" + hour + "7" + minute, DateUtil.hourToHourMin("1.125", context));
        assertEquals("2" + hour + "45" + minute, DateUtil.hourToHourMin("2.75", context));
    }
}
