/*
 * Robolectric tests of the performance ranking menu, the ranking lists it opens and the detail
 * screens behind their rows. fromMenu taps a position on the menu grid and takes the intent the
 * tap started from settle. It then starts that screen and waits for it to load. Rows are read by
 * asking the adapter for fresh views through row and text. firstRowShown measures and lays out the
 * whole window, so the row views the list actually placed can be checked as well.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Performance rankings: the ranking menu, the lists that it opens and the details of their rows. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void vehicleRankingListsServerRanks() throws Exception {
        LoginActivityTest.logIn();
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RankHomeActivity.class)).get();
        GridView grid = home.findViewById(R.id.gv_performance_tw);
        // Position 1 of the menu grid opens the vehicle ranking. The grid's child at that position
        // is passed as the clicked view, with the position reused as the id.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = AppHost.settle(home, 2000);
        assertEquals(RankVehicleActivity.class.getName(), next.getComponent().getClassName());

        Activity rank = AppHost.start(next).get();
        AppHost.settle(rank, 5000);

        ListView list = rank.findViewById(R.id.lv_rank);
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first two rows show an empty rank text while the third shows 4. A row without fleet
        // or change shows dashes in both places.
        assertEquals("|North Team|2|WX 1001", row(list, 0));
        assertEquals("|North Team|1|WX 1002", row(list, 1));
        assertEquals("4|--|--|WX 1003", row(list, 2));
    }

    @Test
    public void fleetRankRowOpensFleetDetail() throws Exception {
        Activity rank = fromMenu(0);
        ListView list = rank.findViewById(R.id.lv_rank);
        // Position 1 is passed as the click position. The intent that results carries groupId G1,
        // the fleet shown in that row.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = AppHost.settle(rank, 2000);
        assertEquals("G1", next.getStringExtra("groupId"));

        Activity detail = AppHost.start(next).get();
        AppHost.settle(detail, 5000);

        assertEquals("North Team", FleetScoreTest.text(detail, R.id.tv_fleet_name));
        // The rank line joins the tw_ranking_mao string with the number. Mileage shows one decimal
        // place followed by " km".
        assertEquals(detail.getString(R.string.tw_ranking_mao) + "1", FleetScoreTest.text(detail, R.id.tv_rank_name));
        assertEquals("85%", FleetScoreTest.text(detail, R.id.tv_head_this));
        assertEquals("125%", FleetScoreTest.text(detail, R.id.tv_sub_this));
        assertEquals("12000.0 km", FleetScoreTest.text(detail, R.id.tv_mileage_sum_this_head));
    }

    @Test
    public void vehicleRankRowOpensVehicleDetail() throws Exception {
        Activity rank = fromMenu(1);
        ListView list = rank.findViewById(R.id.lv_rank);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = AppHost.settle(rank, 2000);
        assertEquals("101", next.getStringExtra("vehicleId"));

        Activity detail = AppHost.start(next).get();
        AppHost.settle(detail, 5000);

        assertEquals("WX 1001 | " + detail.getString(R.string.tw_head_car), FleetScoreTest.text(detail, R.id.tv_lpn_vehicletype));
        assertEquals("90%", FleetScoreTest.text(detail, R.id.tv_vehicle_this));
        // The fee pie chart is built from exactly two entries for this vehicle.
        assertEquals(2, ((PieChart) detail.findViewById(R.id.pc_fleetfee)).getData().getDataSet().getEntryCount());
    }

    @Test
    public void exceptionRankStateWithoutRateShowsDashes() throws Exception {
        // Menu position 4 opens the exception-state ranking. Cell 1 of the first data row's state
        // grid shows the alarm_value4 label followed by ":--" when it has no rate.
        Activity rank = fromMenu(4);
        ListView list = rank.findViewById(R.id.lv_rank);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        GridView states = row.findViewById(R.id.gv_wear);
        View cell = states.getAdapter().getView(1, null, states);
        assertEquals(rank.getString(R.string.alarm_value4) + ":--", text(cell, R.id.tv_wear_index_son));
    }

    @Test
    public void rankingAndViolationListsLayOutTheirRows() throws Exception {
        Activity rank = fromMenu(0);
        // firstRowShown checks the row the list placed after layout, and the violation query list
        // gets the same check.
        assertEquals("North Team", text(firstRowShown(rank, R.id.lv_rank), R.id.tv_fleet_name));

        Activity violations = ViolationScreensTest.openQueryList();
        assertEquals("WA 1234A", text(firstRowShown(violations, R.id.lv_violation_query_list), R.id.tv_vehicle_number));
    }

    /** Lays the window out at the screen's size; the list must have room and show its first data row. */
    private static View firstRowShown(Activity activity, int listId) {
        View window = activity.getWindow().getDecorView();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // The decor view is measured with EXACTLY at the screen's pixel size and laid out at the
        // origin, so the list gets real bounds and creates its child rows.
        window.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());

        ListView list = activity.findViewById(listId);
        assertTrue("the list has no height", list.getHeight() > 0);
        // Children are counted from the first visible position, so the first data row is the
        // header count minus that position. With one header and no scrolling, that is child 1.
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertTrue("the first row is not laid out", row != null && row.getHeight() > 0);
        return row;
    }

    /** Opens the ranking at the given place of the ranking menu, as a tap on it does, and lets it load. */
    private static Activity fromMenu(int position) throws Exception {
        LoginActivityTest.logIn();
        Activity home = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RankHomeActivity.class)).get();
        GridView grid = home.findViewById(R.id.gv_performance_tw);
        // getChildAt(position) relies on the grid already holding a child view for that cell.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Activity rank = AppHost.start(AppHost.settle(home, 2000)).get();
        AppHost.settle(rank, 5000);
        return rank;
    }

    /** The texts of a list row (rank, fleet, change, plate), as the adapter binds them. */
    static String row(ListView list, int index) {
        // The index is shifted by the header count, so index 0 is the first data row. A null
        // convertView makes the adapter build a fresh row.
        View row = list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
        return text(row, R.id.tv_rank) + "|" + text(row, R.id.tv_fleet_name) + "|"
                + text(row, R.id.tv_rank_value) + "|" + text(row, R.id.tv_lpn);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
