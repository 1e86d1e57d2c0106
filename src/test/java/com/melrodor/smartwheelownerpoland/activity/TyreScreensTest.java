/*
 * Opens the vehicle, tyre, status list and test item screens the way a user reaches them, and
 * checks what they show. Most tests go through open, which logs in, taps the management tab, finds
 * a menu cell by its code and starts the screen that cell opens. Tests that need unusual server
 * answers write them into a per-test TemporaryFolder, start a FleetServerStandIn on it and point
 * the app there with AppHost.pointAt; the finally block restores the old address and stops that
 * server. The status list tests instead swap a file in the shared test data and restore its bytes
 * afterwards.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.MenuChild;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.standin.FleetServerStandIn;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Vehicles, tyres and tyre test items, each opened from the management tab's menu as the user does. */
@RunWith(RobolectricTestRunner.class)
public class TyreScreensTest {

    /**
     * A fresh folder for each test holds the answers of that test's private server; JUnit deletes
     * it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void wheelListShowsVehiclesAndOpensTheirTyres() throws Exception {
        Activity list = open("ZNGC_CLXX", WheelListActivity.class);
        String texts = AppHost.texts(list);
        assertTrue(texts, texts.contains("WX 1234A") && texts.contains("WX 5678B"));
        assertTrue(texts, texts.contains(list.getString(R.string.status_exceptions)));

        ListView rows = (ListView) list.findViewById(R.id.lv_wheel_list);
        // The first row's real view is passed to the click; row 0 is the vehicle with id 5 in the
        // list answer.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent tyres = AppHost.settle(list, 2000);
        assertEquals(TireInfo2Activity.class.getName(), tyres.getComponent().getClassName());
        assertEquals(5, tyres.getIntExtra("vehicleId", 0));

        // The tyre screen loads its own data from vehicleId, so the 8000 settle lets that load
        // finish before the texts are read.
        Activity info = AppHost.start(tyres).get();
        AppHost.settle(info, 8000);
        String shown = AppHost.texts(info);
        assertTrue(shown, shown.contains("WX 1234A") && shown.contains("8.5bar") && shown.contains("H-1-2"));
    }

    @Test
    public void wheelListWithEmptyAnswerClosesItsDialog() throws Exception {
        // The login runs against the shared server, since the private server below holds only the
        // files this test writes.
        LoginActivityTest.logIn();
        // The list answer is an empty body, not even JSON.
        write("app/vehicles/wheels/list.json", "");
        FleetServerStandIn server = FleetServerStandIn.start(folder.getRoot(), 0);
        // pointAt returns the address in use; it is kept in before so that the finally block can
        // point the app back.
        String before = AppHost.pointAt(server.url());
        try {
            Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WheelListActivity.class)).get();
            // Taken right after start and before any settle, so this is the loading dialog that
            // the list opened.
            Dialog loading = ShadowDialog.getLatestDialog();
            AppHost.settle(list, 5000);
            // The dialog must close even though the answer could not be read.
            assertFalse(loading.isShowing());
        } finally {
            AppHost.pointAt(before);
            server.stop();
        }
    }

    @Test
    public void wheelSearchWithNothingFoundClearsThePreviousPlatesWheels() throws Exception {
        LoginActivityTest.logIn();
        // The plate search answer holds one plate, and the wheel search answer holds one wheel for
        // that plate.
        write("app/vehicles/lpns.json", "{\"status\": 200, \"message\": \"ok\", \"result\": [{\"id\": \"501\", \"lpn\": \"WA 1234A\"}]}");
        write("app/vehicles/wheels/search.json", "{\"status\": 200, \"message\": \"ok\", \"result\": {\"lpn\": \"WA 1234A\","
                + " \"wheels\": [{\"wheelId\": \"71\", \"wheelPositionNo\": \"1\", \"wheelPatternDepth\": \"8\"}]}}");
        FleetServerStandIn server = FleetServerStandIn.start(folder.getRoot(), 0);
        String before = AppHost.pointAt(server.url());
        try {
            Activity search = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WheelInfoSearchActivity.class)).get();
            AppHost.settle(search, 5000);
            ListView plates = (ListView) search.findViewById(R.id.lv_vehicle_number);
            ListView wheels = (ListView) search.findViewById(R.id.lv_wheel);
            ((EditText) search.findViewById(R.id.et_vehicle_number)).setText("WA");
            // Typing WA fills the plate suggestions; tapping row 0 picks WA 1234A and requests its
            // wheels.
            plates.performItemClick(null, 0, 0);
            AppHost.settle(search, 3000);
            // The first search shows the one wheel of that plate.
            assertEquals(1, wheels.getAdapter().getCount());

            // Rewriting the file changes the next answer, so the second search for the same plate
            // finds no wheels.
            write("app/vehicles/wheels/search.json", "{\"status\": 200, \"message\": \"ok\", \"result\": {\"lpn\": \"\", \"wheels\": []}}");
            ((EditText) search.findViewById(R.id.et_vehicle_number)).setText("WA");
            plates.performItemClick(null, 0, 0);
            AppHost.settle(search, 3000);

            // An empty result must show the no-wheel panel and also empty the list, not keep the
            // previous plate's wheel.
            assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_wheel_info).getVisibility());
            assertEquals(0, wheels.getAdapter().getCount());
        } finally {
            AppHost.pointAt(before);
            server.stop();
        }
    }

    @Test
    public void statusListsLaidOutBeforeTheTabsAnswerDoNotThrow() throws Exception {
        LoginActivityTest.logIn();
        Context app = RuntimeEnvironment.getApplication();
        // The tyre pressure screen also needs its date extras, as in its own test class.
        for (Intent intent : new Intent[]{new Intent(app, PsiListActivity.class), new Intent(app, LowPowerListActivity.class),
                new Intent(app, CarTemperatureListActivity.class), new Intent(app, TwTirePressureActivity.class)
                .putExtra("stime", "2019-07-01").putExtra("etime", "2019-07-12")}) {
            Activity list = StatsScreens.open(intent);
            ListView rows = (ListView) list.findViewById(R.id.xlv_sudden_exception);
            // The plate in row 1 is read before switching tabs, so it can be compared after the
            // relayout.
            String first = MaintenanceScreensTest.row(list, R.id.xlv_sudden_exception, 1, R.id.tv_tp_vin);

            // The abnormal tab sends a new request, and the layout below happens before its answer
            // is handled.
            list.findViewById(R.id.lin_tab_abnormal).performClick();
            // the list is laid out anew, a pixel shorter, before the answer comes
            rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom() - 1);
            AppHost.settle(list, 5000);
            // After the answer the same plate is at row 1, so the relayout neither threw nor lost
            // the rows.
            assertEquals(first, MaintenanceScreensTest.row(list, R.id.xlv_sudden_exception, 1, R.id.tv_tp_vin));
        }
    }

    @Test
    public void statusListsWithEmptyPlatesAnswerStillShowTheirRows() throws Exception {
        // An empty plates answer must not keep the status rows from showing.
        statusListsShowTheirRowsWithPlatesAnswer("");
    }

    @Test
    public void statusListsWithPlatesAnswerWithoutItsListStillShowTheirRows() throws Exception {
        // Here the plates answer is well-formed JSON, but its result is null.
        statusListsShowTheirRowsWithPlatesAnswer("{\"status\":200,\"message\":\"ok\",\"result\":null}");
    }

    private void statusListsShowTheirRowsWithPlatesAnswer(String answer) throws Exception {
        File plates = new File(AppHost.testData(), "app/vehicles.json");
        // The vehicles file is shared test data, so its bytes are kept for the finally block to
        // put back for other tests.
        byte[] vehicles = Files.readAllBytes(plates.toPath());
        try {
            LoginActivityTest.logIn();
            // serve puts the given answer in place of the plates answer under app/vehicles.
            StatsScreens.serve("app/vehicles", answer);
            for (Class<?> screen : new Class<?>[]{PsiListActivity.class, LowPowerListActivity.class, CarTemperatureListActivity.class}) {
                Activity list = StatsScreens.open(new Intent(RuntimeEnvironment.getApplication(), screen));
                // The rows come from the status answer, so WA 1234A still shows at row 1 whatever
                // the plates answer was.
                assertEquals("WA 1234A", MaintenanceScreensTest.row(list, R.id.xlv_sudden_exception, 1, R.id.tv_tp_vin));
            }
        } finally {
            Files.write(plates.toPath(), vehicles);
        }
    }

    private void write(String path, String json) throws Exception {
        File file = new File(folder.getRoot(), path);
        // Parent folders are created first, since the answer paths, such as
        // app/vehicles/wheels/list.json, are nested.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void itemManagementListsTestItems() throws Exception {
        Activity items = open("ZNGC_XMGL", ItemManageActivity.class);
        String texts = AppHost.texts(items);
        assertTrue(texts, texts.contains("Winter test") && texts.contains("X Multi") && texts.contains("2024-01-15"));
    }

    @Test
    public void tireManagementListsTyresAndOpensOne() throws Exception {
        Activity tyres = open("ZNGC_CLGL_1", TireManagementActivity.class);
        assertTrue(AppHost.texts(tyres).contains("MC-0071"));

        ListView rows = (ListView) tyres.findViewById(R.id.xlv_tire);
        // Passing getHeaderViewsCount() as the position skips the header views and taps the first
        // tyre; its wheelId 71 and projectId P1 go to the detail as string extras.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent detail = AppHost.settle(tyres, 2000);
        assertEquals(ItemTireDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("71", detail.getStringExtra("wheelId"));
        assertEquals("P1", detail.getStringExtra("projectId"));
    }

    @Test
    public void vehicleManagementShowsCountsAndVehicles() throws Exception {
        Activity vehicles = open("ZNGC_CLGL_2", VehicleManagentNoTrailerActivity.class);
        String texts = AppHost.texts(vehicles);
        assertTrue(texts, texts.contains("WX 1234A") && texts.contains("1200"));
        // The driver label is the driver string followed directly by the driver's name.
        assertTrue(texts, texts.contains(vehicles.getString(R.string.driver) + "Jan"));
    }

    /**
     * Logs in, taps the management tab and its menu cell with the given code (from the login
     * answer's menu), and starts the screen that it opens.
     */
    static Activity open(String code, Class<? extends Activity> expected) throws Exception {
        // logIn returns the main screen's intent; the test starts it here and settles it so that
        // its menus are in place.
        Activity main = AppHost.start(LoginActivityTest.logIn()).get();
        AppHost.settle(main, 5000);
        // ll_foot011 opens the tab that holds gv_menu, whose cells are MenuChild items from the
        // login answer.
        main.findViewById(R.id.ll_foot011).performClick();
        GridView menu = (GridView) main.findViewById(R.id.gv_menu);
        int position = 0;
        // The loop has no end check, so the code must be in the menu, or the lookup runs past the
        // adapter's items.
        while (!code.equals(((MenuChild) menu.getAdapter().getItem(position)).code)) {
            position++;
        }
        // The found index is used both as the position and as the id of the click.
        menu.performItemClick(null, position, position);
        Intent next = AppHost.settle(main, 2000);
        // Fails at once if the cell opens a screen other than the one the caller expects.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = AppHost.start(next).get();
        // The 8000 settle gives the screen time for its first loads before the caller reads its
        // texts.
        AppHost.settle(screen, 8000);
        return screen;
    }
}
