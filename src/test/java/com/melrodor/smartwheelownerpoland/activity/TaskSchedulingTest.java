/*
 * Checks the task scheduling screen and the three charts it opens, against task data served for
 * the current date. The served days come from StatsScreens.day, so today's totals and the ten-day
 * chart line up on whatever day the test runs.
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

import lecho.lib.hellocharts.model.Column;

import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.bar;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.columns;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.day;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.text;
import static org.junit.Assert.assertEquals;

/**
 * Task scheduling: today's tasks with the ten-day load chart, the fleet's year chart, the fleet's and
 * a vehicle's month.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskSchedulingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
        // Replaces the served task statistics before any test: today's totals with an empty
        // weight, and one detail three days back.
        StatsScreens.serve("app/vehicles/task/statistics", "{\"status\":200,\"message\":\"ok\",\"result\":"
                + "{\"taskTodayTotal\":{\"day\":\"" + day(0) + "\",\"taskTotal\":\"4\",\"vehiclesTotal\":\"3\",\"weightTotal\":\"\"},"
                + "\"details\":[{\"day\":\"" + day(3) + "\",\"weightTotal\":\"22.5\"}]}}");
    }

    @Test
    public void tasksShowTodayAndOpenYearChart() throws Exception {
        Activity tasks = StatsScreens.open(TaskSchedulingActivity.class);

        assertEquals("4", text(tasks, R.id.tv_today_task_count));
        assertEquals("3", text(tasks, R.id.tv_vehicle_total_count));
        // The empty weight total is shown as 0, followed by a space and the dun string.
        assertEquals("0 " + tasks.getString(R.string.dun), text(tasks, R.id.tv_cargo_load));
        List<Column> days = columns(tasks, R.id.chart);
        assertEquals(10, days.size());
        // With today at index 9, the day three back is index 6, where its 22.5 lies.
        assertEquals(22.5f, bar(days, 6), 0);

        Activity year = StatsScreens.click(tasks, R.id.btn_motorcade_year_statistics);
        List<Column> months = columns(year, R.id.chart);
        assertEquals(12, months.size());
        // Index 4 carries 84.5 and the next month nothing.
        assertEquals(84.5f, bar(months, 4), 0);
        assertEquals(0f, bar(months, 5), 0);
    }

    @Test
    public void monthScreensChartTheFleetsAndTheFirstVehiclesDays() throws Exception {
        Activity tasks = StatsScreens.open(TaskSchedulingActivity.class);
        List<Column> days = columns(StatsScreens.click(tasks, R.id.btn_motorcade_month_statistics), R.id.chart);
        // There is one column per day, 31 in all, and index 4 holds 12.5.
        assertEquals(31, days.size());
        assertEquals(12.5f, bar(days, 4), 0);

        Activity vehicle = StatsScreens.click(tasks, R.id.btn_vehicle_month_statistics);
        // The vehicle month opens on the first vehicle, and its index 4 matches the fleet's.
        assertEquals("WA 1234A", text(vehicle, R.id.tv_vehicle_number));
        assertEquals(12.5f, bar(columns(vehicle, R.id.chart), 4), 0);
    }
}
