/*
 * Checks the scrap statistics screen that the wheel list's top-right view opens: the year's count,
 * the month list and the month column chart, then the alarm tab's stacked month chart, vehicle
 * list and state pie. Each test logs in and follows the same path through StatsScreens.open and
 * click, which wait for the screen to settle on the local server's answers before any assertion
 * reads a view.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.bar;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.columns;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Scrap statistics: opened from the wheel list, the year's scrap count and its month chart;
 * the alarm tab's month chart, vehicle list and pie. */
@RunWith(RobolectricTestRunner.class)
public class ScrapStatisticsTest {

    /**
     * Runs once for the class, so both tests read the same served data.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void scrapShowsCountAndMonthChart() throws Exception {
        Activity wheels = StatsScreens.open(WheelListActivity.class);
        Activity scrap = StatsScreens.click(wheels, R.id.top_tv_right);

        // the rows of the month list hold a tv_scrap_count each; the year's count sits beside the list
        android.view.ViewGroup beside = (android.view.ViewGroup) scrap.findViewById(R.id.lv_scrap_info).getParent();
        // Stays null if no sibling has the id, so the assertion below then fails on null.
        String count = null;
        // Only the list's direct siblings are searched, because each month row also has a
        // tv_scrap_count and a search over the whole activity could return a row's view instead of
        // the year total.
        for (int i = 0; i < beside.getChildCount(); i++) {
            if (beside.getChildAt(i).getId() == R.id.tv_scrap_count) {
                count = ((android.widget.TextView) beside.getChildAt(i)).getText().toString();
            }
        }
        // The trailing space is part of the shown text and must match.
        assertEquals("7 ", count);
        assertEquals(2, ((ListView) scrap.findViewById(R.id.lv_scrap_info)).getAdapter().getCount());
        List<Column> months = columns(scrap, R.id.chart);
        // There is one column per month, whether or not it has scrap: index 1 holds 3, index 4
        // holds 4 and index 0 a zero bar.
        assertEquals(12, months.size());
        assertEquals(3f, bar(months, 1), 0);
        assertEquals(4f, bar(months, 4), 0);
        assertEquals(0f, bar(months, 0), 0);
    }

    @Test
    public void alarmTabChartsNormalAndAbnormalMileage() throws Exception {
        Activity wheels = StatsScreens.open(WheelListActivity.class);
        Activity scrap = StatsScreens.click(wheels, R.id.top_tv_right);
        // Switching tabs shows the alarm section; the charts below are read from that section.
        scrap.findViewById(R.id.tv_alarm_statistics).performClick();
        assertEquals(View.VISIBLE, scrap.findViewById(R.id.ll_alarm_statistics).getVisibility());

        // each month stacks abnormal on normal mileage; abnormal above the month's run is capped
        List<Column> months = columns(scrap, R.id.alarm_chart);
        assertEquals(100f, months.get(2).getValues().get(0).getValue(), 0);
        assertEquals(0f, months.get(2).getValues().get(1).getValue(), 0);
        assertEquals(300f, months.get(4).getValues().get(1).getValue(), 0);

        ListView vehicles = (ListView) scrap.findViewById(R.id.lv_mileage);
        // A ListView with headers or footers counts them in its adapter, so they are subtracted to
        // leave the single vehicle row.
        assertEquals(1, vehicles.getAdapter().getCount() - vehicles.getHeaderViewsCount() - vehicles.getFooterViewsCount());
        assertTrue(AppHost.texts(scrap).contains("44.00%"));

        List<SliceValue> states = ((PieChartView) scrap.findViewById(R.id.alarm_pie_chart)).getPieChartData().getValues();
        // There are two slices, and the first is labelled with two decimals.
        assertEquals(2, states.size());
        assertEquals("75.00%", new String(states.get(0).getLabelAsChars()));
    }
}
