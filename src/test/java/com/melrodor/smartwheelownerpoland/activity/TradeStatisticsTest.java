/*
 * Checks the trade statistics screens against the class's server, with the trading statistics
 * answer replaced once so that today's date carries 1800. StatsScreens opens a screen, clicks a
 * button through to the next one, and reads texts and chart columns. The first test goes from the
 * ten-day chart to the year chart and then to the month detail pie. The second checks the fleet's
 * and the first vehicle's month. The third swaps the cost detail answer and restores it in
 * finally.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.PieChartView;

import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.bar;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.columns;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.day;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Trade: the ten-day chart, the fleet's year chart and the month that a long press opens in the
 * trade detail pie, the fleet's and a vehicle's month.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeStatisticsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
        // The answer is built from day(0), so whatever day the tests run, today's bar holds 1800.
        StatsScreens.serve("app/vehicles/trading/statistics", "{\"status\":200,\"message\":\"ok\",\"result\":"
                + "{\"priceTotal\":\"1800\",\"details\":[{\"day\":\"" + day(0) + "\",\"priceTotal\":\"1800\"}]}}");
    }

    @Test
    public void tradeShowsTodayAndOpensYearAndMonthDetail() throws Exception {
        Activity trade = StatsScreens.open(TradeStatisticsActivity.class);

        assertEquals("1800", text(trade, R.id.tv_total_trade));
        // Today's 1800 sits at index 9, the last of the ten columns.
        assertEquals(1800f, bar(columns(trade, R.id.chart), 9), 0);

        Activity year = StatsScreens.click(trade, R.id.btn_motorcade_year_statistics);
        List<Column> months = columns(year, R.id.chart);
        assertEquals(12, months.size());
        // Indexes 10 and 11 are the last two months of the twelve.
        assertEquals(2500f, bar(months, 10), 0);
        assertEquals(3100f, bar(months, 11), 0);

        // A long press on December asks for the detail up to January 1st of the next year
        ListView list = (ListView) year.findViewById(R.id.lv_month);
        // Calls the long-click listener directly, with position 1 and id 1 and no view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        Intent detail = shadowOf(year).peekNextStartedActivity();
        // The year comes from the first four characters of day(0), so the expected bounds follow
        // the current year.
        int thisYear = Integer.parseInt(day(0).substring(0, 4));
        assertEquals(thisYear + "-12-01", detail.getStringExtra("beginTime"));
        // The end month is written unpadded, as "-1-01", while the begin month reads "-12-01".
        assertEquals((thisYear + 1) + "-1-01", detail.getStringExtra("endTime"));

        // The detail pie: one slice a cost, the first in the middle; a touched slice shows its own
        PieChartView pie = (PieChartView) StatsScreens.next(year).findViewById(R.id.chart);
        assertEquals(2, pie.getPieChartData().getValues().size());
        assertEquals("Fuel:800", new String(pie.getPieChartData().getCenterText1()));
        pie.getOnValueTouchListener().onValueSelected(1, pie.getPieChartData().getValues().get(1));
        assertEquals("Tolls:400", new String(pie.getPieChartData().getCenterText1()));
    }

    @Test
    public void monthScreensChartTheFleetsAndTheFirstVehiclesDays() throws Exception {
        Activity trade = StatsScreens.open(TradeStatisticsActivity.class);
        List<Column> days = columns(StatsScreens.click(trade, R.id.btn_motorcade_month_statistics), R.id.chart);
        assertEquals(31, days.size());
        assertEquals(900f, bar(days, 4), 0);

        Activity vehicle = StatsScreens.click(trade, R.id.btn_vehicle_month_statistics);
        assertEquals("WA 1234A", text(vehicle, R.id.tv_vehicle_number));
        assertEquals(900f, bar(columns(vehicle, R.id.chart), 4), 0);
    }

    @Test
    public void detailPieTakesDecimalCostsAndSkipsZeroOnes() throws Exception {
        String path = "app/vehicles/trading/cost/detail";
        String served = new String(Files.readAllBytes(new File(AppHost.testData(), path + ".json").toPath()), "UTF-8");
        StatsScreens.serve(path, "{\"status\":200,\"message\":\"ok\",\"result\":[{\"costName\":\"Fuel\",\"costValue\":\"800.5\"},"
                + "{\"costName\":\"Wash\",\"costValue\":\"0\"},{\"costName\":\"Tolls\",\"costValue\":\"400\"}]}");
        try {
            PieChartView pie = (PieChartView) StatsScreens.open(TradeChartActivity.class).findViewById(R.id.chart);
            // Three costs are served, but Wash is "0", so only two slices remain.
            assertEquals(2, pie.getPieChartData().getValues().size());
            pie.getOnValueTouchListener().onValueSelected(1, pie.getPieChartData().getValues().get(1));
            // With Wash skipped, slice 1 is Tolls. The decimal Fuel value still made slice 0.
            assertEquals("Tolls:400", new String(pie.getPieChartData().getCenterText1()));
        } finally {
            // Puts back the answer read before, so the other tests see the shared data again.
            StatsScreens.serve(path, served);
        }
    }
}
