/*
 * Checks the vehicle screens and their address lookups on failure, empty data, missing positions
 * and chosen units. Several tests start a FleetServerStandIn on a temporary folder, write one
 * answer file into it and point the app at its url with AppHost.pointAt, which returns the old
 * address so that finally can point back. The geocoder tests run through
 * withSecondVehicleUnplaced, which blanks the second fleet vehicle's coordinates, switches country
 * and map, runs the check and then restores them. Thread checks note the live threads before a
 * step, then join each new lookup thread and require it to have ended. Main-thread checks record
 * the current looper inside a data-set observer or inside getResources.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.adapter.MyMotorcadeAdapter;
import com.melrodor.smartwheelownerpoland.model.MyMotorcade;
import com.melrodor.smartwheelownerpoland.utils.GoogleApi;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.standin.FleetServerStandIn;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import static com.melrodor.smartwheelownerpoland.activity.MaintenanceScreensTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the vehicle screens show when the server is out of reach, has nothing to list or no address,
 * and in the units that the user chose.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleErrorPathsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void unreachableServerShowsTheConnectTip() throws Exception {
        AppHost.settle(AppHost.start(LoginActivityTest.logIn()).get(), 5000);
        FleetServerStandIn gone = FleetServerStandIn.start(folder.getRoot(), 0);
        // Starting and then stopping the server leaves a url where nothing answers, so the list's
        // request cannot connect.
        gone.stop();
        // The previous address is kept and put back in finally, so later tests reach the shared
        // server again.
        String before = AppHost.pointAt(gone.url());
        try {
            // as the home page's vehicle count does
            Activity list = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), VehicleListActivity.class)
                    .putExtra("type", 1)).get();
            AppHost.settle(list, 5000);
            assertEquals(list.getString(R.string.tip_connect_server_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            AppHost.pointAt(before);
        }
    }

    @Test
    public void emptyAnswerShowsNoMoreData() throws Exception {
        AppHost.settle(AppHost.start(LoginActivityTest.logIn()).get(), 5000);
        // The file's path under the folder follows the request path with .json added, so the
        // server answers that request with an empty result array.
        File list = new File(folder.getRoot(), "app/vehicles/peccancy/info/list.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), "{\"status\": 200, \"message\": \"ok\", \"result\": []}".getBytes(StandardCharsets.UTF_8));
        FleetServerStandIn empty = FleetServerStandIn.start(folder.getRoot(), 0);
        String before = AppHost.pointAt(empty.url());
        try {
            Activity vehicles = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), PerfectInfoActivity.class)).get();
            AppHost.settle(vehicles, 5000);
            // An empty result shows no_more_data rather than an error message.
            assertEquals(vehicles.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        } finally {
            AppHost.pointAt(before);
            // The app is pointed back before the server stops, so nothing later is sent to a
            // stopped server.
            empty.stop();
        }
    }

    @Test
    public void failedAddressLookupLetsTheNextVehiclesGetTheirs() throws Exception {
        // the Baidu geocoder finds no address for the first vehicle
        withSecondVehicleUnplaced(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Activity vehicles = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyMotorcadeActivity.class)).get();
                AppHost.settle(vehicles, 8000);
                // The header count plus one gives the list position of the second vehicle, the one
                // with blank coordinates.
                int second = ((ListView) vehicles.findViewById(R.id.xlv_my_motorcade)).getHeaderViewsCount() + 1;
                // The second vehicle must still get its not_have text although the lookup for the
                // first vehicle found no address.
                assertEquals(vehicles.getString(R.string.not_have), row(vehicles, R.id.xlv_my_motorcade, second, R.id.tv_current_location));
                return null;
            }
        });
    }

    @Test
    public void vehiclesListedAgainDuringTheLookupsKeepTheirAddresses() throws Exception {
        // the list is set again while the first lookup is pending
        withSecondVehicleUnplaced(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Activity vehicles = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyMotorcadeActivity.class)).get();
                AppHost.settle(vehicles, 8000);
                ListView list = (ListView) vehicles.findViewById(R.id.xlv_my_motorcade);
                // The list wraps the adapter because of its header views, so the vehicles are read
                // from the wrapped adapter.
                MyMotorcadeAdapter adapter = (MyMotorcadeAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
                ArrayList<MyMotorcade> cars = new ArrayList<>();
                for (int i = 0; i < adapter.getCount(); i++) {
                    cars.add((MyMotorcade) adapter.getItem(i));
                }
                // Setting the same vehicles again starts a new round of lookups.
                adapter.setData(cars);
                // Waits at most 800 × 10 ms, about 8 s, until the main looper has a queued task,
                // then sets the list again before that answer is handled.
                for (int wait = 0; wait < 800 && shadowOf(Looper.getMainLooper()).isIdle(); wait++) {
                    Thread.sleep(10); // until the first vehicle's lookup has answered
                }
                adapter.setData(cars);
                AppHost.settle(vehicles, 8000);
                int second = list.getHeaderViewsCount() + 1;
                // After both rounds and their late answers, the second vehicle must still show
                // not_have.
                assertEquals(vehicles.getString(R.string.not_have), row(vehicles, R.id.xlv_my_motorcade, second, R.id.tv_current_location));
                return null;
            }
        });
    }

    @Test
    public void vehicleWithoutPositionChangesTheVehicleListsOnTheMainThreadOnly() throws Exception {
        // no geocoder callback adds the second vehicle's "not_have"
        withSecondVehicleUnplaced(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Both screens use the xlv_my_motorcade list and the btn_vin_search button, so the
                // same helper checks each.
                assertFalse(listsOffTheMainThread(ChooseCarPosActivity.class));
                assertFalse(listsOffTheMainThread(MyMotorcadeActivity.class));
                return null;
            }
        });
    }

    @Test
    public void vehiclesWithoutPositionFirstGetTheirTextOnTheMainThread() throws Exception {
        // no lookup runs before the first two vehicles' "not_have"; its text is read where it is added
        final boolean[] offMainThread = {false};
        // The wrapper flags any resource read from a thread other than the main one; getString
        // goes through getResources, so reading not_have is caught.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                offMainThread[0] |= Looper.myLooper() != Looper.getMainLooper();
                return super.getResources();
            }
        };
        MyMotorcadeAdapter adapter = new MyMotorcadeAdapter(context);
        ArrayList<MyMotorcade> cars = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            MyMotorcade car = new MyMotorcade();
            car.lat = "";
            car.lon = "";
            car.onlineTag = "0";
            cars.add(car);
        }
        adapter.setData(cars);
        // The 500 ms pause lets any thread started by setData run; idle then runs whatever it
        // posted to the main looper, so both paths are done before the flag is read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(offMainThread[0]);
        // getView binds position 1, so its text shows what setData stored for the second vehicle
        // without a position.
        View row = adapter.getView(1, null, new FrameLayout(context));
        assertEquals(context.getString(R.string.not_have), ((TextView) row.findViewById(R.id.tv_current_location)).getText().toString());
    }

    @Test
    public void addressLookupsEndTheirThreadsOnceTheListIsDone() throws Exception {
        // the list is set again while its first lookups run, and each list's lookups come to an end
        withSecondVehicleUnplaced(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Threads alive before the screen starts are left out, so only the lookups it
                // created are checked.
                Set<Thread> before = Thread.getAllStackTraces().keySet();
                Activity vehicles = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MyMotorcadeActivity.class)).get();
                // The search tap lists the vehicles again while their first lookups may still be
                // running.
                vehicles.findViewById(R.id.btn_vin_search).performClick();
                AppHost.settle(vehicles, 8000);
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    // Lookup threads are picked out by class names that begin with
                    // MyMotorcadeAdapter$, its inner or anonymous classes; each must end within a
                    // 5 s join.
                    if (!before.contains(thread) && thread.getClass().getName().startsWith(MyMotorcadeAdapter.class.getName() + "$")) {
                        thread.join(5000);
                        assertFalse(thread.isAlive());
                    }
                }
                return null;
            }
        });
    }

    /**
     * Runs the check logged in, in Chinese with the Baidu map, while the fleet list's second vehicle
     * reports no position; the answer, country and map are put back after it.
     */
    private static void withSecondVehicleUnplaced(Callable<Void> check) throws Exception {
        File answer = new File(AppHost.testData(), "app/vehicles/home/fleet/list.json");
        byte[] fleet = Files.readAllBytes(answer.toPath());
        // The current map choice is saved so that finally can put it back.
        int map = MyApplication.mapSwitch;
        try {
            // The coordinates are matched as exact JSON text, so the spacing in the answer file
            // must be as written here.
            Files.write(answer.toPath(), new String(fleet, StandardCharsets.UTF_8)
                    .replace("\"lat\":\"50.0647\",\"lon\":\"19.9450\"", "\"lat\":\"\",\"lon\":\"\"")
                    .getBytes(StandardCharsets.UTF_8));
            LoginActivityTest.logIn();
            VehicleRollCallActivityTest.chooseCountryAndMap("1", 0);
            // The check runs only after the answer file, the login and the country and map choice
            // are all in place.
            check.call();
        } finally {
            Files.write(answer.toPath(), fleet);
            VehicleRollCallActivityTest.chooseCountryAndMap("3", map);
        }
    }

    /** Whether the screen's vehicle list is changed off the main thread while it lists the vehicles again. */
    private static boolean listsOffTheMainThread(Class<? extends Activity> screen) throws Exception {
        Activity cars = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), screen)).get();
        ListView list = (ListView) cars.findViewById(R.id.xlv_my_motorcade);
        final boolean[] offMainThread = {false};
        ((HeaderViewListAdapter) list.getAdapter()).registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                offMainThread[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        });
        cars.findViewById(R.id.btn_vin_search).performClick();
        // The 8 s settle lets the lookups answer and the list change again before the flag is
        // read.
        AppHost.settle(cars, 8000);
        return offMainThread[0];
    }

    @Test
    public void addressLookupThatFindsNoAddressEndsItsThread() throws Exception {
        // The path follows the geocode request path with .json added, so the lookup gets a reply
        // with no results.
        File reply = new File(folder.getRoot(), "maps/api/geocode/json.json");
        reply.getParentFile().mkdirs();
        Files.write(reply.toPath(), "{\"results\": [], \"status\": \"ZERO_RESULTS\"}".getBytes(StandardCharsets.UTF_8));
        FleetServerStandIn google = FleetServerStandIn.start(folder.getRoot(), 0);
        String query = GoogleApi.QUERYADDRESS;
        // QUERYADDRESS is a format with two %s slots, latitude and longitude; it is pointed at the
        // local server and put back in finally.
        GoogleApi.QUERYADDRESS = google.url() + FleetServerStandIn.ROOT + "/maps/api/geocode/json?latlng=%s,%s&language=en";
        try {
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            // The callback ignores the address, since the test only checks that the lookup's
            // thread ends.
            new GoogleApi(52.2297, 21.0122).setCallback(new GoogleApi.OnGoogleAddressCallBack() {
                @Override
                public void getAddress(String address) {
                }
            });
            // After one second, any new thread whose stack mentions GoogleApi counts as the
            // lookup, and each must end within a 5 s join.
            Thread.sleep(1000);
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                if (!before.contains(thread.getKey()) && Arrays.toString(thread.getValue()).contains(GoogleApi.class.getName())) {
                    thread.getKey().join(5000);
                    assertFalse(thread.getKey().isAlive());
                }
            }
        } finally {
            GoogleApi.QUERYADDRESS = query;
            google.stop();
        }
    }

    @Test
    public void vehicleListShowsTheSpeedInTheChosenUnit() throws Exception {
        // English, with miles and miles/h chosen in the unit settings
        SharedPreUtils.putString("country", "3", RuntimeEnvironment.getApplication());
        LoginActivityTest.logIn();
        // The user's unit choice is saved and written back in finally.
        String units = SharedPreUtils.getString("selectedUnit", RuntimeEnvironment.getApplication());
        SharedPreUtils.putString("selectedUnit", "90201,90202", RuntimeEnvironment.getApplication());
        File list = new File(folder.getRoot(), "app/vehicles/details.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("{\"status\": 200, \"message\": \"ok\", \"result\": [{\"vid\": \"101\", "
                + "\"lpn\": \"WX 1234A\", \"speed\": \"100\", \"mileTotal\": \"100\"}]}").getBytes(StandardCharsets.UTF_8));
        FleetServerStandIn details = FleetServerStandIn.start(folder.getRoot(), 0);
        String before = AppHost.pointAt(details.url());
        try {
            Activity vehicles = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), VehicleListActivity.class)
                    .putExtra("type", 1)).get();
            AppHost.settle(vehicles, 5000);
            // The server's speed of 100 shows as 62.14, that is 100 × 0.6214 with two decimals and
            // a miles/h suffix.
            assertEquals("62.14miles/h", row(vehicles, R.id.lv_vehicle, 0, R.id.tv_speed));
        } finally {
            AppHost.pointAt(before);
            details.stop();
            SharedPreUtils.putString("selectedUnit", units, RuntimeEnvironment.getApplication());
        }
    }
}
