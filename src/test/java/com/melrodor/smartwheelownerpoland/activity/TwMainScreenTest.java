/*
 * Drives the Taiwan login screen and the main screen under Robolectric against a server that the
 * class starts once from the test data folder. The login tests fill the two fields, tap login and
 * read the screen the app then starts through AppHost.settle, which returns the next started
 * intent, or null when no screen was started. The other tests build the main screen through
 * startMain. startMain fills the static MyApplication menu and account fields that a login would
 * leave. The tests then tap tabs and grid cells and compare texts, colours, toasts and started
 * screens.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Menu;
import com.melrodor.smartwheelownerpoland.model.MenuChild;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Taiwan login and main screen: login, the home, driver and settings tabs with the server's figures. */
@RunWith(RobolectricTestRunner.class)
public class TwMainScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started in @BeforeClass, so every test in the class shares one server and its data; the
        // tests here only read that data and never rewrite it.
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void loginGoesToTaiwanMainScreen() throws Exception {
        AppHost.grantRequestedPermissions();
        // setup() runs create, start and resume; settle with a budget of 5000 then lets the
        // screen's own start-up work run before the fields are filled.
        LoginActivityTw login = Robolectric.buildActivity(LoginActivityTw.class).setup().get();
        AppHost.settle(login, 5000);
        ((EditText) login.findViewById(R.id.et_phone_or_username)).setText("demo");
        ((EditText) login.findViewById(R.id.et_pwd_or_code)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();

        // Waits for the login request and its answer; the returned intent is the screen the app
        // starts after a successful login.
        Intent next = AppHost.settle(login, 10000);

        assertEquals(WebMainActivityTW.class.getName(), next.getComponent().getClassName());
        // The login stores the group name from its answer in the static MyApplication.groupName,
        // where other screens can read it.
        assertEquals("Sample Fleet", MyApplication.groupName);
    }

    @Test
    public void emptyFieldsShowMessage() throws Exception {
        AppHost.grantRequestedPermissions();
        LoginActivityTw login = Robolectric.buildActivity(LoginActivityTw.class).setup().get();
        AppHost.settle(login, 5000);
        ((EditText) login.findViewById(R.id.et_phone_or_username)).setText("");
        ((EditText) login.findViewById(R.id.et_pwd_or_code)).setText("");

        login.findViewById(R.id.btn_login).performClick();

        // Both fields are blank, so the check fails before any request; the toast is read at once,
        // without settling.
        assertEquals(login.getString(R.string.username_psw_is_no_null), ShadowToast.getTextOfLatestToast());
        // Null means no screen was started within the wait, so the app stayed on the login screen.
        assertNull(AppHost.settle(login, 2000));
    }

    @Test
    public void homeTabShowsServerFigures() throws Exception {
        WebMainActivityTW main = startMain();

        // Each figure is the server's home answer formatted by the screen with its unit appended:
        // mileage in KM, fuel in L/100 KM, head use as a percent, and the count of items not yet
        // dealt with.
        assertEquals("1234.5 KM", text(main, R.id.tv_total_mileage_tw));
        assertEquals("31.2 L/100 KM", text(main, R.id.tv_fuel_per_hundred_tw));
        assertEquals("8.3%", text(main, R.id.tv_twhp_car_head_percent));
        assertEquals("4", text(main, R.id.tv_undeal_count));
        // head use below 10 % shows red, trailer use of 12.5 % green
        assertEquals(main.getResources().getColor(R.color.tw_hp_red),
                ((TextView) main.findViewById(R.id.tv_twhp_car_head_percent)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.tw_hp_green),
                ((TextView) main.findViewById(R.id.tv_twhp_car_son_percent)).getCurrentTextColor());
    }

    @Test
    public void driverTabShowsDriverAndVehicle() throws Exception {
        WebMainActivityTW main = startMain();

        // ll_foot011 is the driver tab's footer button; the driver fragment loads its data after
        // the tap, so settle waits before the text is read.
        main.findViewById(R.id.ll_foot011).performClick();
        AppHost.settle(main, 3000);

        // The line puts the driver's name first and a comma after it, then the head plate and the
        // trailer plate joined by a tilde, all from the server's driver answer.
        assertEquals("Lin, ABC-123 ~ TR-9", text(main, R.id.tv_driver_car_info));
    }

    @Test
    public void settingsTabListsEntriesAndOpensVersionUpdate() throws Exception {
        WebMainActivityTW main = startMain();

        // ll_foot02 opens the settings tab, built from the ZNGC_C menu that startMain adds.
        main.findViewById(R.id.ll_foot02).performClick();
        AppHost.settle(main, 2000);

        // AppHost.texts gathers the screen's texts into one string, which also serves as the
        // failure message; the fleet label is the motorcade2 string followed directly by
        // MyApplication.groupName.
        String texts = AppHost.texts(main);
        assertTrue(texts, texts.contains(main.getString(R.string.motorcade2) + "Sample Fleet"));
        assertTrue(texts, texts.contains(main.getString(R.string.version_update)));
        ((GridView) main.findViewById(R.id.gv_settings)).performItemClick(null, 1, 1);
        // Item 1 of the settings grid is version update; the wait returns the screen it starts.
        Intent next = AppHost.settle(main, 2000);
        assertEquals(UpdateVersionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tyrePressureItemOpensTyrePressureScreen() throws Exception {
        WebMainActivityTW main = startMain();
        GridView grid = (GridView) main.findViewById(R.id.gv_hp_tw);

        // startMain adds TWGC_HOME_TIREPRESSURE as the second home child, which matches the
        // position 1 tapped here.
        grid.performItemClick(null, 1, 1);

        Intent next = AppHost.settle(main, 2000);
        assertEquals(TwTirePressureActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void itemWithoutScreenShowsDeveloping() throws Exception {
        WebMainActivityTW main = startMain();
        GridView grid = (GridView) main.findViewById(R.id.gv_hp_tw);

        // Position 2 is TWGC_HOME_TASK, a cell with no screen behind it, so the tap only shows the
        // developing toast and starts nothing.
        grid.performItemClick(null, 2, 2);

        assertEquals(main.getString(R.string.tw_is_developing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scannedWebAddressWithoutSchemeKeepsTheScreen() throws Exception {
        WebMainActivityTW main = startMain();
        // as on a device: an intent that no installed app handles is refused
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // The scan broadcast carries a bare host name with no scheme; with activity checks on, a
        // start that no app can handle is refused, and the screen must stay open.
        main.sendBroadcast(new Intent("com.melrodor.smart.tire.scancode").putExtra("scancode", "www.example.com"));
        AppHost.settle(main, 2000);

        assertFalse(main.isFinishing());
    }

    @Test
    public void driverTabShowsUrgentAlarmCount() throws Exception {
        // Passing TWGC_HOME_ALARM_D gives the driver menu its only child, so that child is cell 0
        // of the driver grid.
        WebMainActivityTW main = startMain("TWGC_HOME_ALARM_D");

        main.findViewById(R.id.ll_foot011).performClick();
        AppHost.settle(main, 3000);

        // The driver fragment has its own gv_hp_tw; looking it up inside twDriverFragment avoids
        // the home tab's grid, which has the same id.
        GridView grid = (GridView) main.findViewById(R.id.twDriverFragment).findViewById(R.id.gv_hp_tw);
        // getView builds the cell directly from the adapter, so the badge can be read without the
        // grid laying the cell out.
        View alarm = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.VISIBLE, alarm.findViewById(R.id.tv_count_red).getVisibility());
        // The red badge shows the count of urgent alarms from the server's answer, 2 in the test
        // data.
        assertEquals("2", text(alarm, R.id.tv_count_red));
    }

    /** Starts the main screen as it opens after a Taiwan account's login: home, driver and settings tabs. */
    static WebMainActivityTW startMain(String... driverItems) throws Exception {
        AppHost.grantRequestedPermissions();
        Global.initZNGC();
        // codes2 is static and outlives each screen; clearing it keeps the menus from earlier
        // calls out of this one.
        MyApplication.codes2.clear();
        // The home menu gets three cells in a fixed order: alarm at 0, tyre pressure at 1 and task
        // at 2; the grid tests tap by these positions.
        MyApplication.codes2.add(menu("TWGC_HOME", "Home", "TWGC_HOME_ALARM", "TWGC_HOME_TIREPRESSURE", "TWGC_HOME_TASK"));
        // The driver menu's children are the varargs, so by default the driver menu has no
        // children.
        MyApplication.codes2.add(menu("TWGC_HOME_DRIVER", "Driver", driverItems));
        MyApplication.codes2.add(menu("ZNGC_C", "Settings"));
        // These are the account and group values a login would set; the main screen is built only
        // after they are in place.
        MyApplication.groupId = "G1";
        MyApplication.classCode = "C1001";
        MyApplication.groupName = "Sample Fleet";
        MyApplication.accountId = "1001";
        WebMainActivityTW main = Robolectric.buildActivity(WebMainActivityTW.class).setup().get();
        AppHost.settle(main, 5000);
        return main;
    }

    /**
     * Builds one menu with moduleFlag "1" and one child per given code; each child is named after
     * its own code and is also flagged "1".
     */
    private static Menu menu(String code, String name, String... children) {
        Menu menu = new Menu();
        menu.code = code;
        menu.name = name;
        menu.moduleFlag = "1";
        for (String childCode : children) {
            MenuChild child = new MenuChild();
            child.code = childCode;
            child.name = childCode;
            child.moduleFlag = "1";
            menu.childs.add(child);
        }
        return menu;
    }

    /**
     * Package-private so that the other screen tests can reuse it to read a TextView's text by id.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Does the same read on a view that is not attached to a screen, such as a grid cell built
     * straight from its adapter.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
