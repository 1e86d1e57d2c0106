/*
 * Opens the vehicle location screen for one vehicle id, in the way an alarm list opens it, against
 * the fleet server started from the test data folder. It then checks the tyre list and the switch
 * to the map. startServer runs once before the test, and settle lets the server's answers reach
 * the main thread before any view is read.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Where the vehicle of an alarm is (AMap), with its tyres in the list beside the map. */
@RunWith(RobolectricTestRunner.class)
public class VehicleLocationActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void alarmVehicleShowsItsTyresAndSwitchesToTheMap() throws Exception {
        // as the alarm list opens it: the alarm's vid under "vehicleId"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleLocationActivity.class);
        intent.putExtra("vehicleId", "5");
        // AppHost.start runs create, start and resume. settle then waits up to 5000 ms, or until
        // the main thread has been quiet for 1500 ms.
        Activity location = AppHost.start(intent).get();
        AppHost.settle(location, 5000);

        ListView tyres = (ListView) location.findViewById(R.id.lv_tire_pressure_data);
        assertTrue(tyres.getAdapter().getCount() > 0);
        // A positive height shows that the list was laid out, not just filled by its adapter.
        assertTrue(tyres.getHeight() > 0);
        assertTrue(AppHost.texts(location).contains("WX 1234A"));

        // The click must both show the map layout and hide the tyre list, so both visibilities are
        // asserted.
        location.findViewById(R.id.tv_vehicle_location).performClick();
        assertEquals(View.VISIBLE, location.findViewById(R.id.ll_map).getVisibility());
        assertEquals(View.GONE, tyres.getVisibility());
    }
}
