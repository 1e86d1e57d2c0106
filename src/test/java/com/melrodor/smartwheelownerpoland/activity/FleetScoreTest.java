/*
 * Exercises the fleet score screens and the quick view, reached from the main screen, against the
 * shared test server. Tests follow the clicks: the overview header opens the fleet score with a
 * month extra, and its rows open vehicle scores, a vehicle detail and the score history. The
 * history's pick is fed back to reload the score for that month. Quick view tests read texts and
 * chart data from its fragments, including cases where fragments leave before their answers arrive
 * and where the weekly answers lack their lists.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fleet score, its vehicle scores and history, and the quick view, opened from the overview tab of the main screen. */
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
        // The returned intent is the one the click started.
        Intent next = AppHost.settle(main, 2000);
        assertEquals(MotorcadeScoreActivity.class.getName(), next.getComponent().getClassName());
        // The score screen gets its month from this extra.
        assertEquals("2024-03-01", next.getStringExtra("scoreMonth"));

        Activity score = AppHost.start(next).get();
        AppHost.settle(score, 5000);

        // The score, its text, its difference and the three grades, as served in the test data.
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
        // AppHost.texts lists each view id with its text, children indented, so a title and its
        // count are matched as one row.
        assertContains(texts, "tv_title: Qv total vehicles\n  tv_count: 40\n");
        assertContains(texts, "tv_title: Gua che\n  tv_count: 5\n");
        assertContains(texts, "tv_count: 1234\n");
        assertContains(texts, "tv_count: 87%\n");

        PieData tyres = ((PieChart) quickView.findViewById(R.id.pc_tire)).getData();
        assertEquals(7, tyres.getDataSet().getEntryCount());
        // The first tyre slice, with its count and share in one label.
        assertEquals("Normal 30 [75.0%]", ((PieEntry) tyres.getDataSet().getEntryForIndex(0)).getLabel());
        assertEquals(3, ((PieChart) quickView.findViewById(R.id.pc_psi)).getData().getDataSet().getEntryCount());
        CombinedData mileage = weekChart(quickView, R.id.fragment_qvweekdrivefragment);
        assertEquals(7, mileage.getBarData().getDataSetByIndex(0).getEntryCount());
        // The largest bar of the seven days; the line set's first point is checked separately.
        assertEquals(1020f, mileage.getBarData().getYMax(), 0f);
        assertEquals(10f, mileage.getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        CombinedData fuel = weekChart(quickView, R.id.fragment_qvweekfuelfragment);
        assertEquals(330f, fuel.getBarData().getYMax(), 0f);
        // A float compared with a small tolerance.
        assertEquals(31.7f, fuel.getLineData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
    }

    @Test
    public void quickViewPartsThatLeaveBeforeTheirAnswersKeepTheScreen() throws Exception {
        LoginActivityTest.logIn();
        // Only onCreate runs here, which sends the requests.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(FleetStatisticsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FleetStatisticsActivity.class)).create();
        Activity quickView = controller.get();
        // the requests are out; their answers reach the main thread only after these parts have left
        FragmentManager fragments = quickView.getFragmentManager();
        // Removed with commitNow before start, so all four answers arrive after their fragments
        // are gone; the screen must still show the remaining counts.
        fragments.beginTransaction()
                .remove(fragments.findFragmentById(R.id.fragment_qvdrivedatafragment))
                .remove(fragments.findFragmentById(R.id.fragment_qvalertfragment))
                .remove(fragments.findFragmentById(R.id.fragment_qvweekfuelfragment))
                .remove(fragments.findFragmentById(R.id.fragment_qvweekdrivefragment))
                .commitNow();
        // Start, resume and show the screen, then settle lets the pending answers run.
        controller.start().resume().visible();
        AppHost.settle(quickView, 5000);

        assertContains(AppHost.texts(quickView), "tv_title: Qv total vehicles\n  tv_count: 40\n");
    }

    @Test
    public void weekAnswersWithoutTheirListsLeaveTheChartsEmpty() throws Exception {
        File fuel = new File(AppHost.testData(), "app/statisticalInfo/queryGroupSevenDaysOil.json");
        File mileage = new File(AppHost.testData(), "app/statisticalInfo/queryGroupSevenDaysMileage.json");
        byte[] fuelWeek = Files.readAllBytes(fuel.toPath());
        byte[] mileageWeek = Files.readAllBytes(mileage.toPath());
        // A successful answer whose result has no list.
        byte[] noList = "{\"status\": 200, \"message\": \"ok\", \"result\": {}}".getBytes(StandardCharsets.UTF_8);
        try {
            Files.write(fuel.toPath(), noList);
            Files.write(mileage.toPath(), noList);
            LoginActivityTest.logIn();
            Activity quickView = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FleetStatisticsActivity.class)).get();
            AppHost.settle(quickView, 5000);

            // With no list, the charts get no data at all.
            assertNull(weekChart(quickView, R.id.fragment_qvweekfuelfragment));
            assertNull(weekChart(quickView, R.id.fragment_qvweekdrivefragment));
            // The rest of the quick view still fills in.
            assertContains(AppHost.texts(quickView), "tv_title: Qv total vehicles\n  tv_count: 40\n");
        } finally {
            // Restored so that other tests see the weekly data again.
            Files.write(fuel.toPath(), fuelWeek);
            Files.write(mileage.toPath(), mileageWeek);
        }
    }

    /** The data of the seven-day chart of the given quick-view fragment (both use the id cc_drivedata). */
    private static CombinedData weekChart(Activity quickView, int fragmentId) {
        // Looked up inside the fragment's own view, because an activity-wide search by the shared
        // id finds only one of the two charts.
        View fragment = quickView.getFragmentManager().findFragmentById(fragmentId).getView();
        return ((CombinedChart) fragment.findViewById(R.id.cc_drivedata)).getData();
    }

    @Test
    public void vehicleScoreRowOpensItsDetail() throws Exception {
        Activity score = fleetScore();
        score.findViewById(R.id.ll_oval_vehicle_score).performClick();
        // The intent the click started is opened directly.
        Activity vehicles = AppHost.start(AppHost.settle(score, 2000)).get();
        AppHost.settle(vehicles, 5000);
        assertEquals("2024-03", text(vehicles, R.id.tv_first_date));
        ListView list = vehicles.findViewById(R.id.lv_vehicle_score);
        // Two vehicles in the test data.
        assertEquals(2, list.getAdapter().getCount());

        // The row view is built from the adapter and passed with position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = AppHost.settle(vehicles, 2000);
        assertEquals(VehicleScoreDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = AppHost.start(next).get();
        AppHost.settle(detail, 5000);

        assertEquals("WX 1001", text(detail, R.id.tv_vehicle_number));
        assertEquals("86", text(detail, R.id.tv_score_value));
        assertEquals("87%", text(detail, R.id.tv_user_percent_motorcade));
        assertEquals("25%", text(detail, R.id.tv_wheel_alarm_motorcade));
        // With no difference data, the deviation shows this fixed text.
        assertEquals(detail.getString(R.string.now_not_diff_data), text(detail, R.id.tv_deviation_motorcade));
    }

    @Test
    public void historyRowReloadsThatMonth() throws Exception {
        Activity score = fleetScore();
        assertEquals("03-01", text(score, R.id.tv_first_date));
        score.findViewById(R.id.ll_history_score).performClick();
        // The history is started for a result; the intent is kept so the result can be handed back
        // below.
        ShadowActivity.IntentForResult forResult = shadowOf(score).getNextStartedActivityForResult();
        Activity history = AppHost.start(forResult.intent).get();
        AppHost.settle(history, 5000);
        ListView list = history.findViewById(R.id.xlv_history_score);
        // Row 1 is the earlier month.
        assertEquals("2024-02", text(list.getAdapter().getView(1, null, list), R.id.tv_year_month));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Picking a month finishes the history screen, with that month as its result.
        assertTrue(history.isFinishing());
        // Delivers the result to the score screen, which then reloads the chosen month.
        shadowOf(score).receiveResult(forResult.intent, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        AppHost.settle(score, 5000);

        // The first date now shows the month picked from the history.
        assertEquals("02-01", text(score, R.id.tv_first_date));
    }

    /**
     * Opens the score screen directly, with the same month extra that the overview header gives.
     */
    private static Activity fleetScore() throws Exception {
        LoginActivityTest.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotorcadeScoreActivity.class);
        intent.putExtra("scoreMonth", "2024-03-01");
        Activity score = AppHost.start(intent).get();
        AppHost.settle(score, 5000);
        return score;
    }

    static Activity mainScreen() throws Exception {
        Activity main = AppHost.start(LoginActivityTest.logIn()).get();
        AppHost.settle(main, 10000);
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Unlike assertTrue, the error message shows the missing part above the whole text dump.
     */
    static void assertContains(String texts, String part) {
        if (!texts.contains(part)) {
            throw new AssertionError("no <" + part + "> in:\n" + texts);
        }
    }
}
