/*
 * Starts at the violation-query menu entry, which lists the vehicles whose frame data is missing,
 * and opens the first vehicle's frame form. It checks that saving refuses an empty engine number
 * and accepts a filled one. settle returns the intent that the list starts, and the test launches
 * that intent by hand, because nothing else creates the next activity.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Vehicle records: the vehicles whose frame data is missing, and the frame form. */
@RunWith(RobolectricTestRunner.class)
public class VehicleRecordsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void violationMenuListsVehiclesAndSavesFrameData() throws Exception {
        Activity list = TyreScreensTest.open("ZNGC_WZCX", PerfectInfoActivity.class);
        assertTrue(AppHost.texts(list).contains("WX 1234A"));

        ListView rows = (ListView) list.findViewById(R.id.xlv_perfect_info);
        // Header views take the first positions of a ListView, so getHeaderViewsCount() is the
        // first vehicle row. With one header, for example, that row is position 1.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent next = AppHost.settle(list, 2000);
        assertEquals(FrameInfoActivity.class.getName(), next.getComponent().getClassName());
        Activity frame = AppHost.start(next).get();
        AppHost.settle(frame, 5000);
        String texts = AppHost.texts(frame);
        // The message argument prints every visible text on the screen if either value is missing.
        assertTrue(texts, texts.contains("VF1234567") && texts.contains("EN-778"));

        ((EditText) frame.findViewById(R.id.et_engine_number)).setText("");
        frame.findViewById(R.id.btn_save).performClick();
        // The texts are read right after the click with no settle, so the empty-field message must
        // appear without waiting for the server.
        assertTrue(AppHost.texts(frame).contains(frame.getString(R.string.engine_number_not_null)));

        ((EditText) frame.findViewById(R.id.et_engine_number)).setText("EN-779");
        frame.findViewById(R.id.btn_save).performClick();
        // This save goes to the server, so up to 3000 ms may pass before the success text is
        // looked for.
        AppHost.settle(frame, 3000);
        assertTrue(AppHost.texts(frame).contains(frame.getString(R.string.save_success)));
    }
}
