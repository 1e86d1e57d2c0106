/*
 * Checks the main screen reached after login: the bottom tabs built from the login answer and the
 * fleet overview counts. It also checks the second tab's menu grid, a scanned-code broadcast that
 * leads to a tyre detail screen, and that confirming the map dialog without a choice keeps the
 * saved map. Before each test, newProcess drops the app's cached preferences so that they are
 * opened afresh from this test's application.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.MenuChild;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Main screen: the tabs of the login answer, and the fleet overview filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class WebMainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Before
    public void newProcess() throws Exception {
        AppHost.newProcess();
    }

    @Test
    public void showsTabsAndFleetOverview() throws Exception {
        // LoginActivityTest.logIn returns the intent that the login leads to, and the main screen
        // is started from it here.
        Activity main = AppHost.start(LoginActivityTest.logIn()).get();
        AppHost.settle(main, 10000);

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_foot01).getVisibility());
        assertEquals("Overview", text(main, R.id.tv_foot01));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_foot011).getVisibility());
        assertEquals("Management", text(main, R.id.tv_foot011));
        assertEquals(View.GONE, main.findViewById(R.id.ll_foot02).getVisibility());
        assertEquals("Sample Fleet", text(main, R.id.top_tv_mid));
        assertEquals("5", text(main, R.id.tv_undeal_count));
        assertEquals("12", text(main, R.id.tv_car_online));
        // The total is shown with a leading slash and sits next to the online count of 12.
        assertEquals("/40", text(main, R.id.tv_car_total));
    }

    @Test
    public void secondTabShowsItsMenu() throws Exception {
        Activity main = AppHost.start(LoginActivityTest.logIn()).get();
        AppHost.settle(main, 10000);

        main.findViewById(R.id.ll_foot011).performClick();

        assertEquals(View.GONE, main.findViewById(R.id.ll_baseInfoFragment3).getVisibility());
        GridView menu = (GridView) main.findViewById(R.id.gv_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // populateItems creates the grid's child views without a layout pass, so getChildAt(0) has
        // a view to read.
        shadowOf(menu).populateItems();
        assertEquals("Language", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LanguageSwitchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void scannedCodeOpensTheTyreDetail() throws Exception {
        Activity main = AppHost.start(LoginActivityTest.logIn()).get();
        AppHost.settle(main, 10000);

        // the scan screen hands its code on by broadcast, and the main screen asks for the tyre
        main.sendBroadcast(new Intent("com.melrodor.smart.tire.scancode").putExtra("scancode", "6901234567890"));
        // The scanned code goes to the server, and settle returns the tyre-detail intent started
        // once the answer arrives.
        Intent next = AppHost.settle(main, 5000);
        assertEquals(TireDetailActivity.class.getName(), next.getComponent().getClassName());

        Activity tyre = AppHost.start(next).get();
        AppHost.settle(tyre, 5000);
        assertEquals("6901234567890", text(tyre, R.id.tv_barcode));
        assertEquals("WX 1234A", text(tyre, R.id.tv_vehicle_number));
        // For this tyre in the test data, the tv_acc field shows the high_temperature string.
        assertEquals(tyre.getString(R.string.high_temperature), text(tyre, R.id.tv_acc));
    }

    @Test
    public void mapSwitchConfirmedWithoutTapKeepsTheSavedMap() throws Exception {
        Intent next = LoginActivityTest.logIn();
        MenuChild mapSwitch = new MenuChild();
        mapSwitch.code = "ZNGC_MapSwitch";
        mapSwitch.name = "Map";
        mapSwitch.moduleFlag = "1";
        // The map-switch item is inserted first among the children of codes2 entry 1. Those
        // children are shown by the second tab's grid, so the item lands at position 0, which is
        // clicked below.
        MyApplication.codes2.get(1).childs.add(0, mapSwitch);
        // The saved map is 1 before the dialog opens.
        MyApplication.mapSwitch = 1;
        try {
            Activity main = AppHost.start(next).get();
            AppHost.settle(main, 10000);
            main.findViewById(R.id.ll_foot011).performClick();
            ((GridView) main.findViewById(R.id.gv_menu)).performItemClick(null, 0, 0);

            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppHost.settle(main, 2000);

            // Confirming with no option tapped must leave mapSwitch at its saved value of 1.
            assertEquals(1, MyApplication.mapSwitch);
        } finally {
            // The static field outlives this test, so it is set back to 0 whether or not the
            // assertions pass.
            MyApplication.mapSwitch = 0;
        }
    }

    private static String text(Activity activity, int id) {
        // Reads the text of the view with the given id and fails with ClassCastException if that
        // view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
