/*
 * Runs the unit settings and feedback screens straight from intents and checks the toast each one
 * shows after the server's answer. The unit test also reads back the stored choice and the unit
 * the app then reports. Each server wait allows up to 5000 ms.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings: units saved on the server and used by the app; feedback sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void unitChoiceIsSavedAndUsed() throws Exception {
        // English, as chosen at login: the screen sets MyApplication.isChinese from it
        SharedPreUtils.putString("country", "3", RuntimeEnvironment.getApplication());
        Activity units = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), UnitSettingsActivity.class)).get();
        // Waits for the screen's own loading before a choice is made.
        AppHost.settle(units, 5000);

        // Picks the second mileage option.
        units.findViewById(R.id.tv_mileage_value_2).performClick();
        units.findViewById(R.id.btn_confirm).performClick();
        AppHost.settle(units, 5000);

        assertEquals(units.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // The stored selection is only checked to contain this code, not compared in full.
        assertTrue(SharedPreUtils.getString("selectedUnit", units).contains("90201"));
        // The unit reported afterwards shows that the choice is used beyond the settings screen.
        assertEquals("miles", UnitUtil.getMileageUnit(units));
    }

    @Test
    public void feedbackNeedsTextThenIsSent() throws Exception {
        Activity feedback = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).get();
        // While the text is still empty, the click only warns, with the toast below.
        feedback.findViewById(R.id.btn_refer).performClick();
        assertEquals(feedback.getString(R.string.recommendation_not_null), ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.et_recommendation)).setText("Please add a fuel report");
        feedback.findViewById(R.id.btn_refer).performClick();
        // The feedback is sent to the server, and the success toast follows its answer.
        AppHost.settle(feedback, 5000);
        assertEquals(feedback.getString(R.string.refer_success2), ShadowToast.getTextOfLatestToast());
    }
}
