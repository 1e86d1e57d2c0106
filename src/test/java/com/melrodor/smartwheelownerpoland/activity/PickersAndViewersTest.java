/*
 * Robolectric tests of screens shared across the app: the date and vehicle choice screen, the team
 * choice dialog, the photo viewer, an in-app web page and the login tip screen. The class setup
 * starts the test server once, and AppHost.newProcess is called before each test. Each screen is
 * started with an intent and given time with AppHost.settle. It is then driven through view clicks
 * and dialogs, and checked through Robolectric shadows for toasts, activity results, started
 * activities, the web view and the clipboard.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;
import com.melrodor.smartwheelownerpoland.dialog.ChooseVehicleTeamDialog;
import com.melrodor.smartwheelownerpoland.model.CarNumber;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared pickers and viewers: time span, vehicle and team choice, photo viewer, web pages, and the WeChat login tip. */
@RunWith(RobolectricTestRunner.class)
public class PickersAndViewersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Before
    public void newProcess() throws Exception {
        AppHost.newProcess();
    }

    @Test
    public void timeChoiceRejectsEndBeforeBeginAndAnswersChoice() throws Exception {
        LoginActivityTest.logIn();
        CarNumber car = new CarNumber();
        car.vehicleId = 501;
        car.vehiclePlantNo = "WA 1234A";
        // The CarBean extra seeds the plate field with vehicle 501's plate, and the end date
        // starts at today.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateTimeChooseActivity.class).putExtra("CarBean", car);
        Activity choose = AppHost.start(intent).get();
        AppHost.settle(choose, 5000);
        String today = DateUtil.getTodayYearMonthDay();
        assertEquals(today, text(choose, R.id.tv_end_date));
        assertEquals("WA 1234A", text(choose, R.id.et_vehicle_number));

        ((EditText) choose.findViewById(R.id.et_vehicle_number)).setText("kr");
        ListView plates = (ListView) choose.findViewById(R.id.lv_vehicle_number);
        assertEquals(View.VISIBLE, plates.getVisibility());
        assertEquals(1, plates.getAdapter().getCount());
        plates.performItemClick(null, 0, 0);
        assertEquals("KR 9012C", text(choose, R.id.et_vehicle_number));
        assertEquals(View.GONE, plates.getVisibility());

        choose.findViewById(R.id.tv_end_date).performClick();
        // The click on the end date opens a DatePickerDialog, taken here as the latest dialog. Its
        // month is zero-based, so (2000, 0, 1) is 1 January 2000, which falls before the begin
        // date. The screen therefore shows the toast and keeps today as the end date.
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestDialog();
        picker.getDatePicker().updateDate(2000, 0, 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle(choose, 500);
        assertEquals(choose.getString(R.string.end_time_begin_time_bigger2), ShadowToast.getTextOfLatestToast());
        assertEquals(today, text(choose, R.id.tv_end_date));

        // The query sets result code 116 and returns times spanning the whole of today, 00:00 to
        // 23:59. The chosen vehicle travels as a CarNumber under the extra key "wheelId", with id
        // 503 for KR 9012C rather than the 501 passed in.
        choose.findViewById(R.id.btn_query).performClick();
        assertEquals(116, shadowOf(choose).getResultCode());
        Intent answer = shadowOf(choose).getResultIntent();
        assertEquals(today + " 00:00", answer.getStringExtra("stime"));
        assertEquals(today + " 23:59", answer.getStringExtra("etime"));
        assertEquals(503, ((CarNumber) answer.getSerializableExtra("wheelId")).vehicleId);
    }

    @Test
    public void timeChoiceAnswersTheTypedVehicle() throws Exception {
        CarNumber car = new CarNumber();
        car.vehicleId = 501;
        car.vehiclePlantNo = "WA 1234A";
        Activity choose = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DateTimeChooseActivity.class)
                .putExtra("CarBean", car)).get();
        AppHost.settle(choose, 5000);
        ((EditText) choose.findViewById(R.id.et_vehicle_number)).setText("KR 9012C");

        choose.findViewById(R.id.btn_query).performClick();
        assertEquals(503, ((CarNumber) shadowOf(choose).getResultIntent().getSerializableExtra("wheelId")).vehicleId);
    }

    @Test
    public void teamChoiceScrollsItsPathOnTheMainThread() throws Exception {
        // The loop builds a chain in which each team is the parent of the next. The first takes
        // MyApplication.groupId as its id with parent "0". Then team1 sits under groupId and team2
        // sits under team1, because parent is moved to each new id.
        ArrayList<VehicleTeamsBean> teams = new ArrayList<>();
        String parent = MyApplication.groupId;
        for (String name : new String[]{"Own fleet", "Northern region long distance", "Northern region night shift"}) {
            VehicleTeamsBean team = new VehicleTeamsBean();
            team.setId(teams.isEmpty() ? parent : "team" + teams.size());
            team.setPaId(teams.isEmpty() ? "0" : parent);
            team.setName(name);
            parent = team.getId();
            teams.add(team);
        }
        ChooseVehicleTeamDialog dialog = new ChooseVehicleTeamDialog(Robolectric.setupActivity(Activity.class), teams);
        dialog.show();
        // Errors thrown on other threads reach the default uncaught handler, so one that collects
        // them is swapped in and the old one is restored in finally.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            // The first row is tapped three times, once for each team level in the chain.
            for (int level = 0; level < teams.size(); level++) {
                ((ListView) dialog.findViewById(R.id.lv_teams)).performItemClick(null, 0, 0);
            }
            // The main looper idles, then the thread sleeps a second so background work can
            // finish, then it idles again. Anything those threads posted back to the main thread
            // therefore runs before the check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // An empty list means no thread failed while the dialog followed the taps.
        assertEquals(Collections.emptyList(), thrown);
    }

    @Test
    public void photoViewerShowsLoadingThenClosesIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowseActivity.class)
                .putExtra("Url", System.getProperty("fleet.server") + "/photos/1.jpg");
        Activity photo = AppHost.start(intent).get();
        assertEquals(photo.getString(R.string.pic_browse), text(photo, R.id.top_tv_mid));
        // Right after the start, the latest dialog is the loading one. After 4.5 seconds and a
        // main-looper idle, it must be closed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        Thread.sleep(4500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void menuPageOpensInWebViewWithoutTokenInCopy() throws Exception {
        // TyreScreensTest.open opens the menu entry with code ZNGC_HELP and expects a
        // MyWebViewActivity. The loaded address adds locale, token, user id and class code as
        // query parameters, and only its start and end are compared because the token sits between
        // them.
        Activity page = TyreScreensTest.open("ZNGC_HELP", MyWebViewActivity.class);
        assertEquals("Help", text(page, R.id.top_tv_mid));
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("fleet.server") + "/help/index.html?locale=en&token="));
        assertTrue(url, url.endsWith("&userId=1001&classCode=C1001"));

        // Clicking the title puts text on the clipboard, and that text must not contain the token.
        page.findViewById(R.id.top_tv_mid).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertFalse(copied, copied.contains("token"));
    }

    @Test
    public void wechatTipOffersDemoLoginAndCall() throws Exception {
        Activity tip = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WechatLoginTipActivity.class)).get();
        // The phone row starts ACTION_DIAL for the tel_number string, which opens the dialer with
        // the number without placing a call.
        tip.findViewById(R.id.ll_tel_number).performClick();
        Intent call = shadowOf(tip).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + tip.getString(R.string.tel_number), call.getDataString());

        // The experience button is expected to log in as MyApplication.experienceUser and store
        // that name under "username" in shared preferences before moving on to WebMainActivity.
        // settle allows 10 seconds and returns the intent that was started.
        tip.findViewById(R.id.btn_experience).performClick();
        Intent next = AppHost.settle(tip, 10000);
        assertEquals(WebMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MyApplication.experienceUser, SharedPreUtils.getString("username", tip));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
