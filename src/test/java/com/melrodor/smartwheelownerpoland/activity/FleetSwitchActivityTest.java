/*
 * Logs in, taps the main screen's top-right control and checks that it starts FleetSwitchActivity
 * for a result. It then runs that activity from the captured intent, using server answers loaded
 * once per class. The fleet screen must list each fleet as a name, a tab and a count in brackets,
 * and must preselect Sample Fleet. On confirm it must finish with result code 777 and the chosen
 * VehicleTeamsBean under the "result" extra.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fleet switch from the main screen's top right: the server's fleet tree, and the chosen fleet returned. */
@RunWith(RobolectricTestRunner.class)
public class FleetSwitchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void showsFleetTreeAndReturnsChoice() throws Exception {
        Activity main = AppHost.start(LoginActivityTest.logIn()).get();
        main.findViewById(R.id.ll_top_right).performClick();
        // Robolectric only records the start, so the intent is taken from the shadow and launched
        // by hand below.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(FleetSwitchActivity.class.getName(), intent.getComponent().getClassName());

        Activity fleets = AppHost.start(intent).get();
        // Waits up to five seconds so the fleet tree request has answered before the screen's
        // texts are read.
        AppHost.settle(fleets, 5000);
        String texts = AppHost.texts(fleets);
        assertTrue(texts, texts.contains("Sample Fleet\t(40)"));
        assertTrue(texts, texts.contains("North Fleet\t(15)"));
        assertEquals(fleets.getString(R.string.fleet_switch_selected_mao) + "Sample Fleet",
                ((TextView) fleets.findViewById(R.id.tv_result)).getText().toString());

        fleets.findViewById(R.id.btn_confirm).performClick();
        ShadowActivity shadow = shadowOf(fleets);
        assertEquals(777, shadow.getResultCode());
        assertEquals("G1", ((VehicleTeamsBean) shadow.getResultIntent().getSerializableExtra("result")).getId());
    }
}
