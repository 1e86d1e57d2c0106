/*
 * Exercises LoginActivity against server answers started once per class, calling
 * AppHost.newProcess before each test. Each test opens the screen by granting the requested
 * permissions, building the activity and waiting for its version check. It then types credentials
 * or taps controls and lets AppHost.settle run pending work. settle returns the intent of the next
 * started activity, or null when none starts. The static logIn helper is used by the other screen
 * tests in this package as their way onto the main screen.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.standin.FleetServerStandIn;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Login: empty fields give the message; the server's login answer leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Before
    public void newProcess() throws Exception {
        AppHost.newProcess();
    }

    @Test
    public void emptyFieldsShowMessage() throws Exception {
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.et_username)).setText("");
        ((EditText) login.findViewById(R.id.et_password)).setText("");

        login.findViewById(R.id.btn_login).performClick();

        assertEquals(login.getString(R.string.username_psw_is_no_null), ShadowToast.getTextOfLatestToast());
        // A null from settle means no next screen was started within two seconds of the click.
        assertNull(AppHost.settle(login, 2000));
    }

    @Test
    public void loginGoesToMainScreen() throws Exception {
        Intent next = logIn();

        assertEquals(WebMainActivity.class.getName(), next.getComponent().getClassName());
        // The login must also leave the fleet name in MyApplication and the typed username in
        // shared preferences.
        assertEquals("Sample Fleet", MyApplication.groupName);
        assertEquals("demo", SharedPreUtils.getString("username", MyApplication.getAppContext()));
    }

    @Test
    public void demoUserButtonLogsIn() throws Exception {
        LoginActivity login = open();

        login.findViewById(R.id.tv_i_experience).performClick();

        Intent next = AppHost.settle(login, 10000);
        assertEquals(WebMainActivity.class.getName(), next.getComponent().getClassName());
        // The experience button logs in as MyApplication.experienceUser without anything typed, so
        // userName must match it.
        assertEquals(MyApplication.experienceUser, MyApplication.userName);
    }

    @Test
    public void failedRequestShowsConnectMessage() throws Exception {
        // The server is started and stopped at once, so its url points at a server that is no
        // longer running and the login request must fail.
        FleetServerStandIn gone = FleetServerStandIn.start(new File("."), 0);
        gone.stop();
        LoginActivity login = open();
        // pointAt returns the address in use before, kept so the finally block can point the app
        // back at the running server for later tests.
        String server = AppHost.pointAt(gone.url());
        try {
            ((EditText) login.findViewById(R.id.et_username)).setText("demo");
            ((EditText) login.findViewById(R.id.et_password)).setText("secret");
            login.findViewById(R.id.btn_login).performClick();

            assertNull(AppHost.settle(login, 5000));
            assertEquals(login.getString(R.string.tip_connect_server_failed), ShadowToast.getTextOfLatestToast());
        } finally {
            AppHost.pointAt(server);
        }
    }

    @Test
    public void regionChoiceChangesLanguage() throws Exception {
        LoginActivity login = open();
        // The default region reads English and hides the ll_wechat row.
        assertEquals("English", text(login, R.id.tv_country));
        assertEquals(View.GONE, login.findViewById(R.id.ll_wechat).getVisibility());

        login.findViewById(R.id.ll_country_switch).performClick();
        Intent choice = shadowOf(login).getNextStartedActivity();
        assertEquals(LanguageSwitchActivity.class.getName(), choice.getComponent().getClassName());
        // The language screen is started by hand from the recorded intent. Choosing traditional
        // Chinese and saving must update the login screen and set MyApplication.language to zh_TW.
        LanguageSwitchActivity languages = (LanguageSwitchActivity) AppHost.start(choice).get();
        languages.findViewById(R.id.tv_traditional_chinese).performClick();
        languages.findViewById(R.id.btn_save).performClick();
        // Settles the login screen, not the language screen, so the login screen's update after
        // the save has run before its text is read.
        AppHost.settle(login, 2000);

        assertEquals(login.getString(R.string.traditional_chinese), text(login, R.id.tv_country));
        assertEquals("zh_TW", MyApplication.language);
    }

    /** Logs in on the login screen with the sample user; returns the activity that it starts. */
    public static Intent logIn() throws Exception {
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.et_username)).setText("demo");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // Ten seconds gives the login request time to answer; the result is the main screen's
        // intent, or null if nothing was started.
        return AppHost.settle(login, 10000);
    }

    /** Opens the login screen as the splash does, once its version check is answered. */
    private static LoginActivity open() throws Exception {
        // Grants what the app requests before the activity is built, so setup runs with those
        // permissions in place.
        AppHost.grantRequestedPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits for the version check to be answered before the caller types into the form.
        AppHost.settle(login, 5000);
        return login;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
