package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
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
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.day;
import static com.melrodor.smartwheelownerpoland.activity.StatsScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Trade: the ten-day chart, the fleet's year chart and the month that a long press asks the trade detail for. */
@RunWith(RobolectricTestRunner.class)
public class TradeStatisticsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
        StatsScreens.serve("app/vehicles/trading/statistics", "{\"status\":200,\"message\":\"ok\",\"result\":"
                + "{\"priceTotal\":\"1800\",\"details\":[{\"day\":\"" + day(0) + "\",\"priceTotal\":\"1800\"}]}}");
    }

    @Test
    public void tradeShowsTodayAndOpensYearAndMonthDetail() throws Exception {
        Activity trade = StatsScreens.open(TradeStatisticsActivity.class);

        assertEquals("1800", text(trade, R.id.tv_total_trade));
        assertEquals(1800f, bar(columns(trade, R.id.chart), 9), 0);

        Activity year = StatsScreens.click(trade, R.id.btn_motorcade_year_statistics);
        List<Column> months = columns(year, R.id.chart);
        assertEquals(12, months.size());
        assertEquals(2500f, bar(months, 10), 0);
        assertEquals(3100f, bar(months, 11), 0);

        // A long press on December asks for the detail up to January 1st of the next year
        ListView list = (ListView) year.findViewById(R.id.lv_month);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        Intent detail = shadowOf(year).peekNextStartedActivity();
        int thisYear = Integer.parseInt(day(0).substring(0, 4));
        assertEquals(thisYear + "-12-01", detail.getStringExtra("beginTime"));
        assertEquals((thisYear + 1) + "-1-01", detail.getStringExtra("endTime"));
    }
}
