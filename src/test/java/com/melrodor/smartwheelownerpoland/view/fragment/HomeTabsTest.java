package com.melrodor.smartwheelownerpoland.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.CurrentAlarmActivity;
import com.melrodor.smartwheelownerpoland.activity.FleetStatisticsActivity;
import com.melrodor.smartwheelownerpoland.activity.LoginActivityTest;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Menu;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's tabs that hold fragments: fleet overview and the trailer overview. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    /** Logs in as the sample user; the main screen that the login starts. */
    private static Activity logInToMain() throws Exception {
        Intent main = LoginActivityTest.logIn();
        // Only a WebMainActivity main screen gets the extra trailer menu entry. The entry goes
        // into MyApplication.codes2 before the screen is started.
        if (main.getComponent().getClassName().endsWith("WebMainActivity")) {
            // a user whose menu has the trailer overview as its third tab
            Menu trailers = new Menu();
            trailers.code = "ZNGC_AA";
            trailers.name = "Trailers";
            MyApplication.codes2.add(trailers);
        }
        Activity activity = AppHost.start(main).get();
        AppHost.settle(activity, 5000);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewQuickViewOpensFleetStatistics() throws Exception {
        Activity main = logInToMain();
        // The fleet overview is the tab showing right after login.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_baseInfoFragment3).getVisibility());

        main.findViewById(R.id.ll_quick_view).performClick();
        // getNextStartedActivity removes the intent it returns, so this check reads only what the
        // click started. If nothing was started, it gives null and the test fails on getComponent.
        assertEquals(FleetStatisticsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trailerTabShowsServerFiguresAndOpensAlarms() throws Exception {
        Activity main = logInToMain();
        // The third footer button swaps the fleet overview for the trailer fragment.
        main.findViewById(R.id.ll_foot02).performClick();

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_t_baseInfoFragment).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_baseInfoFragment3).getVisibility());
        assertEquals("25", text(main, R.id.tv_all));
        assertEquals("18", text(main, R.id.tv_online));
        assertEquals("7", text(main, R.id.tv_current_alarm));
        assertEquals("10h", text(main, R.id.tv_today_length));

        main.findViewById(R.id.ll_head_01).performClick();
        assertEquals(CurrentAlarmActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
