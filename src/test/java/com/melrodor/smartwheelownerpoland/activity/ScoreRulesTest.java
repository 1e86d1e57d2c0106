/*
 * Robolectric tests of the fleet score screen's five-cell score bars and its grade icons. The
 * first test uses the shared test data for month 2024-03-01 and identifies each cell and icon by
 * the drawable resource it was created from. The second writes its own points answer into a
 * temporary folder, serves it from a separate server and points the app there. It expects the
 * wheel grade text to be the rating5 string, then restores the shared server.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import com.melrodor.standin.FleetServerStandIn;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Fleet score: the grade bands of the score bars and the grade icons. */
@RunWith(RobolectricTestRunner.class)
public class ScoreRulesTest {

    /**
     * TemporaryFolder gives each test a fresh directory that JUnit deletes afterwards; files under
     * it are served at the matching request path.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void scoreBarsAndGradeIconsFollowTheBands() throws Exception {
        LoginActivityTest.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotorcadeScoreActivity.class);
        intent.putExtra("scoreMonth", "2024-03-01");
        Activity score = AppHost.start(intent).get();
        AppHost.settle(score, 5000);

        // utilization 85: four full cells and a half one; wheel 45: two full, a half, two empty
        assertEquals("1 1 1 1 2", cells(score.findViewById(R.id.sv_user_percent)));
        assertEquals("1 1 2 3 3", cells(score.findViewById(R.id.sv_wheel_alarm)));
        // Icons are compared by resource id, so a different drawable with the same look would fail
        // the check.
        assertEquals(R.drawable.rating_num1_icon, background(score.findViewById(R.id.iv_user_grade_left)));
        assertEquals(R.drawable.rating_num2_icon, background(score.findViewById(R.id.iv_opetating_grade_left)));
        assertEquals(R.drawable.rating_num3_icon, background(score.findViewById(R.id.iv_wheel_alarm_rating_grade_left)));
    }

    @Test
    public void monthWithoutWheelValueShowsNoWheelGrade() throws Exception {
        LoginActivityTest.logIn();
        File points = new File(folder.getRoot(), "app/vehicles/home/points.json");
        points.getParentFile().mkdirs();
        // The answer sends an empty wheel value together with wheelGrade "C", and the assertion
        // still expects rating5. The grade letter alone therefore does not decide the text.
        Files.write(points.toPath(), ("{\"status\": 200, \"message\": \"ok\", \"result\": {\"scoreMonth\": \"2024-03-01\","
                + " \"score\": \"86.4\", \"avgPoints\": \"80\", \"wheel\": \"\", \"wheelGrade\": \"C\"}}").getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system choose a free port, and url gives the address to point the app
        // at.
        FleetServerStandIn server = FleetServerStandIn.start(folder.getRoot(), 0);
        String before = AppHost.pointAt(server.url());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotorcadeScoreActivity.class);
            intent.putExtra("scoreMonth", "2024-03-01");
            Activity score = AppHost.start(intent).get();
            AppHost.settle(score, 5000);

            assertEquals(score.getString(R.string.rating5), FleetScoreTest.text(score, R.id.tv_wheel_alarm_grade_value));
        } finally {
            // The shared server is restored before this one stops, so later tests in the class
            // reach the shared data again.
            AppHost.pointAt(before);
            server.stop();
        }
    }

    /** The grade of each of the five cells of a score bar (grade1 = full ... grade4 = no data). */
    private static String cells(View bar) {
        // Each cell id is checked in order against the four grade drawables, and the 1-based
        // number of the match is appended, space-separated. A cell matching none adds nothing, so
        // the result can have fewer than five numbers.
        int[] ids = {R.id.tv_first_grade, R.id.tv_second_grade, R.id.tv_third_grade, R.id.tv_forth_grade, R.id.tv_fifth_grade};
        int[] grades = {R.drawable.grade1, R.drawable.grade2, R.drawable.grade3, R.drawable.grade4};
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            int res = background(bar.findViewById(id));
            for (int g = 0; g < grades.length; g++) {
                if (grades[g] == res) {
                    out.append(out.length() == 0 ? "" : " ").append(g + 1);
                }
            }
        }
        return out.toString();
    }

    private static int background(View view) {
        // getCreatedFromResId gives the resource id Robolectric recorded when this background
        // drawable was loaded.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
