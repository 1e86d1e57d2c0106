/*
 * Drives the repair list, its detail, the add form and the malfunction statistics against answers
 * started once per class. Rows are read by building adapter views directly. Positions count header
 * views, so the first data row of a list with one header is position 1. Tests that need a
 * different answer overwrite app/trailer/maintain.json, which answers both the list and the add
 * form's POST, and write the saved bytes back in a finally block. That file is therefore shared
 * state that each test must leave as it found it.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.start.AppHost;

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

import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Maintenance (trailer home's repair list, its detail and the add form) and malfunction statistics. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    /** The text of the view in the list's row at the given position (headers counted). */
    static String row(Activity activity, int listId, int position, int viewId) {
        ListView list = (ListView) activity.findViewById(listId);
        // A null convertView makes the adapter build a fresh row, so this works for rows that are
        // not on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    @Test
    public void repairListOpensItsDetail() throws Exception {
        Activity list = StatsScreens.open(MaintainManagementActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.xlv_maintain);
        // Two data rows remain once header and footer views are taken out of the count.
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertEquals("Jan Kowalski", row(list, R.id.xlv_maintain, 1, R.id.tv_proposer));
        assertEquals("2026-03-05", row(list, R.id.xlv_maintain, 1, R.id.tv_apply_time));
        assertEquals("1200€", row(list, R.id.xlv_maintain, 1, R.id.tv_apply_money));
        // The second repair's money view must be empty, with no euro sign.
        assertEquals("", row(list, R.id.xlv_maintain, 2, R.id.tv_apply_money));

        // Position 1 is the first data row because the list has a header; the click needs no view.
        rows.performItemClick(null, 1, 0);
        Activity detail = StatsScreens.next(list);
        assertEquals("WA 1234A", text(detail, R.id.tv_vehicle_number));
        assertEquals("2026-03-05", text(detail, R.id.tv_maintain_time));
        assertEquals("Brake pads", text(detail, R.id.tv_maintain_item));
        assertEquals("Serwis Warszawa", text(detail, R.id.tv_maintain_address));
    }

    @Test
    public void addFormTakesItemFromDialogAndSubmits() throws Exception {
        Activity list = StatsScreens.open(MaintainManagementActivity.class);
        Activity add = StatsScreens.click(list, R.id.top_tv_right);

        // the form's own checks, in order, before anything is sent
        add.findViewById(R.id.btn_confirm).performClick();
        // The vehicle number is checked first, so an empty form reports it before the item.
        assertEquals(add.getString(R.string.vehicle_number_no_null), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_vehicle_number)).setText("WB");
        ListView plates = (ListView) add.findViewById(R.id.lv_vehicle_number);
        // Typing WB filters the plate suggestions to one match, and picking it fills in the full
        // plate.
        assertEquals(1, plates.getAdapter().getCount());
        plates.performItemClick(null, 0, 0);
        assertEquals("WB 5678B", ((EditText) add.findViewById(R.id.et_vehicle_number)).getText().toString());
        ((EditText) add.findViewById(R.id.et_maintain_money)).setText("300");
        add.findViewById(R.id.btn_confirm).performClick();
        // With plate and money filled, the next check to fail is the missing item.
        assertEquals(add.getString(R.string.maintain_item_not_null), ShadowToast.getTextOfLatestToast());

        // the item comes from its dialog; an empty item keeps the dialog open
        add.findViewById(R.id.ll_maintain_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirming an empty item keeps the dialog showing, and the form still has no item.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_maintain_item)).setText("Brake pads");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Brake pads", text(add, R.id.tv_maintain_item));

        // the server takes the record (it answers the POST without a list)
        File answer = new File(AppHost.testData(), "app/trailer/maintain.json");
        byte[] listAnswer = Files.readAllBytes(answer.toPath());
        try {
            // The POST is answered from the same file as the list, so the file holds a body
            // without a result for the submit and is restored whatever happens.
            Files.write(answer.toPath(), "{\"status\":200,\"message\":\"ok\"}".getBytes("UTF-8"));
            add.findViewById(R.id.btn_confirm).performClick();
            AppHost.settle(add, 5000);
        } finally {
            Files.write(answer.toPath(), listAnswer);
        }
        // showedToast finds the message among all toasts shown, not only the latest.
        assertTrue(ShadowToast.showedToast(add.getString(R.string.tijiao_chengong)));
        assertTrue(add.isFinishing());
    }

    @Test
    public void editedPlateIsNotSentAsThePickedVehicle() throws Exception {
        Activity add = StatsScreens.click(StatsScreens.open(MaintainManagementActivity.class), R.id.top_tv_right);
        EditText plate = (EditText) add.findViewById(R.id.et_vehicle_number);
        plate.setText("WB");
        ((ListView) add.findViewById(R.id.lv_vehicle_number)).performItemClick(null, 0, 0);
        plate.setText("WA 1234A");
        ((EditText) add.findViewById(R.id.et_maintain_money)).setText("300");
        add.findViewById(R.id.btn_confirm).performClick();
        // Editing the text after a pick, even to another real plate, must leave no picked vehicle,
        // so confirm reports the vehicle number as empty.
        assertEquals(add.getString(R.string.vehicle_number_no_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closedRepairListNoLongerTakesRefreshes() throws Exception {
        LoginActivityTest.logIn();
        // The controller is kept so the test can drive the screen through pause, stop and destroy
        // itself.
        ActivityController<? extends Activity> list = AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), MaintainManagementActivity.class));
        AppHost.settle(list.get(), 8000);
        Intent refresh = new Intent(Global.maintainRefreshIntent);
        // While the list is alive, a receiver for the refresh broadcast is registered; after
        // destroy, none may remain.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(refresh));

        list.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(refresh));
    }

    @Test
    public void refreshAfterTheListsEndLoadsMoreAgain() throws Exception {
        Activity list = StatsScreens.open(MaintainManagementActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.xlv_maintain);
        // The last adapter item is the load-more footer; the same view is checked again after the
        // refresh.
        View footer = rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows);
        File answer = new File(AppHost.testData(), "app/trailer/maintain.json");
        byte[] listAnswer = Files.readAllBytes(answer.toPath());
        try {
            // An empty next page marks the end of the list and must hide the footer.
            Files.write(answer.toPath(), "{\"status\":200,\"message\":\"ok\",\"result\":[]}".getBytes("UTF-8"));
            footer.performClick();
            AppHost.settle(list, 8000);
        } finally {
            Files.write(answer.toPath(), listAnswer);
        }
        assertEquals(View.GONE, footer.getVisibility());

        // The refresh broadcast must bring the footer back so more can be loaded again.
        list.sendBroadcast(new Intent(Global.maintainRefreshIntent));
        AppHost.settle(list, 8000);
        assertEquals(View.VISIBLE, footer.getVisibility());
    }

    @Test
    public void malfunctionsChartByMonthAndOpenTheMonthsDetail() throws Exception {
        Activity stat = StatsScreens.open(MalfunctionStatActivity.class);
        assertEquals("5", text(stat, R.id.tv_malfunction_count));
        // Index 1 carries 3 and index 4 carries 2, together the total of 5 asserted above.
        assertEquals(3f, StatsScreens.bar(StatsScreens.columns(stat, R.id.malfunction_chart), 1), 0);
        assertEquals(2f, StatsScreens.bar(StatsScreens.columns(stat, R.id.malfunction_chart), 4), 0);
        assertEquals("2026-02", row(stat, R.id.lv_malfunction, 0, R.id.tv_date));

        ((ListView) stat.findViewById(R.id.lv_malfunction)).performItemClick(null, 0, 0);
        // Tapping the first month row opens its detail, where position 1 is the first malfunction
        // after the header.
        Activity detail = StatsScreens.next(stat);
        assertEquals("Tyre burst", row(detail, R.id.xlv_malfunction, 1, R.id.tv_malfunction_type));
        assertEquals("Adam Nowak", row(detail, R.id.xlv_malfunction, 1, R.id.tv_driver));
    }
}
