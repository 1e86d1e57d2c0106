/*
 * Checks the fee and cost statistics screens, reading their bar and pie charts back from the chart
 * views. The fee statistics answer is replaced once for the class with two days, so the ten-day
 * chart can be checked at both ends. The other screens are opened by clicks from the fee screen
 * through the StatsScreens helpers and read the shared test data; one test also replaces the fleet
 * month answer.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.widget.ListView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.PieChartView;

import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.bar;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.columns;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.day;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Fees and costs: the ten-day fee chart, the fleet's year chart, the fleet's month with its fee type
 * pie, a vehicle's month, the cost detail and its pie.
 */
@RunWith(RobolectricTestRunner.class)
public class FeeStatisticsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
        // day(0) carries 260 and day(9) carries 75; the other days of the ten have no row.
        StatsScreens.serve("app/vehicles/fee/statistics", "{\"status\":200,\"message\":\"ok\",\"result\":"
                + "{\"costTotal\":\"260\",\"details\":[{\"day\":\"" + day(0) + "\",\"costTotal\":\"260\"},"
                + "{\"day\":\"" + day(9) + "\",\"costTotal\":\"75\"}]}}");
    }

    @Test
    public void feesShowTodayAndOpenYearChart() throws Exception {
        Activity fee = StatsScreens.open(FeeActivity.class);

        // The total is the answer's costTotal.
        assertEquals("260", text(fee, R.id.tv_total_fee));
        List<Column> days = columns(fee, R.id.chart);
        assertEquals(10, days.size());
        // Columns run oldest first: day(9) lands in column 0 and day(0) in column 9.
        assertEquals(75f, bar(days, 0), 0);
        assertEquals(260f, bar(days, 9), 0);

        Activity year = StatsScreens.click(fee, R.id.btn_motorcade_year_statistics);
        List<Column> months = columns(year, R.id.chart);
        // One column per month of the year, with values from the test data.
        assertEquals(12, months.size());
        assertEquals(700f, bar(months, 0), 0);
        assertEquals(1250.5f, bar(months, 11), 0);
    }

    @Test
    public void costDetailListsCostsAndDrawsPie() throws Exception {
        Activity cost = StatsScreens.open(CostDetailActivity.class);

        // Only the start is checked, with the thousands separator in place.
        assertTrue(text(cost, R.id.tv_gross_profit).startsWith("3,650"));
        assertEquals(3, ((ListView) cost.findViewById(R.id.lv_expense)).getAdapter().getCount());

        Activity pie = StatsScreens.click(cost, R.id.btn_cost_chart);
        PieChartView chart = (PieChartView) pie.findViewById(R.id.chart);
        // The center text shows the first slice as name:amount.
        assertEquals(2, chart.getPieChartData().getValues().size());
        assertEquals("Fuel:1200", new String(chart.getPieChartData().getCenterText1()));
    }

    @Test
    public void fleetMonthDayRowWithoutPercentShowsAnEmptyPercent() throws Exception {
        // Neither row has a percent field, so the label shows Fuel with empty parentheses.
        StatsScreens.serve("app/vehicles/fee/monthly/datelab", "{\"status\":200,\"message\":\"ok\",\"result\":["
                + "{\"day\":\"5\",\"costTotal\":\"120\",\"typeName\":\"Fuel\"},{\"day\":\"20\",\"costTotal\":\"80.5\"}]}");
        Activity fee = StatsScreens.open(FeeActivity.class);
        Activity fleet = StatsScreens.click(fee, R.id.btn_motorcade_month_statistics);

        String texts = AppHost.texts(fleet);
        assertTrue(texts, texts.contains("Fuel(%)"));
    }

    @Test
    public void monthScreensChartDaysAndTheFleetsFeeTypes() throws Exception {
        Activity fee = StatsScreens.open(FeeActivity.class);
        Activity fleet = StatsScreens.click(fee, R.id.btn_motorcade_month_statistics);
        // The column index is the day minus one: day 5's 120 sits at index 4.
        assertEquals(120f, bar(columns(fleet, R.id.chart), 4), 0);

        fleet.findViewById(R.id.ll_by_fee).performClick();
        AppHost.settle(fleet, 5000);
        PieChartView pie = (PieChartView) fleet.findViewById(R.id.piechart);
        assertEquals(2, ((ListView) fleet.findViewById(R.id.lv_fee_type)).getAdapter().getCount());
        assertEquals("Fuel:900", new String(pie.getPieChartData().getCenterText1()));
        // Selecting the second slice moves the center text to it.
        pie.getOnValueTouchListener().onValueSelected(1, pie.getPieChartData().getValues().get(1));
        assertEquals("Tolls:350.5", new String(pie.getPieChartData().getCenterText1()));

        Activity vehicle = StatsScreens.click(fee, R.id.btn_vehicle_month_statistics);
        assertEquals("WA 1234A", text(vehicle, R.id.tv_vehicle_number));
        // Day 20's 80.5 sits at index 19.
        assertEquals(80.5f, bar(columns(vehicle, R.id.chart), 19), 0);
    }
}
