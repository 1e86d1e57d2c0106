/*
 * Drives the track-replay screens under Robolectric against the server AppHost starts once for the
 * class, and each test first makes the same country and map choice through
 * VehicleRollCallActivityTest. A test starts a screen with AppHost.start, lets it run with
 * AppHost.settle, and feeds the intent settle hands back into the next screen, following trip
 * list, trace list, play-back and fuel change. Some tests start a FleetServerStandIn on their own
 * folder and switch the app to it with AppHost.pointAt. They restore the earlier address in
 * finally, so later tests reach the shared server again. playBackIntent builds the play-back
 * intent that the time-window, gap and plate tests share.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.dialog.CarNumberDialog;
import com.melrodor.smartwheelownerpoland.model.TraceFuel;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.standin.FleetServerStandIn;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Track replay: the day's trips, a trip's events, the line of its points and the fuel change at a marker. */
@RunWith(RobolectricTestRunner.class)
public class TraceReplayActivityTest {

    /**
     * TemporaryFolder gives each test a new folder and deletes it afterwards, so the answer files
     * one test writes never reach another test's server.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves the whole class. Tests that need other answers start a second server
        // or rewrite one answer file, and they restore it afterwards.
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void tripListLeadsToTheTripsEvents() throws Exception {
        // Every test in the class begins with this same call, so each screen starts from the same
        // settings.
        VehicleRollCallActivityTest.chooseCountryAndMap("1", 0);
        Activity replay = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TraceReplayActivity.class)).get();
        AppHost.settle(replay, 5000);
        String texts = AppHost.texts(replay);
        assertTrue(texts, texts.contains("tv_vehicle_number: WX 1234A"));
        assertTrue(texts, texts.contains("tv_mile: Motionless"));

        ListView trips = (ListView) replay.findViewById(R.id.xlv_trace);
        trips.performItemClick(null, 1, 0); // below the pull-to-refresh header
        // settle returns an intent that the test treats as the screen the click started. Its plate
        // extra must match the plate the replay screen showed.
        Intent next = AppHost.settle(replay, 1000);
        assertEquals(TraceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("WX 1234A", next.getStringExtra("pidValue"));

        // The intent is started exactly as the replay screen built it, so the trace list gets only
        // the extras that screen set.
        Activity events = AppHost.start(next).get();
        AppHost.settle(events, 5000);
        assertEquals(2, ((ListView) events.findViewById(R.id.lv_trace_info)).getAdapter().getCount());
        texts = AppHost.texts(events);
        assertTrue(texts, texts.contains("tv_area_name: Warsaw depot"));
    }

    @Test
    public void beginTimeIsPickedInTheTimePicker() throws Exception {
        VehicleRollCallActivityTest.chooseCountryAndMap("1", 0);
        Activity replay = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TraceReplayActivity.class)).get();
        AppHost.settle(replay, 5000);
        replay.findViewById(R.id.ll_top_right).performClick(); // the search bar, hidden once the trips came

        replay.findViewById(R.id.tv_begin_time).performClick();
        // The click opens a dialog, and the latest dialog Robolectric recorded is the time picker.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(8, 30);
        // Pressing the positive button applies 8 and 30, and the view shows them zero-padded as
        // "08:30".
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(replay, 1000);

        assertEquals("08:30", ((TextView) replay.findViewById(R.id.tv_begin_time)).getText().toString());
    }

    @Test
    public void playBackDrawsTheLineAndOpensFuelChange() throws Exception {
        VehicleRollCallActivityTest.chooseCountryAndMap("1", 0);
        // Opens the trace list directly with the extras the replay screen would pass, which skips
        // the trip list.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), TraceListActivity.class);
        list.putExtra("vehicleId", 101);
        list.putExtra("pidValue", "WX 1234A");
        list.putExtra("beginTime", "2024-05-06 08:00:00");
        list.putExtra("endTime", "2024-05-06 11:30:00");
        Activity events = AppHost.start(list).get();
        AppHost.settle(events, 5000);
        // The top-right button of the trace list leads to play-back.
        events.findViewById(R.id.top_tv_right).performClick();
        Intent next = AppHost.settle(events, 2000);
        assertEquals(TracePlayBackActivityBD.class.getName(), next.getComponent().getClassName());

        TracePlayBackActivityBD playBack = (TracePlayBackActivityBD) AppHost.start(next).get();
        AppHost.settle(playBack, 5000);
        // The total mileage is shown with a leading slash.
        assertEquals("/86.4", ((TextView) playBack.findViewById(R.id.tv_mileTotal)).getText().toString());
        List<Overlay> overlays = ((MapView) playBack.findViewById(R.id.bmapView)).getMap().getOverlays();
        int lines = 0;
        Marker fuel = null;
        // Counts every Polyline. Any other overlay whose extra bundle holds a TraceFuel under
        // "obj" is taken as the fuel marker, and if several match, the last one wins.
        for (Overlay overlay : overlays) {
            if (overlay instanceof Polyline) {
                lines++;
            } else if (overlay.getExtraInfo() != null && overlay.getExtraInfo().getSerializable("obj") instanceof TraceFuel) {
                fuel = (Marker) overlay;
            }
        }
        // By that rule, 3 segments mean the served track has four points on the map.
        assertEquals(3, lines); // one segment from each point to the next
        assertNotNull(fuel);

        // Calls the marker listener directly, as a tap on the map would.
        playBack.onMarkerClick(fuel);
        next = AppHost.settle(playBack, 1000);
        assertEquals(FuelChangeActivity.class.getName(), next.getComponent().getClassName());
        Activity fuelChange = AppHost.start(next).get();
        AppHost.settle(fuelChange, 5000);
        assertEquals(2, ((ListView) fuelChange.findViewById(R.id.lv_fuel_change)).getAdapter().getCount());
    }

    @Test
    public void playBackRefusesMoreThan48Hours() throws Exception {
        VehicleRollCallActivityTest.chooseCountryAndMap("1", 0);
        // The window runs 48 hours and one minute, one minute over the limit, so the screen shows
        // the toast and draws nothing.
        Activity playBack = AppHost.start(playBackIntent("2024-05-01 08:00:00", "2024-05-03 08:01:00")).get();
        AppHost.settle(playBack, 3000);

        assertEquals(playBack.getString(R.string.end_time_begin_time_diff_48), ShadowToast.getTextOfLatestToast());
        // No overlay at all shows that nothing was drawn for the refused window.
        assertTrue(((MapView) playBack.findViewById(R.id.bmapView)).getMap().getOverlays().isEmpty());
    }

    @Test
    public void playBackRefusesEndBeforeBegin() throws Exception {
        VehicleRollCallActivityTest.chooseCountryAndMap("1", 0);
        // Here begin lies three and a half hours after end.
        Activity playBack = AppHost.start(playBackIntent("2024-05-06 11:30:00", "2024-05-06 08:00:00")).get();
        AppHost.settle(playBack, 3000);

        assertEquals(playBack.getString(R.string.end_time_begin_time_bigger2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playBackSkipsPointsWithoutPlace() throws Exception {
        VehicleRollCallActivityTest.chooseCountryAndMap("1", 0);
        // A second server answers from the "gaps" folder of the test data, and its url() is where
        // the app is sent next.
        FleetServerStandIn gaps = FleetServerStandIn.start(new File(AppHost.testData(), "gaps"), 0);
        // pointAt hands back the address in use before, which is kept so it can be restored in
        // finally.
        String before = AppHost.pointAt(gaps.url());
        try {
            TracePlayBackActivityBD playBack = (TracePlayBackActivityBD) AppHost.start(
                    playBackIntent("2024-05-06 08:00:00", "2024-05-06 11:30:00")).get();
            AppHost.settle(playBack, 5000);
            Marker stop = null;
            for (Overlay overlay : ((MapView) playBack.findViewById(R.id.bmapView)).getMap().getOverlays()) {
                // The stop marker is the overlay whose "obj" is a String, and the last one found
                // wins. If none matches, stop stays null and the next line throws.
                if (overlay.getExtraInfo() != null && overlay.getExtraInfo().getSerializable("obj") instanceof String) {
                    stop = (Marker) overlay;
                }
            }
            assertEquals(52.2, stop.getPosition().latitude, 1e-9);

            ((SeekBar) playBack.findViewById(R.id.seekbar)).setProgress(2); // the second placed point
            // tv_time is read with no settle in between, so the seek bar change must set it at
            // once.
            assertEquals("08:30:00", ((TextView) playBack.findViewById(R.id.tv_time)).getText().toString());
        } finally {
            // Restores the address before stopping the server, so nothing is left pointing at a
            // closed server.
            AppHost.pointAt(before);
            gaps.stop();
        }
    }

    @Test
    public void plateScreensBearAPlatesAnswerWithoutBodyOrList() throws Exception {
        VehicleRollCallActivityTest.chooseCountryAndMap("1", 0);
        // vehicles.json under app/ in the temporary folder is the plate-lookup answer this test's
        // server gives.
        File plates = new File(folder.getRoot(), "app/vehicles.json");
        plates.getParentFile().mkdirs();
        FleetServerStandIn server = FleetServerStandIn.start(folder.getRoot(), 0);
        String before = AppHost.pointAt(server.url());
        try {
            // Two answers are tried in turn: an empty body, and a status 200 whose result is null.
            for (String answer : new String[]{"", "{\"status\":200,\"message\":\"ok\",\"result\":null}"}) {
                Files.write(plates.toPath(), answer.getBytes(StandardCharsets.UTF_8));
                // All seven plate-search screens get the same extras, because setClass only swaps
                // the target class.
                for (Class<?> screen : new Class<?>[]{TraceReplayActivity.class, TracePlayBackActivityBD.class,
                        TracePlayBackActivity.class, GoogleTracePlayBackActivity.class, GoogleTracePlayBackActivityBackup.class,
                        DateTimeChooseActivity.class, CarTempChartsActivity.class}) {
                    Activity opened = AppHost.start(playBackIntent("2024-05-06 08:00:00", "2024-05-06 11:30:00")
                            .setClass(RuntimeEnvironment.getApplication(), screen)).get();
                    AppHost.settle(opened, 3000);
                    ((TextView) opened.findViewById(R.id.et_vehicle_number)).setText("wa");
                    AppHost.settle(opened, 3000);
                    // The suggestion list must stay hidden for both answers, and the assert
                    // message names the screen that failed.
                    assertTrue(screen.getName(), opened.findViewById(R.id.lv_vehicle_number).getVisibility() != View.VISIBLE);
                }
                // The plate dialog has its own field and list, so it is shown on a bare Activity
                // and checked the same way.
                CarNumberDialog dialog = new CarNumberDialog(Robolectric.setupActivity(Activity.class));
                dialog.show();
                ((TextView) dialog.findViewById(R.id.et_car_number)).setText("wa");
                // The sleep gives the lookup time to answer, and idle then runs what it posted to
                // the main looper.
                Thread.sleep(1000);
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(dialog.findViewById(R.id.lv_car_number).getVisibility() != View.VISIBLE);
            }
        } finally {
            AppHost.pointAt(before);
            server.stop();
        }
    }

    /**
     * The vehicle travels as a VehicleRollCall with only vehicleId set. Begin and end are strings
     * in year-month-day hour:minute:second form.
     */
    private static Intent playBackIntent(String beginTime, String endTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TracePlayBackActivityBD.class);
        VehicleRollCall vehicle = new VehicleRollCall();
        vehicle.vehicleId = 101;
        intent.putExtra("VehicleRollCall", vehicle);
        intent.putExtra("beginTime", beginTime);
        intent.putExtra("endTime", endTime);
        return intent;
    }

    @Test
    public void leakageEventIsLabelledLeakage() throws Exception {
        VehicleRollCallActivityTest.chooseCountryAndMap("1", 0);
        File details = new File(folder.getRoot(), "app/vehicles/playback/details.json");
        details.getParentFile().mkdirs();
        // A single event with status 7 is served, with values "12" and "60".
        Files.write(details.toPath(), ("{\"status\":200,\"message\":\"success\",\"result\":["
                + "{\"lat\":\"52.2297\",\"lon\":\"21.0122\",\"status\":7,\"gpsTime\":\"2024-05-06 08:00:00\","
                + "\"eventValue1\":\"12\",\"eventValue2\":\"60\"}]}").getBytes(StandardCharsets.UTF_8));
        FleetServerStandIn leak = FleetServerStandIn.start(folder.getRoot(), 0);
        String before = AppHost.pointAt(leak.url());
        try {
            Intent list = new Intent(RuntimeEnvironment.getApplication(), TraceListActivity.class);
            list.putExtra("vehicleId", 101);
            list.putExtra("beginTime", "2024-05-06 08:00:00");
            list.putExtra("endTime", "2024-05-06 11:30:00");
            Activity events = AppHost.start(list).get();
            AppHost.settle(events, 5000);
            String value = MaintenanceScreensTest.row(events, R.id.lv_trace_info, 0, R.id.tv_value);
            // The label of the first row must be the leakage text followed by the first value, 12.
            assertTrue(value, value.startsWith(events.getString(R.string.leakage) + " 12"));
        } finally {
            AppHost.pointAt(before);
            leak.stop();
        }
    }
}
