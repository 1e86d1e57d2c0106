/*
 * Robolectric tests of edge cases on the ranking screens against the test server: an empty fuel
 * ranking, a fleet ranking whose request finds no data, month steps, a month change that fails and
 * a month taken from the date picker. Each screen is opened through open, which logs in first.
 * Tests that need a failing server point AppHost at another root and point it back in a finally
 * block, because the server address is shared by the tests that run later.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.standin.FleetServerStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rankings: an empty answer, a failed request, and stepping through the months. */
@RunWith(RobolectricTestRunner.class)
public class RankRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void emptyFuelRankingShowsNoInfo() throws Exception {
        Activity rank = open(RankFuelActivity.class);

        assertEquals(View.VISIBLE, rank.findViewById(R.id.ll_no_info).getVisibility());
    }

    @Test
    public void failedFleetRankingShowsMessage() throws Exception {
        // A server root under which the stand-in has no data, so each request is answered 404
        LoginActivityTest.logIn();
        // pointAt returns the previous root, which is kept so the finally block can restore it
        // even if start or settle throws.
        String server = AppHost.pointAt(System.getProperty("fleet.server") + "/none");
        Activity rank;
        try {
            rank = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RankFleetActivity.class)).get();
            AppHost.settle(rank, 5000);
        } finally {
            AppHost.pointAt(server);
        }

        assertEquals(rank.getString(R.string.service_data_exception), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monthStepsStopAtLastMonth() throws Exception {
        Activity rank = open(RankVehicleActivity.class);
        // The screen opens on last month with the forward step disabled, so a ranking never moves
        // past last month.
        String lastMonth = DateUtil.getPreYearMonth();
        assertEquals(lastMonth, ((TextView) rank.findViewById(R.id.tv_date)).getText().toString());
        assertFalse(rank.findViewById(R.id.tv_added_date).isEnabled());

        rank.findViewById(R.id.tv_subtract_date).performClick();
        AppHost.settle(rank, 5000);

        // One step back shows the month before, computed as getDiffYearMonth(lastMonth, -1), and
        // enables the forward step again.
        assertEquals(DateUtil.getDiffYearMonth(lastMonth, -1), ((TextView) rank.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(rank.findViewById(R.id.tv_added_date).isEnabled());
    }

    @Test
    public void failedMonthChangeClearsTheRanking() throws Exception {
        Activity rank = open(RankFeeActivity.class);
        ListView list = rank.findViewById(R.id.lv_rank);
        // Data rows are the adapter count minus headers and footers; the fee ranking has one in
        // the test data.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // Port 0 lets the system choose a free port. Stopping the server at once leaves an address
        // nothing listens on, so the month change below fails to connect instead of receiving an
        // answer.
        FleetServerStandIn gone = FleetServerStandIn.start(AppHost.testData(), 0);
        gone.stop();
        String server = AppHost.pointAt(gone.url());
        try {
            rank.findViewById(R.id.tv_subtract_date).performClick();
            AppHost.settle(rank, 5000);
        } finally {
            AppHost.pointAt(server);
        }

        // After the failure the old row is gone and the no-info view shows, so last month's
        // ranking does not stay on screen.
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals(View.VISIBLE, rank.findViewById(R.id.ll_no_info).getVisibility());
    }

    @Test
    public void pickerTakesTheLastMonth() throws Exception {
        Activity rank = open(RankFuelActivity.class);
        // The test steps back first, so choosing last month in the picker is an actual change from
        // what the screen shows.
        rank.findViewById(R.id.tv_subtract_date).performClick();
        AppHost.settle(rank, 5000);
        String lastMonth = DateUtil.getPreYearMonth();

        rank.findViewById(R.id.lin_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The year and month are cut from lastMonth at fixed offsets, and the DatePicker counts
        // months from zero. A value such as "2024-03" gives year 2024 and month index 2.
        picker.updateDate(Integer.parseInt(lastMonth.substring(0, 4)), Integer.parseInt(lastMonth.substring(5)) - 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(rank, 5000);

        assertEquals(lastMonth, ((TextView) rank.findViewById(R.id.tv_date)).getText().toString());
    }

    /**
     * open logs in, starts the given screen and allows 5000 ms for its first load.
     */
    private static Activity open(Class<? extends Activity> screen) throws Exception {
        LoginActivityTest.logIn();
        Activity rank = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen)).get();
        AppHost.settle(rank, 5000);
        return rank;
    }
}
