/*
 * Covers the tyre pressure screen and its search under Robolectric, plus the security warning,
 * sudden exception and fee declaration screens. Each screen is built directly with the extras it
 * needs, against a server the class starts once from the test data. startPressure gives the
 * pressure screen a date range and a class code. Started screens are read from the shadow's next
 * started intent, and the search screen's reply is read from its result code and result intent.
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tyre pressure with its search, and the security warning, sudden exception and fee screens. */
@RunWith(RobolectricTestRunner.class)
public class TwTirePressureActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void tyrePressureShowsServerRowsAndCounts() throws Exception {
        TwTirePressureActivity pressure = startPressure();

        // The total and abnormal counts and the first vehicle row come from the pressure answer
        // for the range set in startPressure; the sum count is shown with a leading slash.
        assertEquals("4", TwMainScreenTest.text(pressure, R.id.tv_all_count));
        assertEquals("1", TwMainScreenTest.text(pressure, R.id.tv_abnormal_count));
        assertEquals("ABC-123", TwMainScreenTest.text(pressure, R.id.tv_tp_vin));
        assertEquals("/10", TwMainScreenTest.text(pressure, R.id.tv_tp_sum_count));
    }

    @Test
    public void searchReturnsFilterToTyrePressure() throws Exception {
        TwTirePressureActivity pressure = startPressure();
        pressure.findViewById(R.id.ll_top_right).performClick();
        // The intent is read straight from the shadow with no settle, so the tap must start the
        // search screen at once.
        Intent toSearch = shadowOf(pressure).getNextStartedActivity();
        assertEquals(TwSearchActivitySec.class.getName(), toSearch.getComponent().getClassName());
        // The start date reaches the search screen unchanged as stime.
        assertEquals("2019-07-01", toSearch.getStringExtra("stime"));

        ActivityController<? extends Activity> search = AppHost.start(toSearch);
        // The search screen shows the end date as well, though only stime is checked on the
        // intent.
        assertEquals("2019-07-12", TwMainScreenTest.text(search.get(), R.id.tv_tw_etime));
        search.get().findViewById(R.id.btn_confirm).performClick();

        assertTrue(search.get().isFinishing());
        // Confirm finishes the search with result code 112 and returns the range as one string:
        // stime, a tilde, then etime, giving 2019-07-01~2019-07-12.
        assertEquals(112, shadowOf(search.get()).getResultCode());
        assertEquals("2019-07-01~2019-07-12", shadowOf(search.get()).getResultIntent().getStringExtra("filterDate"));
    }

    @Test
    public void searchReturnsTheVehicleNameItWasGiven() throws Exception {
        // TwSearchActivity, unlike TwSearchActivitySec, takes the vehicle filter as the string
        // extras pidType, pidValue and plkName.
        TwSearchActivity search = Robolectric.buildActivity(TwSearchActivity.class, new Intent()
                .putExtra("pidType", "1").putExtra("pidValue", "1732").putExtra("plkName", "ABC-123")).setup().get();

        search.findViewById(R.id.btn_confirm).performClick();

        // Confirming with no changes returns the given vehicle id and plate name exactly as they
        // came in.
        assertEquals("1732", shadowOf(search).getResultIntent().getStringExtra("pidValue"));
        assertEquals("ABC-123", shadowOf(search).getResultIntent().getStringExtra("plkName"));
    }

    @Test
    public void securityWarningsListRowsAndOpenVehicle() throws Exception {
        TwSecurityWarnActivity warn = Robolectric.buildActivity(TwSecurityWarnActivity.class).setup().get();
        // The first row's plate comes from the security warning answer in the test data.
        assertEquals("ZZZ-0", TwMainScreenTest.text(warn, R.id.tv_tp_vin));

        ((ListView) warn.findViewById(R.id.xlv_sudden_exception)).performItemClick(null, 2, 2);

        // Position 2 of the list opens the tyre screen for that row's vehicle and passes its id,
        // 1732, as the int extra vehicleId.
        Intent next = shadowOf(warn).getNextStartedActivity();
        assertEquals(TireInfo2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1732, next.getIntExtra("vehicleId", 0));
    }

    @Test
    public void suddenExceptionRowOpensDetail() throws Exception {
        TwSuddenExceptionActivity sudden = Robolectric.buildActivity(TwSuddenExceptionActivity.class).setup().get();
        ((ListView) sudden.findViewById(R.id.xlv_sudden_exception)).performItemClick(null, 2, 2);
        Intent next = shadowOf(sudden).getNextStartedActivity();
        assertEquals(SuddenExceptionDetailActivity.class.getName(), next.getComponent().getClassName());

        // The whole row bean is passed as the serializable extra sud_detail; its vin shows which
        // row was tapped.
        assertEquals("vk-pq1", ((com.melrodor.smartwheelownerpoland.bean.SuddenExceptionBean)
                next.getSerializableExtra("sud_detail")).vin);

        // Started from the same intent, so the detail screen gets the bean exactly as the list
        // sent it.
        Activity detail = AppHost.start(next).get();

        assertEquals(detail.getString(R.string.tw_sudden_exception_details), TwMainScreenTest.text(detail, R.id.top_tv_mid));
    }

    @Test
    public void feeDeclarationShowsItsTabs() throws Exception {
        TwFeeDeclarationActivity fee = Robolectric.buildActivity(TwFeeDeclarationActivity.class).setup().get();

        // Tapping the reject tab's container selects its text view; the label is the tw_tab_reject
        // string.
        fee.findViewById(R.id.lin_tab_reject).performClick();

        assertTrue(fee.findViewById(R.id.tv_tab_reject).isSelected());
        assertEquals(fee.getString(R.string.tw_tab_reject), TwMainScreenTest.text(fee, R.id.tv_tab_reject));
    }

    private static TwTirePressureActivity startPressure() throws Exception {
        // classCode is static, so it is set before the screen is built; the stime and etime extras
        // fix the dates of the query.
        MyApplication.classCode = "C1001";
        TwTirePressureActivity pressure = Robolectric.buildActivity(TwTirePressureActivity.class,
                new Intent().putExtra("stime", "2019-07-01").putExtra("etime", "2019-07-12")).setup().get();
        AppHost.settle(pressure, 4000);
        return pressure;
    }
}
