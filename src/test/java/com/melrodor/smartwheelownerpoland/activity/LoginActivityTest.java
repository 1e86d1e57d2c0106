package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.widget.EditText;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Login: empty fields give the message; the server's login answer leads to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void emptyFieldsShowMessage() throws Exception {
        AppHost.grantRequestedPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.settle(login, 5000);
        ((EditText) login.findViewById(R.id.et_username)).setText("");
        ((EditText) login.findViewById(R.id.et_password)).setText("");

        login.findViewById(R.id.btn_login).performClick();

        assertEquals(login.getString(R.string.username_psw_is_no_null), ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.settle(login, 2000));
    }

    @Test
    public void loginGoesToMainScreen() throws Exception {
        Intent next = logIn();

        assertEquals(WebMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sample Fleet", MyApplication.groupName);
    }

    /** Logs in on the login screen with the sample user; returns the activity that it starts. */
    static Intent logIn() throws Exception {
        AppHost.grantRequestedPermissions();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppHost.settle(login, 5000);
        ((EditText) login.findViewById(R.id.et_username)).setText("demo");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        return AppHost.settle(login, 10000);
    }
}
