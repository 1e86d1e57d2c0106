/*
 * Follows a vehicle's screens in Robolectric against the shared test server: its day view, its
 * tyre grid, a tyre's detail, and the form that edits that tyre, including the scan-code
 * broadcast. Each test logs in and settles the screen that login returns. It then opens screens
 * with the extras the app's list rows would pass, and AppHost.settle hands back the intent each
 * tap started for the next step to start. openFirstRowsThirdTyre gathers that path for the tests
 * that begin at a tyre's detail. One test edits a stored answer file and writes the original bytes
 * back in finally.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodor.scancode.CommonScanActivity;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A vehicle's day, its tyres, a tyre's detail and the form that modifies it. */
@RunWith(RobolectricTestRunner.class)
public class VehicleDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void vehicleDetailShowsTheDay() throws Exception {
        // The screen returned by logging in is started and settled first, so the session is in
        // place before the detail screen asks for its data.
        AppHost.settle(AppHost.start(LoginActivityTest.logIn()).get(), 5000);
        // as the fleet list's row does
        Activity info = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), VehicleInfoNewActivity.class)
                .putExtra("wheelId", 5)).get();
        AppHost.settle(info, 5000);
        String texts = AppHost.texts(info);
        assertTrue(texts, texts.contains("WX 1234A") && texts.contains("Jan600100200"));
        assertTrue(texts, texts.contains("Warszawa, Marszalkowska 1") && texts.contains("WX 9000T"));
    }

    @Test
    public void tyreOpensItsDetailAndTheModifyForm() throws Exception {
        AppHost.settle(AppHost.start(LoginActivityTest.logIn()).get(), 5000);
        // as the wheel list's row does
        Activity tyres = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TireInfo2Activity.class)
                .putExtra("vehicleId", 5)).get();
        AppHost.settle(tyres, 5000);
        String texts = AppHost.texts(tyres);
        assertTrue(texts, texts.contains("WX 1234A") && texts.contains("8.5") && texts.contains("41"));

        ListView rows = (ListView) tyres.findViewById(R.id.lv_tire_pressure_data);
        // A row is built from the adapter and its third tyre tapped; in the test data that tyre is
        // the one numbered MC-0071.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_third_tire).performClick();
        Intent detail = AppHost.settle(tyres, 2000);
        assertEquals(TireDetailActivity.class.getName(), detail.getComponent().getClassName());

        Activity tyre = AppHost.start(detail).get();
        AppHost.settle(tyre, 5000);
        texts = AppHost.texts(tyre);
        // The texts of this tyre detail also include its size and a percent.
        assertTrue(texts, texts.contains("MC-0071") && texts.contains("315/80R22.5") && texts.contains("30%"));

        tyre.findViewById(R.id.btn_modify_info).performClick();
        Intent modify = AppHost.settle(tyre, 2000);
        assertEquals(ModifyTireActivity.class.getName(), modify.getComponent().getClassName());
        Activity form = AppHost.start(modify).get();
        AppHost.settle(form, 5000);
        texts = AppHost.texts(form);
        // The modify form opens already filled with the tyre's stored brand and scan code.
        assertTrue(texts, texts.contains("Michelin") && texts.contains("6901234567890"));

        // the scan screen hands its code back by broadcast
        form.findViewById(R.id.iv_scan_code).performClick();
        assertEquals(CommonScanActivity.class.getName(),
                AppHost.settle(form, 2000).getComponent().getClassName());
        // The action string and the scancode extra must match what the form's receiver listens
        // for; the scan screen itself is never run.
        form.sendBroadcast(new Intent("com.melrodor.smart.tire.scancode").putExtra("scancode", "5901234123457"));
        AppHost.settle(form, 1000);
        // One settle is enough for the broadcast code to replace the text of the form's scan
        // field.
        assertEquals("5901234123457", ((TextView) form.findViewById(R.id.et_tire_scan_code)).getText().toString());
    }

    @Test
    public void tyreDetailWithoutRunTimeStillFillsTheOtherFields() throws Exception {
        File wheel = new File(AppHost.testData(), "app/vehicles/wheels/71.json");
        byte[] answer = Files.readAllBytes(wheel.toPath());
        try {
            // Blanks only the run-time field of tyre 71's answer by exact text replacement, so the
            // spacing in the answer file must match the string here.
            Files.write(wheel.toPath(), new String(answer, StandardCharsets.UTF_8)
                    .replace("\"runTimeLong\": \"3600\"", "\"runTimeLong\": \"\"").getBytes(StandardCharsets.UTF_8));
            Activity tyre = openFirstRowsThirdTyre();
            // A blank run time leaves the drive-time text empty, while the fields filled after it,
            // wheel number and load index, still get their values.
            assertEquals("", ((TextView) tyre.findViewById(R.id.tv_drive_time_length)).getText().toString());
            assertEquals("MC-0071", ((TextView) tyre.findViewById(R.id.tv_wheel_number)).getText().toString());
            assertEquals("156", ((TextView) tyre.findViewById(R.id.tv_load_index)).getText().toString());
        } finally {
            // The original bytes go back even when an assertion fails, so later tests read the
            // full answer.
            Files.write(wheel.toPath(), answer);
        }
    }

    @Test
    public void modifyFormOpensTheModelListOnTheFirstTap() throws Exception {
        Activity tyre = openFirstRowsThirdTyre();
        tyre.findViewById(R.id.btn_modify_info).performClick();
        Activity form = AppHost.start(AppHost.settle(tyre, 2000)).get();
        AppHost.settle(form, 5000);

        // A single tap on the model arrow must both load and show the model list.
        form.findViewById(R.id.ll_model_arrow).performClick();
        AppHost.settle(form, 2000);
        ListView models = (ListView) form.findViewById(R.id.lv_wheel_model);
        assertTrue(models.isShown());
        // The first item of the adapter is the first model in the test answer.
        assertEquals("X Multi D", models.getAdapter().getItem(0));
    }

    /** Logs in and opens the detail of the third tyre in the first row of vehicle 5's tyre list. */
    private static Activity openFirstRowsThirdTyre() throws Exception {
        AppHost.settle(AppHost.start(LoginActivityTest.logIn()).get(), 5000);
        Activity tyres = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TireInfo2Activity.class)
                .putExtra("vehicleId", 5)).get();
        AppHost.settle(tyres, 5000);
        ListView rows = (ListView) tyres.findViewById(R.id.lv_tire_pressure_data);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ll_third_tire).performClick();
        // The intent the tap started is passed straight to start, and the tyre screen is settled
        // before it is returned.
        Activity tyre = AppHost.start(AppHost.settle(tyres, 2000)).get();
        AppHost.settle(tyre, 5000);
        return tyre;
    }
}
