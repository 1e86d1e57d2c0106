/*
 * Robolectric test that starts the tyre more-info screen with a wheelId extra of "71" and checks
 * the fields it fills from the test server's answer for that tyre.
 */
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
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A tested tyre's more-info screen, opened from the tyre detail with the tyre's id. */
@RunWith(RobolectricTestRunner.class)
public class MoreMsgActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void showsTyreDetailsFromServer() throws Exception {
        // isChinese is a static flag on MyApplication that every test in the process shares.
        // Setting it to false before the start selects the non-Chinese path, and it is not set
        // back afterwards.
        MyApplication.isChinese = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreMsgActivity.class).putExtra("wheelId", "71");
        Activity more = AppHost.start(intent).get();
        // settle gives the screen up to 5000 ms to load its data before the texts are read.
        AppHost.settle(more, 5000);

        assertEquals("MC-0071", text(more, R.id.tv_tire_num));
        assertEquals("2024-03-02", text(more, R.id.tv_test_update));
        assertEquals("Winter test", text(more, R.id.tv_item_num));
        // This field joins three values with single spaces and appends the mm unit string.
        assertEquals("16 16 15 " + more.getString(R.string.mm), text(more, R.id.tv_original_huawen));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
