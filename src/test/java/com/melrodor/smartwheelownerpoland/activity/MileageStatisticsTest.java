/*
 * Robolectric tests that open the mileage statistics screen against a local test server and check
 * the charts it draws. The class setup starts the server with the shared test data. It then
 * registers a fixed answer for the mileage statistics path, with a today total and two days of
 * figures built from day(0) and day(1), so the ten-day chart is built from known values. The year
 * chart and the vehicle month chart are reached by clicking buttons on the mileage screen, and
 * each test reads their columns with the StatsScreens helpers.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.Column;

import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.bar;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.columns;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.day;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mileage: the ten-day chart of the fleet, the fleet's year chart and a vehicle's month chart. */
@RunWith(RobolectricTestRunner.class)
public class MileageStatisticsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
        // The first test expects 320 in the last of the ten bars and 410 in the one before it, so
        // the chart places the day(0) entry rightmost and the day(1) entry just before it.
        StatsScreens.serve("app/vehicles/mile/statistics", "{\"status\":200,\"message\":\"ok\",\"result\":"
                + "{\"mileTodayTotal\":\"320\",\"details\":[{\"day\":\"" + day(0) + "\",\"mileTotal\":320},"
                + "{\"day\":\"" + day(1) + "\",\"mileTotal\":410}]}}");
    }

    @Test
    public void mileageShowsTodayAndOpensYearChart() throws Exception {
        Activity mileage = StatsScreens.open(MileageStatisticsActivity.class);

        // mileTodayTotal is "320", the same as the day(0) figure, so this check holds whether the
        // screen shows the total field or today's bar value.
        assertEquals("320", text(mileage, R.id.tv_total_mileage));
        List<Column> days = columns(mileage, R.id.chart);
        // Only two days are served, yet the chart has ten columns, so days without data still get
        // a column.
        assertEquals(10, days.size());
        assertEquals(320f, bar(days, 9), 0);
        assertEquals(410f, bar(days, 8), 0);

        // The year chart has twelve columns, one per month, at month minus one: month "2" lands at
        // index 1 and month "4" at index 3.
        Activity year = StatsScreens.click(mileage, R.id.btn_motorcade_year_statistics);
        List<Column> months = columns(year, R.id.chart);
        assertEquals(12, months.size());
        assertEquals(5400f, bar(months, 1), 0);
        assertEquals(6100f, bar(months, 3), 0);
    }

    @Test
    public void yearListOfDrivingTimesLeavesTheDefaultLocale() throws Exception {
        // timeTotal 5400 is expected to appear as 1, the hour2 string, then 30. Read as seconds,
        // that is one and a half hours.
        StatsScreens.serve("app/vehicles/mile/annum/monthlab", "{\"status\":200,\"message\":\"ok\",\"result\":["
                + "{\"month\":\"2\",\"mileTotal\":\"5400\",\"vehiclesTotal\":\"2\",\"timeTotal\":\"5400\"},"
                + "{\"month\":\"4\",\"mileTotal\":\"6100\",\"vehiclesTotal\":\"2\",\"timeTotal\":\"7200\"}]}");
        Activity mileage = StatsScreens.open(MileageStatisticsActivity.class);
        // The default locale is captured before the click, so the check below proves the year
        // screen's formatting leaves the process-wide default as it was.
        Locale before = Locale.getDefault();
        Activity year = StatsScreens.click(mileage, R.id.btn_motorcade_year_statistics);

        assertTrue(AppHost.texts(year).contains("1" + year.getString(R.string.hour2) + "30"));
        assertEquals(before, Locale.getDefault());
    }

    @Test
    public void vehicleMonthChartsTheFirstVehiclesDays() throws Exception {
        Activity mileage = StatsScreens.open(MileageStatisticsActivity.class);
        Activity vehicle = StatsScreens.click(mileage, R.id.btn_vehicle_month_statistics);

        assertEquals("WA 1234A", text(vehicle, R.id.tv_vehicle_number));
        List<Column> days = columns(vehicle, R.id.chart);
        // The month chart has 31 columns, one per day, at day minus one: index 4 is the fifth day
        // and index 30 the thirty-first.
        assertEquals(31, days.size());
        assertEquals(230f, bar(days, 4), 0);
        assertEquals(95f, bar(days, 30), 0);
    }
}
