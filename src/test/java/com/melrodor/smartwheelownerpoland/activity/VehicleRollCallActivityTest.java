/*
 * Checks the roll-call screen, which shows the fleet's vehicles on a map. It covers which activity
 * Global.GoToRollCall picks for the stored country and map choice, the markers and counts on the
 * Baidu and AMap screens, and the popup of a tapped marker. It also covers the plate search list
 * and the removal of the Google screens' vehicle-search receiver when they are destroyed. The
 * picked activity depends on static MyApplication flags that outlive a test, so each test calls
 * chooseCountryAndMap before it builds the intent.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v4.app.FragmentActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.SupportMapFragment;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.QueryLpnFleetBean;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Roll call: the fleet's vehicles on the map the app picks, the popup of a vehicle, the plate search. */
@RunWith(RobolectricTestRunner.class)
public class VehicleRollCallActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    /** The country chosen at login ("1" China, "3" English) and the map chosen in the menu (0 Baidu, 1 AMap). */
    static void chooseCountryAndMap(String country, int mapSwitch) {
        Application app = RuntimeEnvironment.getApplication();
        // The country is stored first, so that isChinese() reads the new value when it is computed
        // again on the next line.
        SharedPreUtils.putString("country", country, app);
        MyApplication.isChinese = MyApplication.isChinese();
        // The map choice is written straight into the static field, with no stored setting behind
        // it.
        MyApplication.mapSwitch = mapSwitch;
    }

    /** The markers held by the Baidu map of the screen, with the vehicles they carry. */
    static List<Marker> markers(Activity activity) {
        // Only overlays that are Marker are kept, in the map's own overlay order. The plate
        // assertions depend on that order following the server's vehicle order.
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : ((MapView) activity.findViewById(R.id.bmapView)).getMap().getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    private static String plate(Marker marker) {
        // Each marker carries its VehicleRollCall under the "obj" key of its extra-info bundle. A
        // marker without that bundle would throw here.
        return ((VehicleRollCall) marker.getExtraInfo().getSerializable("obj")).vehiclePlantNo;
    }

    @Test
    public void rollCallShowsVehiclesOnBaiduMap() throws Exception {
        chooseCountryAndMap("1", 0);
        // With country "1" and map 0 the intent names VehicleRollCallActivityBD, which the cast
        // needs.
        Intent intent = Global.GoToRollCall(RuntimeEnvironment.getApplication());
        VehicleRollCallActivityBD rollCall = (VehicleRollCallActivityBD) AppHost.start(intent).get();
        AppHost.settle(rollCall, 5000);

        List<Marker> markers = markers(rollCall);
        // The test data yields two vehicles, 40 in all and 12 online. The AMap test reads 28
        // offline, which is 40 minus 12.
        assertEquals(2, markers.size());
        assertEquals("WX 1234A", plate(markers.get(0)));
        assertEquals("KR 5678B", plate(markers.get(1)));
        assertEquals("40", ((TextView) rollCall.findViewById(R.id.tv_all)).getText().toString());
        assertEquals("12", ((TextView) rollCall.findViewById(R.id.tv_online)).getText().toString());

        // onMarkerClick is called directly because no touch reaches the map. The popup is then
        // read back as the application's latest PopupWindow.
        rollCall.onMarkerClick(markers.get(1));
        AppHost.settle(rollCall, 2000);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        String number = ((TextView) popup.getContentView().findViewById(R.id.tv_vehicle_number)).getText().toString();
        // endsWith is used because the plate may follow a label in the same field.
        assertTrue(number, number.endsWith("KR 5678B"));
    }

    @Test
    public void rollCallLeftBeforeItsAnswerArrives() throws Exception {
        chooseCountryAndMap("1", 0);
        // closed as soon as it is made, so that its answer reaches the closed screen
        ActivityController<VehicleRollCallActivityBD> rollCall = Robolectric.buildActivity(
                VehicleRollCallActivityBD.class, Global.GoToRollCall(RuntimeEnvironment.getApplication())).create().destroy();
        // The test has no assertion, so it passes only if an answer that arrives at the destroyed
        // screen throws nothing while settle runs the main thread.
        AppHost.settle(rollCall.get(), 5000);
    }

    @Test
    public void rollCallOnAMapHoldsItsAnswer() throws Exception {
        // Country "1" with map 1 leads to VehicleRollCallActivity, as the class check below
        // confirms.
        chooseCountryAndMap("1", 1);
        Intent intent = Global.GoToRollCall(RuntimeEnvironment.getApplication());
        Activity rollCall = AppHost.start(intent).get();
        AppHost.settle(rollCall, 5000);

        assertEquals(VehicleRollCallActivity.class, rollCall.getClass());
        assertEquals("28", ((TextView) rollCall.findViewById(R.id.tv_off)).getText().toString());
        AMap map = ((SupportMapFragment) ((FragmentActivity) rollCall).getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        List<String> plates = new ArrayList<>();
        for (com.amap.api.maps2d.model.Marker marker : map.getMapScreenMarkers()) {
            // AMap markers carry their VehicleRollCall as the marker's object, not in a bundle.
            plates.add(((VehicleRollCall) marker.getObject()).vehiclePlantNo);
        }
        // Comparing the list's toString checks the order of the plates as well as which plates
        // there are.
        assertEquals("[WX 1234A, KR 5678B]", plates.toString());
    }

    @Test
    public void plateSearchOffersMatchingVehiclesAndFleets() throws Exception {
        chooseCountryAndMap("1", 0);
        Activity rollCall = AppHost.start(Global.GoToRollCall(RuntimeEnvironment.getApplication())).get();
        AppHost.settle(rollCall, 5000);

        ((EditText) rollCall.findViewById(R.id.et_vehicle_number_filter)).setText("kr");

        ListView list = (ListView) rollCall.findViewById(R.id.lv_lpn_list);
        // The lowercase "kr" still matches "KR 5678B" and leaves out "WX 1234A", so exactly one
        // entry remains.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("KR 5678B", ((QueryLpnFleetBean) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void googleRollCallWithoutPlayServicesSaysSo() throws Exception {
        // Country "3" with map 0 gives GoogleVehicleRollCallActivity. With no Google Play services
        // under Robolectric, that screen shows a message naming them.
        chooseCountryAndMap("3", 0);
        Activity rollCall = AppHost.start(Global.GoToRollCall(RuntimeEnvironment.getApplication())).get();
        AppHost.settle(rollCall, 3000);

        assertEquals(GoogleVehicleRollCallActivity.class, rollCall.getClass());
        assertTrue(AppHost.texts(rollCall).contains("Google Play services"));
    }

    @Test
    public void closedGoogleRollCallNoLongerTakesPlateSearches() throws Exception {
        chooseCountryAndMap("3", 0);
        ActivityController<? extends Activity> rollCall = AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), TwGoogleVehicleRollCallActivity.class));
        AppHost.settle(rollCall.get(), 3000);
        Intent search = new Intent(Global.vehicleSearchIntent);
        // While the screen is open, a receiver for Global.vehicleSearchIntent is registered.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(search));

        // After the full pause, stop and destroy sequence, no receiver for the search intent may
        // remain.
        rollCall.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(search));
    }

    @Test
    public void googlePlatePickedAgainAfterItsFilterWasCancelledCanBeCancelled() throws Exception {
        chooseCountryAndMap("3", 0);
        Activity rollCall = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TwGoogleVehicleRollCallActivity.class)).get();
        AppHost.settle(rollCall, 3000);
        // This text view is the control that cancels a plate filter and names the picked plate.
        TextView cancel = (TextView) rollCall.findViewById(R.id.btn_filter_lpn);
        cancel.setVisibility(android.view.View.GONE); // as its click leaves it (the rest of that click needs the map)

        ((EditText) rollCall.findViewById(R.id.et_vehicle_number_filter)).setText("kr");
        ((ListView) rollCall.findViewById(R.id.lv_lpn_list)).performItemClick(null, 0, 0);
        // Picking a plate again must show the cancel control once more and name the new plate.
        assertEquals(android.view.View.VISIBLE, cancel.getVisibility());
        assertTrue(cancel.getText().toString(), cancel.getText().toString().contains("KR 5678B"));
    }
}
