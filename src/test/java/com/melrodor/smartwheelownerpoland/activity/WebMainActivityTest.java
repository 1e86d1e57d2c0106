package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Main screen: the tabs of the login answer, and the fleet overview filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class WebMainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void showsTabsAndFleetOverview() throws Exception {
        Activity main = AppHost.start(LoginActivityTest.logIn()).get();
        AppHost.settle(main, 10000);

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_foot01).getVisibility());
        assertEquals("Overview", text(main, R.id.tv_foot01));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_foot011).getVisibility());
        assertEquals("Management", text(main, R.id.tv_foot011));
        assertEquals(View.GONE, main.findViewById(R.id.ll_foot02).getVisibility());
        assertEquals("12", text(main, R.id.tv_car_online));
        assertEquals("/40", text(main, R.id.tv_car_total));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
