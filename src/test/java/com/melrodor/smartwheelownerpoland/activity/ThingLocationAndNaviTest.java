/*
 * Opens an event from a vehicle's trace list and checks the place screen it starts: the Baidu one
 * for country "1" and the Google one for country "3", as chosen through
 * VehicleRollCallActivityTest.chooseCountryAndMap. The Google tests call the popup and address
 * methods that a marker click uses, then close the screen through its controller to check what is
 * left afterwards. The last test picks a vehicle in ChooseCarPosActivity and hands its result back
 * to the navigation screen.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.TraceInfo;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Where a vehicle was at an event, and picking a vehicle as the end of a navigation. */
@RunWith(RobolectricTestRunner.class)
public class ThingLocationAndNaviTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    /** Opens the vehicle's events and clicks the first; returns the place screen that the click starts. */
    private static Intent openFirstEvent() throws Exception {
        // The trace list gets the vehicle, its plate and a time range as extras.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), TraceListActivity.class);
        list.putExtra("vehicleId", 101);
        list.putExtra("pidValue", "WX 1234A");
        list.putExtra("beginTime", "2024-05-06 08:00:00");
        list.putExtra("endTime", "2024-05-06 11:30:00");
        Activity events = AppHost.start(list).get();
        AppHost.settle(events, 5000);
        ((ListView) events.findViewById(R.id.lv_trace_info)).performItemClick(null, 1, 1);
        // settle returns the intent that the click started, and each test then starts that intent
        // itself.
        return AppHost.settle(events, 1000);
    }

    @Test
    public void eventOpensItsPlaceOnTheMap() throws Exception {
        VehicleRollCallActivityTest.chooseCountryAndMap("1", 0);
        Intent next = openFirstEvent();
        assertEquals(ThingLocationActivityBD.class.getName(), next.getComponent().getClassName());

        ThingLocationActivityBD place = (ThingLocationActivityBD) AppHost.start(next).get();
        AppHost.settle(place, 2000);
        List<Marker> markers = VehicleRollCallActivityTest.markers(place);
        assertEquals(1, markers.size());
        // The one marker sits at the event's latitude, 52.1.
        assertEquals(52.1, markers.get(0).getPosition().latitude, 1e-9);

        // Called directly, as the map would call it on a tap.
        place.onMarkerClick(markers.get(0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String number = ((TextView) popup.getContentView().findViewById(R.id.tv_vehicle_number)).getText().toString();
        // The number field has text before the plate, so only its end is checked.
        assertTrue(number, number.endsWith("WX 1234A"));
    }

    @Test
    public void googlePlaceKeepsOnlyItsLatestPopupOpen() throws Exception {
        VehicleRollCallActivityTest.chooseCountryAndMap("3", 0);
        Intent next = openFirstEvent();
        assertEquals(GoogleThingLocationActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<? extends Activity> place = AppHost.start(next);
        AppHost.settle(place.get(), 2000);
        GoogleThingLocationActivity shown = (GoogleThingLocationActivity) place.get();
        TraceInfo event = (TraceInfo) next.getSerializableExtra("TraceInfo");
        // a marker click opens the popup at once, and again when the address arrives
        shown.showPopFormBottom(shown.findViewById(R.id.main_view), event, "");
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        shown.showPopFormBottom(shown.findViewById(R.id.main_view), event, "Warszawa");
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The second call dismisses the first popup, so only one is open.
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        // Destroying the screen dismisses the popup that is still open.
        place.pause().stop().destroy();
        assertFalse(second.isShowing());
    }

    @Test
    public void googlePlaceLeftWhileItsAddressIsLookedUpOpensNoPopup() throws Exception {
        VehicleRollCallActivityTest.chooseCountryAndMap("3", 0);
        ActivityController<? extends Activity> place = AppHost.start(openFirstEvent());
        AppHost.settle(place.get(), 2000);
        String lookup = GoogleApi.QUERYADDRESS;
        // Points the address lookup at the local server named by the fleet.server property; the
        // static is put back in finally for the other tests.
        GoogleApi.QUERYADDRESS = System.getProperty("fleet.server") + "/groupapp/maps/geocode?latlng=%s,%s";
        try {
            ((GoogleThingLocationActivity) place.get()).getAddress(52.1, 21.0); // as a marker click does
            // The screen is destroyed before the answer arrives, and the wait then lets the answer
            // come in.
            place.pause().stop().destroy();
            AppHost.settle(place.get(), 2000);
        } finally {
            GoogleApi.QUERYADDRESS = lookup;
        }
        // The late answer opens no popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void vehiclePickedForNavigationEndsTheRoute() throws Exception {
        VehicleRollCallActivityTest.chooseCountryAndMap("1", 0);
        Activity navi = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BaiduNaviActivity.class)).get();
        AppHost.settle(navi, 1000);
        navi.findViewById(R.id.tv_location_car_end).performClick();
        // The end point is picked through an activity started for a result.
        ShadowActivity.IntentForResult pick = shadowOf(navi).getNextStartedActivityForResult();
        assertEquals(ChooseCarPosActivity.class.getName(), pick.intent.getComponent().getClassName());

        Activity cars = AppHost.start(pick.intent).get();
        AppHost.settle(cars, 5000);
        ListView list = (ListView) cars.findViewById(R.id.xlv_my_motorcade);
        assertTrue(AppHost.texts(cars).contains("WX 1234A"));
        list.performItemClick(null, 1, 0); // below the pull-to-refresh header
        // Picking a vehicle sets result code 123.
        assertEquals(123, shadowOf(cars).getResultCode());

        // Hands the picker's code and intent to the navigation screen's result handler.
        shadowOf(navi).receiveResult(pick.intent, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        String end = ((TextView) navi.findViewById(R.id.et_pos_end)).getText().toString();
        // The end field starts with the plate followed by a space.
        assertTrue(end, end.startsWith("WX 1234A "));
    }
}
