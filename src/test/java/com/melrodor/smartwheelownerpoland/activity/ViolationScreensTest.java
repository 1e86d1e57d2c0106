/*
 * Drives the traffic-violation screens against the test server: the query list opened with a model
 * that allows queries, the confirm dialog with the query counts, the results per vehicle, and one
 * result's details. It also checks the toast shown when no vehicle is chosen, the header of a
 * failed vehicle, that a refresh does not duplicate rows, and that closed screens unregister their
 * refresh receiver. openQueryList logs in first and opens the list with StatsScreens.open.
 * StatsScreens.next follows whichever screen the current one starts, and row and text are helpers
 * taken from other test classes.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.QueryViolationNum;
import com.melrodor.smartwheelownerpoland.model.QueryViolationNumModel;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.melrodor.smartwheelownerpoland.activity.MaintenanceScreensTest.row;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Traffic violations: the vehicles to query, the count dialog, the results per vehicle and one's details. */
@RunWith(RobolectricTestRunner.class)
public class ViolationScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    /** Opens the query list as the main menu does once the server allows queries. */
    static Activity openQueryList() throws Exception {
        LoginActivityTest.logIn();
        return StatsScreens.open(queryList());
    }

    /** The query list's intent as the main menu makes it once the server allows queries. */
    private static Intent queryList() {
        // The model mimics a server answer with status 200 and isQuery 1. number 5 and remanentNum
        // 3 are the two values later formatted into the confirm dialog's tip.
        QueryViolationNumModel allowed = new QueryViolationNumModel();
        allowed.status = 200;
        allowed.result = new QueryViolationNum();
        allowed.result.isQuery = 1;
        allowed.result.number = 5;
        allowed.result.remanentNum = 3;
        return new Intent(RuntimeEnvironment.getApplication(), ViolationQueryListActivity.class)
                .putExtra("QueryViolationNumModel", allowed);
    }

    private static void untick(Activity query, int position) {
        ListView vehicles = (ListView) query.findViewById(R.id.lv_violation_query_list);
        // getView with a null convertView builds a fresh row for that position. The later
        // assertions depend on unticking this box changing the chosen state that the query reads.
        CheckBox chosen = (CheckBox) vehicles.getAdapter().getView(position, null, vehicles).findViewById(R.id.cb_selected);
        // Every vehicle starts chosen, so the box must be ticked before it is cleared.
        assertEquals(true, chosen.isChecked());
        chosen.setChecked(false);
    }

    @Test
    public void queryChosenVehiclesAndOpenOnesDetails() throws Exception {
        Activity query = openQueryList();
        assertEquals("1", text(query, R.id.tv_perfect_vehicle_num));
        // Row 1 is the second vehicle, which the main test then leaves out.
        assertEquals("WB 5678B", row(query, R.id.lv_violation_query_list, 1, R.id.tv_vehicle_number));

        // all vehicles start chosen; the second is left out
        untick(query, 1);
        query.findViewById(R.id.tv_query).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The tip is the query_violation_num_tip string formatted with 5 and 3 from the model
        // built in queryList.
        assertEquals(query.getString(R.string.query_violation_num_tip, 5, 3),
                ((TextView) dialog.findViewById(R.id.tv_tip)).getText().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();

        Activity results = StatsScreens.next(query);
        // Only the first vehicle stays chosen, so vehicleIds holds "501" alone. The other tests
        // pass several ids joined by commas, such as "501,502".
        assertEquals("501", results.getIntent().getStringExtra("vehicleIds"));
        assertEquals("1", text(results, R.id.tv_perfect_vehicle_num));
        assertEquals("400", row(results, R.id.xlv_query_violation, 1, R.id.tv_fine));
        // Row 2 shows "--" where row 1 shows a fine of 400.
        assertEquals("--", row(results, R.id.xlv_query_violation, 2, R.id.tv_fine));

        ((ListView) results.findViewById(R.id.xlv_query_violation)).performItemClick(null, 1, 0);
        Activity details = StatsScreens.next(results);
        assertEquals("WA 1234A", text(details, R.id.tv_vehicle_number));
        // The driver label string comes first, with the name joined to it without a space.
        assertEquals(details.getString(R.string.driver) + "Adam Nowak", text(details, R.id.tv_driver));
        assertEquals("Speeding", row(details, R.id.lv_violation_detail, 0, R.id.tv_violation_cause));
    }

    @Test
    public void queryWithoutChosenVehicleAsksForOne() throws Exception {
        Activity query = openQueryList();
        // Unticking both vehicles leaves none chosen, so the query click must show the seleted_one
        // toast instead of a dialog.
        untick(query, 0);
        untick(query, 1);
        query.findViewById(R.id.tv_query).performClick();
        assertEquals(query.getString(R.string.seleted_one), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedVehicleStartsItsOwnGroup() throws Exception {
        // The results screen is opened directly with two ids, skipping the query list.
        Activity results = StatsScreens.open(new Intent(RuntimeEnvironment.getApplication(), ViolationListActivity.class)
                .putExtra("vehicleIds", "501,502"));
        ListView rows = (ListView) results.findViewById(R.id.xlv_query_violation);
        // Row 2 starts the failed vehicle's rows, so its status header is shown with the
        // query_failure text.
        TextView header = (TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.tv_stutas);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(results.getString(R.string.query_failure), header.getText().toString());
    }

    @Test
    public void refreshReloadsTheResultsInsteadOfAddingThemAgain() throws Exception {
        Activity results = StatsScreens.open(new Intent(RuntimeEnvironment.getApplication(), ViolationListActivity.class)
                .putExtra("vehicleIds", "501,502"));
        ListView rows = (ListView) results.findViewById(R.id.xlv_query_violation);
        int shown = rows.getAdapter().getCount();

        // After the refresh broadcast, the row count must equal the count from before, so the
        // reload replaces the rows rather than appending them.
        results.sendBroadcast(new Intent(Global.violationRefreshIntent));
        AppHost.settle(results, 8000);
        assertEquals(shown, rows.getAdapter().getCount());
    }

    @Test
    public void clearingSelectAllLeavesNoVehicleChosen() throws Exception {
        Activity query = openQueryList();
        ListView vehicles = (ListView) query.findViewById(R.id.lv_violation_query_list);
        // The select-all box lives in the row at position 0 of the adapter.
        CheckBox all = (CheckBox) vehicles.getAdapter().getView(0, null, vehicles).findViewById(R.id.cb_all_selected);
        all.performClick(); // the box is drawn clear, so ticking it comes first
        // The first click ticks the box and the second clears it. Clearing must leave no vehicle
        // chosen, so the query shows the toast.
        all.performClick();
        query.findViewById(R.id.tv_query).performClick();
        assertEquals(query.getString(R.string.seleted_one), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedViolationScreensNoLongerTakeRefreshes() throws Exception {
        LoginActivityTest.logIn();
        ActivityController<? extends Activity> query = AppHost.start(queryList());
        ActivityController<? extends Activity> results = AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                ViolationListActivity.class).putExtra("vehicleIds", "501"));
        AppHost.settle(results.get(), 8000);
        Intent refresh = new Intent(Global.violationRefreshIntent);
        // Both open screens listen for the refresh intent, so two receivers are registered.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size());

        results.pause().stop().destroy();
        // Destroying the results screen removes only its own receiver, which leaves the query
        // list's receiver in place.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size());
        query.pause().stop().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size());
    }
}
