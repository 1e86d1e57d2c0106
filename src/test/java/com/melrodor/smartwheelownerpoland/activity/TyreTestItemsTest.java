/*
 * Drives the project (item) screens in Robolectric against a test server started once for the
 * class. The item list opens an item's detail, whose tyre grid opens a tyre's detail; the vehicle
 * list opens a vehicle's detail; the add screen is saved with missing or empty data. Each screen
 * is opened with TyreScreensTest.open or AppHost.start. AppHost.settle then runs it for a given
 * number of milliseconds and returns the intent it started, which the next step starts in turn.
 * Some tests rewrite answer files under the shared test data and undo that in finally, and the
 * values helpers read what a column chart holds without drawing it.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.view.CirclePgBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tyre test items: an item's detail with its tyres and charts, a tyre's detail, a vehicle's detail, adding an item. */
@RunWith(RobolectricTestRunner.class)
public class TyreTestItemsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The tests below read their answers from this one folder, so a file changed in one test
        // must be put back before the next.
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void itemDetailShowsTheProjectAndOpensATyre() throws Exception {
        Activity items = TyreScreensTest.open("ZNGC_XMGL", ItemManageActivity.class);
        // The no-wheel-info view would show for an empty list, so the list must have loaded rows
        // before the click below.
        assertFalse(items.findViewById(R.id.ll_no_wheel_info).isShown());
        ListView rows = (ListView) items.findViewById(R.id.xlv_item);
        // The position is offset by the header count so the click lands on the first data row and
        // not on a list header.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        // settle returns the intent the tap started; its projectId extra tells the detail screen
        // which project to load.
        Intent open = AppHost.settle(items, 2000);
        assertEquals(ItemDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("P1", open.getStringExtra("projectId"));

        Activity detail = AppHost.start(open).get();
        AppHost.settle(detail, 8000);
        // the charts come with the second of two chained answers
        for (int i = 0; i < 5 && values(detail, R.id.speed_chart, 0).isEmpty(); i++) {
            AppHost.settle(detail, 2000);
        }
        // Passing the gathered screen text as the assertion message shows everything that was on
        // screen when a check fails.
        String texts = AppHost.texts(detail);
        assertTrue(texts, texts.contains("Winter test") && texts.contains("Volvo") && texts.contains("2024-01-15"));
        // fractions of the expected mileage shown as whole percents, depths to one decimal
        assertTrue(texts, texts.contains("Michelin:") && texts.contains("35000km(46%)") && texts.contains("8.3mm"));
        // The ring's target progress must be the same whole number as the percent in the text.
        assertEquals(46, ((CirclePgBar) detail.findViewById(R.id.cpb_first)).mTargetProgress);
        // speed type 2 is the second column; climb types 2 and 24 land in the 5-8% and >10% columns
        // in the unit that the settings choose
        assertEquals(Float.valueOf(UnitUtil.getMileageValue("1200", detail)), value(detail, R.id.speed_chart, 1, 0), 0f);
        assertTrue(values(detail, R.id.chart_climb, 1).contains(800f));
        assertTrue(values(detail, R.id.chart_climb, 3).contains(150f));

        // The status tab loads the per-axle tyre rows into lv_tire_wear_data; the 3000 ms settle
        // lets that answer arrive.
        detail.findViewById(R.id.ll_tire_status).performClick();
        AppHost.settle(detail, 3000);
        ListView shafts = (ListView) detail.findViewById(R.id.lv_tire_wear_data);
        // The first axle row is built straight from the adapter, so the test does not depend on
        // which list children are on screen.
        View shaft = shafts.getAdapter().getView(0, null, shafts);
        shaft.findViewById(R.id.ll_third_tire).performClick();
        Intent tyre = AppHost.settle(detail, 2000);
        assertEquals(ItemTireDetailActivity.class.getName(), tyre.getComponent().getClassName());
        // The third tyre of the first axle carries wheel id 71 in the test data.
        assertEquals("71", tyre.getStringExtra("wheelId"));

        Activity tyreDetail = AppHost.start(tyre).get();
        AppHost.settle(tyreDetail, 8000);
        String shown = AppHost.texts(tyreDetail);
        assertTrue(shown, shown.contains("MC-0071") && shown.contains("WX 1234A") && shown.contains("35000(23%)"));
        // The progress bar must hold the same number as the 23% in the text.
        assertEquals(23, ((ProgressBar) tyreDetail.findViewById(R.id.pb_mileage)).getProgress());
        // Column 2 of the tyre's speed chart is compared with a raw 2100, with no unit conversion.
        assertEquals(2100f, value(tyreDetail, R.id.speed_chart, 2, 0), 0f);
    }

    @Test
    public void replaceRecordsShowTheSecondRecordOnTheSecondLine() throws Exception {
        Activity items = TyreScreensTest.open("ZNGC_XMGL", ItemManageActivity.class);
        ListView rows = (ListView) items.findViewById(R.id.xlv_item);
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Activity detail = AppHost.start(AppHost.settle(items, 2000)).get();
        AppHost.settle(detail, 8000);

        detail.findViewById(R.id.ll_tire_status).performClick();
        // Both taps come before a single settle; each tyre cell then shows its first record date
        // in tv_third_one_huawen and its second in tv_third_two_huawen.
        detail.findViewById(R.id.tv_tire_replace_record).performClick();
        AppHost.settle(detail, 3000);
        ListView shafts = (ListView) detail.findViewById(R.id.lv_tire_wear_data);
        View shaft = shafts.getAdapter().getView(0, null, shafts);
        assertEquals("2024-02-01", ((TextView) shaft.findViewById(R.id.tv_third_one_huawen)).getText().toString());
        assertEquals("2024-03-10", ((TextView) shaft.findViewById(R.id.tv_third_two_huawen)).getText().toString());
    }

    @Test
    public void vehicleDetailShowsDriveDataAndWear() throws Exception {
        Activity vehicles = TyreScreensTest.open("ZNGC_CLGL_2", VehicleManagentNoTrailerActivity.class);
        ListView rows = (ListView) vehicles.findViewById(R.id.xlv_vehicle);
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent open = AppHost.settle(vehicles, 2000);
        assertEquals(ItemVehicleDetailActivity.class.getName(), open.getComponent().getClassName());

        Activity detail = AppHost.start(open).get();
        AppHost.settle(detail, 8000);
        String texts = AppHost.texts(detail);
        // These values from the vehicle's answer are matched as substrings of all the text shown
        // on the screen.
        assertTrue(texts, texts.contains("31.5") && texts.contains("2024-05-01 10:00:00") && texts.contains("9800"));
        // Column 4 of the vehicle's speed chart is checked through its first subcolumn.
        assertEquals(4200f, value(detail, R.id.speed_chart, 4, 0), 0f);
    }

    @Test
    public void savingAnItemWithoutAVehicleShowsTheCodesMessage() throws Exception {
        Activity items = TyreScreensTest.open("ZNGC_XMGL", ItemManageActivity.class);
        // The list's top-right button starts the add screen.
        items.findViewById(R.id.top_tv_right).performClick();
        Intent open = AppHost.settle(items, 2000);
        assertEquals(AddItemActivity.class.getName(), open.getComponent().getClassName());

        Activity add = AppHost.start(open).get();
        // With nothing typed into the search, the vehicle suggestion list stays hidden.
        assertFalse(add.findViewById(R.id.lv_vehicle_number).isShown());
        // Saving with no vehicle chosen must end in the vehicle_number_no_null toast.
        add.findViewById(R.id.btn_save).performClick();
        AppHost.settle(add, 2000);
        assertEquals(add.getString(R.string.vehicle_number_no_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addItemShowsTheDataErrorForEmptySearchAndTyreAnswers() throws Exception {
        File search = new File(AppHost.testData(), "app/vehicles/measure.json");
        File tyres = new File(AppHost.testData(), "app/vehicles/wheels/measure.json");
        // Both answer files are written during the test and deleted in finally, so the empty
        // answers do not reach other tests.
        try {
            // An empty body for the vehicle search leads to service_data_exception instead of a
            // list.
            StatsScreens.serve("app/vehicles/measure", "");
            LoginActivityTest.logIn();
            Activity add = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AddItemActivity.class)).get();
            ((EditText) add.findViewById(R.id.et_select_vehicle)).setText("WX");
            // Typing into the search field fires the vehicle search, which gets the empty body
            // served above.
            AppHost.settle(add, 3000);
            assertEquals(add.getString(R.string.service_data_exception), ShadowToast.getTextOfLatestToast());

            // The search now returns one vehicle so the list can be tapped, while the tyre lookup
            // that the tap fires gets the empty body.
            StatsScreens.serve("app/vehicles/measure", "{\"status\": 200, \"message\": \"ok\", \"result\": "
                    + "[{\"id\": \"5\", \"lpn\": \"WX 1234A\", \"projectStatus\": \"0\"}]}");
            StatsScreens.serve("app/vehicles/wheels/measure", "");
            ((EditText) add.findViewById(R.id.et_select_vehicle)).setText("WX 1");
            AppHost.settle(add, 3000);
            // The toast is cleared after the search succeeds, so the check below sees only the
            // toast from the tyre lookup.
            ShadowToast.reset();
            ((ListView) add.findViewById(R.id.lv_vehicle_number)).performItemClick(null, 0, 0);
            AppHost.settle(add, 3000);
            assertEquals(add.getString(R.string.service_data_exception), ShadowToast.getTextOfLatestToast());
        } finally {
            search.delete();
            tyres.delete();
        }
    }

    @Test
    public void savingAnItemWithEmptyAnswerShowsTheDataErrorAndClosesItsDialog() throws Exception {
        File search = new File(AppHost.testData(), "app/vehicles/measure.json");
        File save = new File(AppHost.testData(), "app/wheel/measurement.json");
        // The save answer already exists, so its bytes are kept here and written back in finally
        // instead of the file being deleted.
        byte[] items = Files.readAllBytes(save.toPath());
        try {
            StatsScreens.serve("app/vehicles/measure", "{\"status\": 200, \"message\": \"ok\", \"result\": "
                    + "[{\"id\": \"5\", \"lpn\": \"WX 1234A\", \"projectStatus\": \"0\"}]}");
            StatsScreens.serve("app/wheel/measurement", "");
            LoginActivityTest.logIn();
            Activity add = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AddItemActivity.class)).get();
            ((EditText) add.findViewById(R.id.et_select_vehicle)).setText("WX");
            AppHost.settle(add, 3000);
            ((ListView) add.findViewById(R.id.lv_vehicle_number)).performItemClick(null, 0, 0);
            AppHost.settle(add, 3000);
            // The broadcast acts as if a tyre had been checked in the tyre picker, so the form has
            // a vehicle and a tyre when save is tapped and the request reaches the server.
            add.sendBroadcast(new Intent(Global.selectedTireIntent).putExtra("isChecked", true).putExtra("Tire", new Tire()));
            AppHost.settle(add, 1000);

            add.findViewById(R.id.btn_save).performClick();
            // The dialog is taken right after the click and before settling, so the check below
            // shows that the empty answer closes the loading dialog that the save opened.
            Dialog loading = ShadowDialog.getLatestDialog();
            AppHost.settle(add, 3000);
            assertEquals(add.getString(R.string.service_data_exception), ShadowToast.getTextOfLatestToast());
            assertFalse(loading.isShowing());
        } finally {
            search.delete();
            Files.write(save.toPath(), items);
        }
    }

    @Test
    public void closedAddItemScreenNoLongerTakesTyreSelections() throws Exception {
        Activity items = TyreScreensTest.open("ZNGC_XMGL", ItemManageActivity.class);
        items.findViewById(R.id.top_tv_right).performClick();
        // The add screen is kept as a controller so its lifecycle can be driven by hand.
        ActivityController<? extends Activity> add = AppHost.start(AppHost.settle(items, 2000));
        Intent selected = new Intent(Global.selectedTireIntent);
        // While the screen is alive, the application has a receiver for the selected-tyre
        // broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(selected));

        // Destroying the screen must unregister that receiver; a leftover one would keep taking
        // selections for a closed screen.
        add.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(selected));
    }

    /** The value of a column chart's subcolumn, as the chart holds it. */
    private static float value(Activity activity, int chart, int column, int subcolumn) {
        // An index past the column's subcolumns throws IndexOutOfBoundsException from get.
        return values(activity, chart, column).get(subcolumn);
    }

    /** The values of a column chart's column, as the chart holds them. */
    private static List<Float> values(Activity activity, int chart, int column) {
        // The floats are copied into a list so callers can use isEmpty and contains; a column
        // index past the chart's columns throws from get.
        List<Float> values = new ArrayList<>();
        Column held = ((ColumnChartView) activity.findViewById(chart)).getColumnChartData().getColumns().get(column);
        for (SubcolumnValue value : held.getValues()) {
            values.add(value.getValue());
        }
        return values;
    }
}
