/*
 * Opens the scrapped tyre screen from the management menu, taps a month in the list of months with
 * scraps, and checks the query range and the rows of the detail screen that opens. The list of
 * months and the detail rows come from the test data of a server that the class starts once.
 */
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Scrapped tyres: the months with scraps and the tyres scrapped in one month. */
@RunWith(RobolectricTestRunner.class)
public class TyreScrapTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void scrapMenuListsMonthsAndTheirTyres() throws Exception {
        Activity months = TyreScreensTest.open("ZNGC_CLBF", WheelScrapedActivity.class);
        assertTrue(AppHost.texts(months).contains("2024"));
        ListView rows = (ListView) months.findViewById(R.id.xlv_wheel);
        // the year's divider row, then its months
        int month = rows.getHeaderViewsCount() + 1;
        // The header views come first, then the 2024 divider row, so the header count plus 1 is
        // the first month, which opens May.
        rows.performItemClick(null, month, month);
        Intent next = AppHost.settle(months, 2000);
        assertEquals(WheelScrapedDetailActivity.class.getName(), next.getComponent().getClassName());
        // The range runs from the first of the month to the first of the next month, with the
        // month not zero-padded: 2024-5-01 to 2024-6-01.
        assertEquals("2024-5-01", next.getStringExtra("beginTime"));
        assertEquals("2024-6-01", next.getStringExtra("endTime"));

        // The detail screen fetches its tyres for that range itself, hence the settle before
        // reading.
        Activity tyres = AppHost.start(next).get();
        AppHost.settle(tyres, 5000);
        String texts = AppHost.texts(tyres);
        // Brand, scrap reason and a percentage from the scrap answer must all appear; the joined
        // texts are the failure message.
        assertTrue(texts, texts.contains("Goodyear") && texts.contains("Sidewall cut") && texts.contains("80%"));
    }
}
