package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.widget.ListView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lecho.lib.hellocharts.model.Column;

import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.bar;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.columns;
import static org.junit.Assert.assertEquals;

/** Scrap statistics: opened from the wheel list, the year's scrap count and its month chart. */
@RunWith(RobolectricTestRunner.class)
public class ScrapStatisticsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void scrapShowsCountAndMonthChart() throws Exception {
        Activity wheels = StatsScreens.open(WheelListActivity.class);
        Activity scrap = StatsScreens.click(wheels, R.id.top_tv_right);

        // the rows of the month list hold a tv_scrap_count each; the year's count sits beside the list
        android.view.ViewGroup beside = (android.view.ViewGroup) scrap.findViewById(R.id.lv_scrap_info).getParent();
        String count = null;
        for (int i = 0; i < beside.getChildCount(); i++) {
            if (beside.getChildAt(i).getId() == R.id.tv_scrap_count) {
                count = ((android.widget.TextView) beside.getChildAt(i)).getText().toString();
            }
        }
        assertEquals("7 ", count);
        assertEquals(2, ((ListView) scrap.findViewById(R.id.lv_scrap_info)).getAdapter().getCount());
        List<Column> months = columns(scrap, R.id.chart);
        assertEquals(12, months.size());
        assertEquals(3f, bar(months, 1), 0);
        assertEquals(4f, bar(months, 4), 0);
        assertEquals(0f, bar(months, 0), 0);
    }
}
