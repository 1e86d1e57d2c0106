package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.view.ColumnChartView;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test support for the statistics screens: logging in, opening screens as their callers do, charts. */
class StatsScreens {

    private static ActivityController<? extends Activity> current;

    /** Logs in with the sample user, then opens the screen as the main menu does: no extras. */
    static Activity open(Class<? extends Activity> screen) throws Exception {
        LoginActivityTest.logIn();
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static Activity open(Intent intent) throws Exception {
        current = AppHost.start(intent);
        AppHost.settle(current.get(), 8000);
        return current.get();
    }

    /** Clicks the view and opens the screen that the click starts. */
    static Activity click(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        return next(from);
    }

    /** Opens the screen that the activity started last. */
    static Activity next(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("the click starts no screen", next);
        current = AppHost.follow(current, next);
        AppHost.settle(current.get(), 8000);
        return current.get();
    }

    /** Answers the path with the JSON for this run (the data that depends on today's date). */
    static void serve(String path, String json) throws Exception {
        File file = new File(AppHost.testData(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The day that lies the given number of days before today, as yyyy-MM-dd. */
    static String day(int daysBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -daysBack);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<Column> columns(Activity activity, int chartId) {
        ColumnChartData data = ((ColumnChartView) activity.findViewById(chartId)).getColumnChartData();
        return data.getColumns();
    }

    /** The first bar of the column. */
    static float bar(List<Column> columns, int index) {
        return columns.get(index).getValues().get(0).getValue();
    }

    static String xLabel(Activity activity, int chartId, int index) {
        List<AxisValue> values = ((ColumnChartView) activity.findViewById(chartId)).getColumnChartData()
                .getAxisXBottom().getValues();
        return new String(values.get(index).getLabelAsChars());
    }
}
