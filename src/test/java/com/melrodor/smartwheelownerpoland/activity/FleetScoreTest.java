package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Fleet score and quick view, opened from the overview tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FleetScoreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void overviewHeaderOpensFleetScore() throws Exception {
        Activity main = mainScreen();
        main.findViewById(R.id.ll_head).performClick();
        Intent next = AppHost.settle(main, 2000);
        assertEquals(MotorcadeScoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2024-03-01", next.getStringExtra("scoreMonth"));

        Activity score = AppHost.start(next).get();
        AppHost.settle(score, 5000);

        assertEquals("86", text(score, R.id.tv_score_value));
        assertEquals("Score high", text(score, R.id.tv_score_text));
        assertEquals("6", text(score, R.id.tv_score_diff_value));
        assertEquals("A", text(score, R.id.tv_user_grade_value));
        assertEquals("B", text(score, R.id.tv_operating_grade_value));
        assertEquals("C", text(score, R.id.tv_wheel_alarm_grade_value));
    }

    @Test
    public void quickViewShowsTodaysFleetFigures() throws Exception {
        Activity main = mainScreen();
        main.findViewById(R.id.ll_quick_view).performClick();
        Intent next = AppHost.settle(main, 2000);
        assertEquals(FleetStatisticsActivity.class.getName(), next.getComponent().getClassName());

        Activity quickView = AppHost.start(next).get();
        AppHost.settle(quickView, 5000);

        String texts = AppHost.texts(quickView);
        assertContains(texts, "tv_title: Qv total vehicles\n  tv_count: 40\n");
        assertContains(texts, "tv_title: Gua che\n  tv_count: 5\n");
        assertContains(texts, "tv_count: 1234\n");
        assertContains(texts, "tv_count: 87%\n");
    }

    static Activity mainScreen() throws Exception {
        Activity main = AppHost.start(LoginActivityTest.logIn()).get();
        AppHost.settle(main, 10000);
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertContains(String texts, String part) {
        if (!texts.contains(part)) {
            throw new AssertionError("no <" + part + "> in:\n" + texts);
        }
    }
}
