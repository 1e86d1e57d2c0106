/*
 * Drives the fuel screens reached from FuelAnalysisActivity, each opened through StatsScreens, and
 * reads charts as hellocharts columns and lists through their adapters. The class-wide setup
 * serves a fixed statistics answer whose days come from day(n), so the ten-day chart can be
 * checked on any run. One test switches the stored region and units and restores them in a finally
 * block. Others replace a served answer. The server's data and the preferences are therefore
 * shared state between the tests.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import lecho.lib.hellocharts.model.Column;

import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.bar;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.columns;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.day;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fuel: the ten-day chart, the year chart, the fleet's and a vehicle's month, the fuel-drop list with
 * its fuel change, the fuel input.
 */
@RunWith(RobolectricTestRunner.class)
public class FuelStatisticsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
        // Three days are served; only the first two are asserted in the ten-day chart, and day(12)
        // with 99 is not checked in any column.
        StatsScreens.serve("app/vehicles/fuel/statistics", "{\"status\":200,\"message\":\"ok\",\"result\":"
                + "{\"fuelTotal\":\"85.5\",\"details\":[{\"day\":\"" + day(0) + "\",\"fuelTotal\":\"85.5\"},"
                + "{\"day\":\"" + day(2) + "\",\"fuelTotal\":\"40\"},{\"day\":\"" + day(12) + "\",\"fuelTotal\":\"99\"}]}}");
    }

    @Test
    public void fuelAnalysisShowsTenDaysAndOpensYearChart() throws Exception {
        Activity fuel = StatsScreens.open(FuelAnalysisActivity.class);

        assertEquals("85.5", text(fuel, R.id.tv_today_total_fuel));
        List<Column> days = columns(fuel, R.id.chart);
        assertEquals(10, days.size());
        // day(0) lands in the last column, index 9, and day(2) two columns before it, index 7;
        // other columns are not asserted.
        assertEquals(85.5f, bar(days, 9), 0);
        assertEquals(40f, bar(days, 7), 0);
        // The label is the day of month without a leading zero: for a date like 2026-03-05,
        // substring(8) gives "05" and parseInt turns it into 5.
        assertEquals(String.valueOf(Integer.parseInt(day(0).substring(8))), StatsScreens.xLabel(fuel, R.id.chart, 9));

        Activity year = StatsScreens.click(fuel, R.id.btn_motorcade_year_statistics);
        List<Column> months = columns(year, R.id.chart);
        assertEquals(12, months.size());
        assertEquals(320.5f, bar(months, 0), 0);
        assertEquals(0f, bar(months, 1), 0);
        assertEquals(410f, bar(months, 2), 0);
        assertEquals(2, ((ListView) year.findViewById(R.id.lv_month)).getAdapter().getCount());
    }

    @Test
    public void fuelScreensShowFuelInTheChosenVolumeUnit() throws Exception {
        // English, with miles and gallons chosen in the unit settings
        String country = SharedPreUtils.getString("country", RuntimeEnvironment.getApplication());
        String units = SharedPreUtils.getString("selectedUnit", RuntimeEnvironment.getApplication());
        SharedPreUtils.putString("country", "3", RuntimeEnvironment.getApplication());
        SharedPreUtils.putString("selectedUnit", "90201,90205,90206", RuntimeEnvironment.getApplication());
        try {
            Activity fuel = StatsScreens.open(FuelAnalysisActivity.class);
            // The shown figures are the default ones divided by about 3.785: 85.5 becomes 22.59
            // and the January total 320.5 becomes 84.67, each rounded to two decimals.
            assertEquals("22.59", text(fuel, R.id.tv_today_total_fuel));
            assertEquals(22.59f, bar(columns(fuel, R.id.chart), 9), 0);
            Activity year = StatsScreens.click(fuel, R.id.btn_motorcade_year_statistics);
            assertEquals(84.67f, bar(columns(year, R.id.chart), 0), 0);

            ListView months = (ListView) year.findViewById(R.id.lv_month);
            View january = months.getAdapter().getView(0, null, months);
            assertEquals("84.67", ((TextView) january.findViewById(R.id.tv_third)).getText().toString());
        } finally {
            SharedPreUtils.putString("country", country, RuntimeEnvironment.getApplication());
            SharedPreUtils.putString("selectedUnit", units, RuntimeEnvironment.getApplication());
            // MyApplication.isChinese is a static field, so it is recomputed from the restored
            // country for later tests.
            MyApplication.isChinese = MyApplication.isChinese();
        }
    }

    @Test
    public void fuelDropOpensItsFuelChange() throws Exception {
        Activity fuel = StatsScreens.open(FuelAnalysisActivity.class);
        Activity reduce = StatsScreens.click(fuel, R.id.btn_subtract_fuel_monitor);
        assertTrue(AppHost.texts(reduce).contains("WA 1234A"));

        ListView list = (ListView) reduce.findViewById(R.id.xlv_fuel);
        // Using the header count as the position selects the first data row, whatever number of
        // header views the list has.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity change = StatsScreens.next(reduce);

        ListView changes = (ListView) change.findViewById(R.id.lv_fuel_change);
        // The chosen drop's change screen must list two entries and show the -35 figure somewhere
        // on screen.
        assertEquals(2, changes.getAdapter().getCount());
        assertTrue(AppHost.texts(change).contains("-35"));
    }

    @Test
    public void refuelListKeepsTheDayOverItsFirstRowAfterLoadingMore() throws Exception {
        // Both rows carry the same day; the test checks that the first row still shows that day as
        // its title once a second page has been appended.
        StatsScreens.serve("app/vehicles/fuel/monit/refueling", "{\"status\":200,\"message\":\"ok\",\"result\":["
                + "{\"vid\":\"501\",\"lpn\":\"WA 1234A\",\"day\":\"2026-03-02\",\"reimburseFuel\":\"60\"},"
                + "{\"vid\":\"502\",\"lpn\":\"WB 5678B\",\"day\":\"2026-03-02\",\"reimburseFuel\":\"40\"}]}");
        Activity fuel = StatsScreens.open(FuelAnalysisActivity.class);
        Activity added = StatsScreens.click(fuel, R.id.btn_added_fuel_monitor);

        ListView list = (ListView) added.findViewById(R.id.xlv_fuel);
        // The adapter's last item is the load-more footer; clicking it asks for the next page.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        // Advances the main looper's clock by 2.1 seconds so work the click posted with a delay
        // can run before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        AppHost.settle(added, 8000);
        // Subtracting header and footer views leaves only data rows: two from the first page and
        // two from the next, which is answered with the same body.
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        TextView title = (TextView) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.tv_time_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("2026-03-02", title.getText().toString());
    }

    @Test
    public void fuelInputAsksForDateAndVolumeThenSaves() throws Exception {
        Activity fuel = StatsScreens.open(FuelAnalysisActivity.class);
        Activity input = StatsScreens.click(fuel, R.id.ll_top_right);

        // Nothing has been entered yet, so confirm must stop at the blank-content message.
        input.findViewById(R.id.btn_confirm).performClick();
        assertEquals(input.getString(R.string.tip_content_not_blank), ShadowToast.getTextOfLatestToast());

        ((TextView) input.findViewById(R.id.tv_fee_date)).setText("2026-03-02");
        ((EditText) input.findViewById(R.id.et_add_oil_volume)).setText("120");
        input.findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(input, 5000);
        assertEquals(input.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // isFinishing shows that the screen closed itself after the save answer.
        assertTrue(input.isFinishing());
    }

    @Test
    public void monthScreensChartTheFleetsAndTheFirstVehiclesDays() throws Exception {
        Activity fuel = StatsScreens.open(FuelAnalysisActivity.class);
        List<Column> days = columns(StatsScreens.click(fuel, R.id.btn_motorcade_month_statistics), R.id.chart);
        // There is one column per day of the month, and the fifth day, index 4, must carry 60.5.
        assertEquals(31, days.size());
        assertEquals(60.5f, bar(days, 4), 0);

        Activity vehicle = StatsScreens.click(fuel, R.id.btn_vehicle_month_statistics);
        // The vehicle screen shows WA 1234A, the first vehicle, and its twelfth day, index 11,
        // carries 44.
        assertEquals("WA 1234A", text(vehicle, R.id.tv_vehicle_number));
        assertEquals(44f, bar(columns(vehicle, R.id.chart), 11), 0);
    }
}
