/*
 * Follows the cold-chain temperature list into one vehicle, its temperature curve and its data
 * panel, then checks the drum brake, pressure and low battery lists. Screens are opened through
 * StatsScreens, which logs in only in open(Class); the low battery list reuses that login through
 * open(Intent). The data panel is compared with the curve through private fields read by
 * reflection.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.widget.ListView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.melrodor.smartwheelownerpoland.activity.MaintenanceScreensTest.row;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Cold-chain temperature: the fleet's list, one vehicle's positions, its curve and its data panel. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void temperatureListToVehicleCurveAndDataPanel() throws Exception {
        Activity list = StatsScreens.open(CarTemperatureListActivity.class);
        String pcs = list.getString(R.string.ge_pcs);
        // Totals carry the ge_pcs suffix with no space before it.
        assertEquals("6" + pcs, text(list, R.id.tv_all_count));
        assertEquals("1" + pcs, text(list, R.id.tv_abnormal_count));
        assertEquals("WB 5678B", row(list, R.id.xlv_sudden_exception, 2, R.id.tv_tp_vin));

        ((ListView) list.findViewById(R.id.xlv_sudden_exception)).performItemClick(null, 1, 0);
        Activity vehicle = StatsScreens.next(list);
        // Clicking position 1 opens vehicle 501 with its readings.
        assertEquals(501, vehicle.getIntent().getIntExtra("vehicleId", 0));
        assertEquals("4.0℃", text(vehicle, R.id.tv_car_temp));
        assertEquals("65.0%", text(vehicle, R.id.tv_car_humidity));
        assertEquals("Adam Nowak", text(vehicle, R.id.tv_driver));

        Activity curve = StatsScreens.click(vehicle, R.id.btn_to_gui);
        assertEquals("WA 1234A", curve.getIntent().getStringExtra("lpn"));
        LineData lines = ((LineChart) curve.findViewById(R.id.cc_tpwet)).getData();
        assertEquals(2, lines.getDataSetCount());
        // There are two data sets, and the second entry of the first one is -17.
        assertEquals(-17f, lines.getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);

        Activity panel = StatsScreens.click(curve, R.id.ll_top_right);
        assertTrue(AppHost.texts(panel).contains("week/room"));
        // The panel gets the curve's vehicle and time range, so it covers the same period.
        assertEquals(501, field(panel, "vehicleId"));
        assertEquals(field(curve, "reqBeginDateTime"), field(panel, "reqBeginDateTime"));
        assertEquals(field(curve, "reqEndDateTime"), field(panel, "reqEndDateTime"));
    }

    @Test
    public void drumBrakeListOpensTheVehiclesDrums() throws Exception {
        Activity list = StatsScreens.open(DrumBrakeListActivity.class);
        assertEquals("1", text(list, R.id.tv_alarm));
        assertEquals("WB 5678B", row(list, R.id.xlv_drum_brake, 2, R.id.tv_lpn));

        ((ListView) list.findViewById(R.id.xlv_drum_brake)).performItemClick(null, 1, 0);
        Activity drums = StatsScreens.next(list);
        assertEquals("WA 1234A", drums.getIntent().getStringExtra("lpn"));
        // The driver line is the driver label followed directly by the name.
        assertEquals(drums.getString(R.string.driver) + "Adam Nowak", text(drums, R.id.tv_driver));
        // Row 0 holds both sides' temperatures: 190 on the left and 85 on the right.
        assertEquals("190℃", row(drums, R.id.lv_drum_brake, 0, R.id.tv_temperature_left));
        assertEquals("85℃", row(drums, R.id.lv_drum_brake, 0, R.id.tv_temperature_right));
    }

    @Test
    public void pressureAndLowBatteryListsShowTheirVehicles() throws Exception {
        Activity psi = StatsScreens.open(PsiListActivity.class);
        assertEquals("1", text(psi, R.id.tv_abnormal_count));
        assertEquals(psi.getString(R.string.qv_time_out), row(psi, R.id.xlv_sudden_exception, 1, R.id.tv_tp_type));

        // Started with the pressure screen as context and without a new login.
        Activity low = StatsScreens.open(new android.content.Intent(psi, LowPowerListActivity.class));
        assertEquals("WA 1234A", row(low, R.id.xlv_sudden_exception, 1, R.id.tv_tp_vin));
        assertEquals(low.getString(R.string.low_battery), row(low, R.id.xlv_sudden_exception, 1, R.id.tv_tp_type));
        // The voltage is shown in millivolts, with a space before the unit.
        assertEquals("9800 mv", row(low, R.id.xlv_sudden_exception, 1, R.id.tv_voltage));
    }

    /**
     * Reads a field, private or not, that is declared on the activity's own class; an inherited
     * field throws NoSuchFieldException.
     */
    private static Object field(Activity activity, String name) throws Exception {
        java.lang.reflect.Field field = activity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }
}
