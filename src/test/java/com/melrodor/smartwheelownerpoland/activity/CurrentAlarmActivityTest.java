/*
 * Runs the current alarm screen against the shared test server and against extra
 * FleetServerStandIn servers built from JSON files in a temporary folder. The tests check the
 * per-type counts and rows, and the plate search with its suggestion list. They also check which
 * plate a load-more request carries after the search box is edited without a new pick, on both the
 * alarm list and the trailer list. Finally, they check how an empty answer differs from an
 * unreachable server. AppHost.pointAt swaps the server address and gives back the old one, which
 * each test puts back in finally.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.TrailerHome;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.standin.FleetServerStandIn;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Current tyre alarms from the management menu: counts per type, the alarm rows, a plate filter, and empty or failed answers; the trailer list keeps its plate filter, too. */
@RunWith(RobolectricTestRunner.class)
public class CurrentAlarmActivityTest {

    /**
     * Fresh for each test; it holds the JSON answers that the extra servers read, with file paths
     * that match the request paths.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void menuOpensAlarmsWithCountsAndRows() throws Exception {
        // Opened through the management menu helper in TyreScreensTest, using this menu key.
        Activity alarms = TyreScreensTest.open("ZNGC_TireAlarm", CurrentAlarmActivity.class);

        // Counts from the test data: three alarms in all, one high temperature and two low
        // pressure; the high pressure type has its row hidden rather than showing a count.
        assertEquals("3", text(alarms, R.id.tv_all));
        assertEquals("1", text(alarms, R.id.tv_high_temperature));
        assertEquals("2", text(alarms, R.id.tv_low_pressure));
        assertEquals(View.GONE, alarms.findViewById(R.id.ll_high_pressure).getVisibility());
        ListView rows = (ListView) alarms.findViewById(R.id.xlv_alarm);
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        String texts = AppHost.texts(alarms);
        assertTrue(texts, texts.contains("WA 1234A") && texts.contains("WB 5678B"));
        assertTrue(texts, texts.contains(alarms.getString(R.string.high_temperature)));
        // The no-data panel only shows for an empty answer; see emptyAnswerShowsNoDataAndNoMore.
        assertEquals(View.GONE, alarms.findViewById(R.id.ll_no_wheel_info).getVisibility());

        // The position counts the XListView header rows, so this is the first alarm.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent detail = AppHost.settle(alarms, 2000);
        assertEquals(TireInfo2Activity.class.getName(), detail.getComponent().getClassName());
        // The first alarm row belongs to vehicle 501 in the test data.
        assertEquals(501, detail.getIntExtra("vehicleId", 0));
    }

    @Test
    public void searchPicksPlateFromSuggestions() throws Exception {
        Activity alarms = start();
        // The right top button opens the plate search panel.
        alarms.findViewById(R.id.top_tv_right).performClick();
        assertEquals(View.VISIBLE, alarms.findViewById(R.id.ll_vehicle_number).getVisibility());

        ((TextView) alarms.findViewById(R.id.et_vehicle_number)).setText("WB");
        ListView plates = (ListView) alarms.findViewById(R.id.lv_vehicle_number);
        // Only one served plate matches WB.
        assertEquals(1, plates.getAdapter().getCount());
        plates.performItemClick(null, 0, 0);
        AppHost.settle(alarms, 5000);

        // Picking a suggestion writes the full plate into the box and closes the panel.
        assertEquals("WB 5678B", text(alarms, R.id.et_vehicle_number));
        assertEquals(View.GONE, alarms.findViewById(R.id.ll_vehicle_number).getVisibility());
    }

    @Test
    public void loadMoreAfterAnUnpickedEditKeepsThePickedPlate() throws Exception {
        Activity alarms = start();
        alarms.findViewById(R.id.top_tv_right).performClick();
        String requests = loadMoreAfterAnUnpickedEdit(alarms, R.id.xlv_alarm);
        // The request must carry the picked WB, not the WA left typed in the box.
        assertTrue(requests, requests.contains("lpn=WB"));
    }

    @Test
    public void trailerListLoadsMoreOfThePickedPlateAfterAnUnpickedEdit() throws Exception {
        // An empty TrailerHome is enough to open the trailer list.
        Activity trailers = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), VehicleManagementActivity.class)
                .putExtra("TrailerHome", new TrailerHome())).get();
        AppHost.settle(trailers, 5000);
        String requests = loadMoreAfterAnUnpickedEdit(trailers, R.id.xlv_trailer);
        assertTrue(requests, requests.contains("lpn=WB"));
    }

    /**
     * Picks the plate that "WB" suggests, edits the search box to "WA" without picking again, then
     * taps the list's load-more footer. Gives the requests that the stand-in logged meanwhile.
     */
    private static String loadMoreAfterAnUnpickedEdit(Activity screen, int listId) throws Exception {
        TextView plate = (TextView) screen.findViewById(R.id.et_vehicle_number);
        // Setting text fires the box's watcher, which fills the suggestion list, as
        // searchPicksPlateFromSuggestions shows.
        plate.setText("WB");
        ((ListView) screen.findViewById(R.id.lv_vehicle_number)).performItemClick(null, 0, 0);
        AppHost.settle(screen, 5000);
        // Edited without picking again; the later request should still use WB.
        plate.setText("WA");

        ListView rows = (ListView) screen.findViewById(listId);
        // Kept so it can be restored in finally, even if the click throws.
        PrintStream err = System.err;
        ByteArrayOutputStream requests = new ByteArrayOutputStream(); // the stand-in logs each request there
        // Autoflush, so each logged line reaches the buffer before toString.
        System.setErr(new PrintStream(requests, true));
        try {
            // The last adapter position is the XListView footer row; clicking it runs
            // startLoadMore, which calls the screen's onLoadMore.
            rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).performClick();
            AppHost.settle(screen, 5000);
        } finally {
            // Restored before returning, so later output goes to the real stream.
            System.setErr(err);
        }
        return requests.toString();
    }

    @Test
    public void emptyAnswerShowsNoDataAndNoMore() throws Exception {
        // Type counts with no entries, an empty alarm list and no plates.
        write("app/trailer/alarm/type.json", "{\"status\":200,\"message\":\"ok\",\"result\":{}}");
        write("app/trailer/alarm.json", "{\"status\":200,\"message\":\"ok\",\"result\":[]}");
        write("app/vehicles/lpns.json", "{\"status\":200,\"message\":\"ok\",\"result\":[]}");
        // Serves the files written above from the temporary folder.
        FleetServerStandIn empty = FleetServerStandIn.start(folder.getRoot(), 0);
        String server = AppHost.pointAt(empty.url());
        try {
            Activity alarms = start();
            // An empty list gives the no-more-data toast, the no-data panel and a total count of
            // 0.
            assertEquals(alarms.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, alarms.findViewById(R.id.ll_no_wheel_info).getVisibility());
            assertEquals("0", text(alarms, R.id.tv_all));
        } finally {
            AppHost.pointAt(server);
            empty.stop();
        }
    }

    @Test
    public void failedRequestShowsConnectMessage() throws Exception {
        // Started and stopped at once, so its address no longer answers.
        FleetServerStandIn gone = FleetServerStandIn.start(folder.getRoot(), 0);
        gone.stop();
        String server = AppHost.pointAt(gone.url());
        try {
            Activity alarms = start();
            assertEquals(alarms.getString(R.string.tip_connect_server_failed), ShadowToast.getTextOfLatestToast());
            // A failed request shows the connection toast but not the no-data panel, unlike an
            // empty answer.
            assertEquals(View.GONE, alarms.findViewById(R.id.ll_no_wheel_info).getVisibility());
        } finally {
            AppHost.pointAt(server);
        }
    }

    /** Opens the screen as the trailer overview does, with no vehicle. */
    private static Activity start() throws Exception {
        Activity alarms = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), CurrentAlarmActivity.class)).get();
        AppHost.settle(alarms, 5000);
        return alarms;
    }

    private void write(String path, String json) throws Exception {
        File file = new File(folder.getRoot(), path);
        // Creates the folders of the request path, e.g. app/trailer/alarm for
        // app/trailer/alarm/type.json.
        file.getParentFile().mkdirs();
        FileWriter out = new FileWriter(file);
        out.write(json);
        out.close();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
