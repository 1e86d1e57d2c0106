/*
 * Tests the trailer screens against the class's server. Some tests replace one answer file with
 * StatsScreens.serve and restore or delete it in finally, so the shared test data is left as it
 * was. eventsWithoutPosition serves two events with empty coordinates, logs in and opens the
 * events screen. Four tests build on it: they check the no-address text, that list changes are
 * signalled only on the main thread, that address threads end, and that a lookup started for an
 * earlier list is not applied to a newer one. The thread checks find threads by class name and
 * join each for up to 2 seconds before asserting it has ended.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.widget.ListView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.TrailerEventAdapter;
import com.melrodor.smartwheelownerpoland.model.TrailerDetail;
import com.melrodor.smartwheelownerpoland.model.TrailerEvent;
import com.melrodor.smartwheelownerpoland.model.TrailerManagement;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import static com.melrodor.smartwheelownerpoland.activity.MaintenanceScreensTest.row;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Trailers: the statistics menu's alarm and efficiency screens; a trailer's detail and its records. */
@RunWith(RobolectricTestRunner.class)
public class TrailerScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void alarmStatisticsListTheVehiclesAbnormalShare() throws Exception {
        Activity alarms = StatsScreens.open(TrailerAlarmStatActivity.class);
        assertEquals("WA 1234A", text(alarms, R.id.tv_vehicle_number));
        // The share is shown as a percentage with two decimals.
        assertEquals("44.00%", text(alarms, R.id.tv_proportion));
    }

    @Test
    public void alarmPieSharesSmallMileages() throws Exception {
        File answer = new File(AppHost.testData(), "app/vehicles/wheels/alarm.json");
        // Keeps the original bytes, which the finally block writes back.
        byte[] pie = Files.readAllBytes(answer.toPath());
        try {
            // Two states with the same small mileage, 0.04 each, must still split evenly: 0.04 /
            // 0.08 gives "50.00%".
            StatsScreens.serve("app/vehicles/wheels/alarm", "{\"status\":200,\"message\":\"ok\",\"result\":"
                    + "[{\"stateType\":\"1\",\"runMileage\":\"0.04\"},{\"stateType\":\"3\",\"runMileage\":\"0.04\"}]}");
            Activity alarms = StatsScreens.open(TrailerAlarmStatActivity.class);
            List<SliceValue> slices = ((PieChartView) alarms.findViewById(R.id.alarm_pie_chart)).getPieChartData().getValues();
            assertEquals(2, slices.size());
            assertEquals("50.00%", new String(slices.get(0).getLabelAsChars()));
        } finally {
            Files.write(answer.toPath(), pie);
        }
    }

    @Test
    public void efficiencyChartsServedAndRunningVehiclesByMonth() throws Exception {
        Activity efficiency = StatsScreens.open(TrailerEfficiencyActivity.class);
        List<Column> months = StatsScreens.columns(efficiency, R.id.efficiency_chart);
        // Each month column holds two values: the second month carries 4 and 3, and the first
        // month's first value is 0.
        assertEquals(4f, months.get(1).getValues().get(0).getValue(), 0);
        assertEquals(3f, months.get(1).getValues().get(1).getValue(), 0);
        assertEquals(0f, months.get(0).getValues().get(0).getValue(), 0);
        assertEquals("WA 1234A", row(efficiency, R.id.xlv_efficiency, 1, R.id.tv_vehicle_number));
        assertEquals("120", row(efficiency, R.id.xlv_efficiency, 1, R.id.tv_run_day));
    }

    @Test
    public void trailerDetailOpensItsRecords() throws Exception {
        // Logs in before any trailer screen opens.
        LoginActivityTest.logIn();
        TrailerManagement trailer = new TrailerManagement();
        trailer.vid = "601";
        trailer.lpn = "T-01";
        trailer.bindLpn = "WA 1234A";
        Activity detail = StatsScreens.open(new Intent(RuntimeEnvironment.getApplication(), TrailerDetailActivity.class)
                .putExtra("TrailerManagement", trailer));
        assertEquals("5", text(detail, R.id.tv_reord));
        assertEquals("3", text(detail, R.id.tv_alarm_cont));
        assertEquals(detail.getString(R.string.mounting), text(detail, R.id.tv_trailer_status));

        Activity records = StatsScreens.click(detail, R.id.ll_record);
        assertEquals("2026-12-15 06:00:00", row(records, R.id.xlv_record, 1, R.id.tv_gua_in_time));
        // The record length is shown in hours with one decimal.
        assertEquals("4.0h", row(records, R.id.xlv_record, 1, R.id.tv_time_length));
    }

    @Test
    public void trailerEventsWithoutPositionAllShowTheNoAddressText() throws Exception {
        try {
            Activity events = eventsWithoutPosition("2026-12-15", "2026-12-16");
            // Both served events lack coordinates, so the second row also shows the no-address
            // text.
            assertEquals(events.getString(R.string.not_have), row(events, R.id.lv_vehicle_event, 1, R.id.tv_address));
        } finally {
            // Removes the answer eventsWithoutPosition wrote, so it does not stay in the shared
            // test data.
            new File(AppHost.testData(), "app/vehicles/home/fleet/trailer.json").delete();
        }
    }

    @Test
    public void trailerEventsWithoutPositionChangeTheListOnTheMainThreadOnly() throws Exception {
        // the user steps back a day to a day whose events carry no position
        try {
            Activity events = eventsWithoutPosition("2026-12-16", "2026-12-17");
            // The list is copy-on-write because onChanged may run on any thread while the test
            // thread reads it.
            final List<Thread> notifiers = new CopyOnWriteArrayList<>();
            ((ListView) events.findViewById(R.id.lv_vehicle_event)).getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifiers.add(Thread.currentThread());
                }
            });
            // Stepping back a day reloads the events, which again carry no position.
            events.findViewById(R.id.tv_subtract_date).performClick();
            AppHost.settle(events, 8000);
            assertEquals(events.getString(R.string.not_have), row(events, R.id.lv_vehicle_event, 1, R.id.tv_address));
            // Every recorded notification must come from the main looper's thread. If there was
            // none, the loop passes.
            for (Thread notifier : notifiers) {
                assertSame(Looper.getMainLooper().getThread(), notifier);
            }
        } finally {
            new File(AppHost.testData(), "app/vehicles/home/fleet/trailer.json").delete();
        }
    }

    @Test
    public void trailerEventAddressThreadsEndOnceTheirDayIsDone() throws Exception {
        // the user steps on a day; each list the adapter got has its addresses done
        try {
            Activity events = eventsWithoutPosition("2026-12-14", "2026-12-15");
            events.findViewById(R.id.tv_added_date).performClick();
            AppHost.settle(events, 8000);
            assertEquals(events.getString(R.string.not_have), row(events, R.id.lv_vehicle_event, 1, R.id.tv_address));
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Matches the adapter's nested SubThread class by name. Each such thread gets up
                // to 2 seconds to finish, so a stuck one fails the assert instead of hanging the
                // test.
                if (thread.getClass().getName().equals(TrailerEventAdapter.class.getName() + "$SubThread")) {
                    thread.join(2000);
                    assertFalse(thread.isAlive());
                }
            }
        } finally {
            new File(AppHost.testData(), "app/vehicles/home/fleet/trailer.json").delete();
        }
    }

    @Test
    public void trailerEventsOfANewDayDropTheLastDaysAddress() throws Exception {
        // the last day's lookup answers after the new day's events are set
        try {
            Activity events = eventsWithoutPosition("2026-12-15", "2026-12-16");
            TrailerEventAdapter adapter = (TrailerEventAdapter) ((ListView) events.findViewById(R.id.lv_vehicle_event)).getAdapter();
            ArrayList<TrailerEvent> unlocated = new ArrayList<>();
            // Keeps the two served events, which have no coordinates, for the second setData.
            unlocated.add((TrailerEvent) adapter.getItem(0));
            unlocated.add((TrailerEvent) adapter.getItem(1));
            TrailerEvent located = new TrailerEvent();
            located.lat = "52.2297";
            located.lon = "21.0122";
            // One event with coordinates starts an address lookup for that list.
            adapter.setData(new ArrayList<>(Collections.singletonList(located)));
            Thread.sleep(2000); // the located event's lookup answers meanwhile, with no network at once
            adapter.setData(unlocated);
            AppHost.settle(events, 8000);
            // Row 0 must show the no-address text: the lookup for the earlier list must not write
            // its address into the new one.
            assertEquals(events.getString(R.string.not_have), row(events, R.id.lv_vehicle_event, 0, R.id.tv_address));
        } finally {
            new File(AppHost.testData(), "app/vehicles/home/fleet/trailer.json").delete();
        }
    }

    @Test
    public void bindInfoAddressThreadEndsWithTheScreen() throws Exception {
        File info = new File(AppHost.testData(), "app/trailer/bind/info.json");
        try {
            // The end time served here is what tv_unbind_time must show.
            StatsScreens.serve("app/trailer/bind/info", "{\"status\":200,\"message\":\"ok\",\"result\":"
                    + "{\"beginTime\":\"2026-12-15 06:00:00\",\"endTime\":\"2026-12-15 10:00:00\",\"accessVehicle\":12}}");
            LoginActivityTest.logIn();
            TrailerDetail bound = new TrailerDetail();
            bound.vid = "601";
            bound.beginTime = "2026-12-15 06:00:00";
            // The controller is kept so the screen can be paused, stopped and destroyed below.
            ActivityController<? extends Activity> bindInfo = AppHost.start(
                    new Intent(RuntimeEnvironment.getApplication(), BindInfoActivity.class).putExtra("TrailerDetail", bound));
            AppHost.settle(bindInfo.get(), 8000);
            assertEquals("2026-12-15 10:00:00", text(bindInfo.get(), R.id.tv_unbind_time));
            bindInfo.pause().stop().destroy();
            // After destroy, every thread whose class is nested in BindInfoActivity must end
            // within 2 seconds.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getClass().getName().startsWith(BindInfoActivity.class.getName() + "$")) {
                    thread.join(2000);
                    assertFalse(thread.isAlive());
                }
            }
        } finally {
            info.delete();
            // Deleting the parent folder only succeeds once it is empty.
            info.getParentFile().delete();
        }
    }

    /** Opens the trailer events as the vehicle detail's trailer button does; the server's events carry no position. */
    private static Activity eventsWithoutPosition(String beginTime, String endTime) throws Exception {
        // Both events have empty lat and lon, one with status 11 and one with status 12.
        StatsScreens.serve("app/vehicles/home/fleet/trailer", "{\"status\":200,\"message\":\"ok\",\"result\":["
                + "{\"lpn\":\"T-01\",\"status\":11,\"gpsTime\":\"2026-12-15 06:00:00\",\"lat\":\"\",\"lon\":\"\"},"
                + "{\"lpn\":\"T-01\",\"status\":12,\"gpsTime\":\"2026-12-15 10:00:00\",\"lat\":\"\",\"lon\":\"\"}]}");
        LoginActivityTest.logIn();
        return StatsScreens.open(new Intent(RuntimeEnvironment.getApplication(), TrailerEventActivity.class)
                .putExtra("wheelId", 101).putExtra("headFlag", 1).putExtra("pidValue", "WX 1234A")
                .putExtra("beginTime", beginTime).putExtra("endTime", endTime));
    }

    @Test
    public void trailerWithoutDetailOpensNothing() throws Exception {
        File answer = new File(AppHost.testData(), "app/trailer/bind.json");
        byte[] bind = Files.readAllBytes(answer.toPath());
        try {
            // A status of 500 with a null result stands for a failed bind lookup.
            StatsScreens.serve("app/trailer/bind", "{\"status\":500,\"message\":\"error\",\"result\":null}");
            LoginActivityTest.logIn();
            TrailerManagement trailer = new TrailerManagement();
            trailer.vid = "601";
            trailer.lpn = "T-01";
            Activity detail = StatsScreens.open(new Intent(RuntimeEnvironment.getApplication(), TrailerDetailActivity.class)
                    .putExtra("TrailerManagement", trailer));
            detail.findViewById(R.id.ll_trailer_status).performClick();
            detail.findViewById(R.id.ll_record).performClick();
            // Neither click may start any screen.
            assertNull(shadowOf(detail).getNextStartedActivity());
        } finally {
            Files.write(answer.toPath(), bind);
        }
    }

    @Test
    public void trailerScreensWithEmptyAnswersShowDataError() throws Exception {
        File answer = new File(AppHost.testData(), "app/trailer/bind.json");
        File info = new File(AppHost.testData(), "app/trailer/bind/info.json");
        byte[] bind = Files.readAllBytes(answer.toPath());
        try {
            // Both answers are empty bodies.
            StatsScreens.serve("app/trailer/bind", "");
            StatsScreens.serve("app/trailer/bind/info", "");
            LoginActivityTest.logIn();
            TrailerManagement trailer = new TrailerManagement();
            trailer.vid = "601";
            trailer.lpn = "T-01";
            Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TrailerDetailActivity.class)
                    .putExtra("TrailerManagement", trailer)).get();
            // The loading dialog is captured before settling, so the test can check that it closed
            // afterwards.
            Dialog loading = ShadowDialog.getLatestDialog();
            AppHost.settle(detail, 8000);
            assertEquals(detail.getString(R.string.service_data_exception), ShadowToast.getTextOfLatestToast());
            assertFalse(loading.isShowing());

            TrailerDetail bound = new TrailerDetail();
            bound.vid = "601";
            bound.beginTime = "2026-01-05 08:00:00";
            // Clears earlier toasts, so the next assert sees only the one from the bind info
            // screen.
            ShadowToast.reset();
            Activity bindInfo = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BindInfoActivity.class)
                    .putExtra("TrailerDetail", bound)).get();
            loading = ShadowDialog.getLatestDialog();
            AppHost.settle(bindInfo, 8000);
            assertEquals(detail.getString(R.string.service_data_exception), ShadowToast.getTextOfLatestToast());
            assertFalse(loading.isShowing());
        } finally {
            Files.write(answer.toPath(), bind);
            info.delete();
            info.getParentFile().delete();
        }
    }
}
