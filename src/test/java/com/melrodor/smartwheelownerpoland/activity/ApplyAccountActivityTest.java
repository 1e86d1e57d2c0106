/*
 * Fills in the account application form and presses submit, with answers from the test server
 * started once for the class. A complete company form swaps the form for the success panel.
 * Missing fields are reported one at a time through toasts, until the personal form, which needs
 * no company fields, goes through.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Apply for an account, as the login screen's link opens it: the form, its checks, the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAccountActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    private static ApplyAccountActivity open() throws Exception {
        // Set before the activity is created, so the screen starts with this flag false in every
        // test.
        MyApplication.isChinese = false;
        return (ApplyAccountActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                ApplyAccountActivity.class)).get();
    }

    /**
     * setText fires the field's text watchers but sends no focus or key events.
     */
    private static void type(ApplyAccountActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void companyApplicationShowsSuccess() throws Exception {
        ApplyAccountActivity apply = open();
        type(apply, R.id.et_name, "Jan Kowalski");
        type(apply, R.id.et_telephone, "600100200");
        type(apply, R.id.et_email, "jan@example.com");
        type(apply, R.id.et_company_name, "Trans Sp. z o.o.");
        type(apply, R.id.et_job_post, "Fleet manager");

        apply.findViewById(R.id.btn_refer).performClick();
        AppHost.settle(apply, 5000);

        // A successful answer hides the form and shows the success panel.
        assertEquals(View.GONE, apply.findViewById(R.id.ll_refer).getVisibility());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_refer_success).getVisibility());
    }

    @Test
    public void requiredFieldsAreCheckedInOrder() throws Exception {
        ApplyAccountActivity apply = open();
        apply.findViewById(R.id.btn_refer).performClick();
        // With all fields empty, the name is the first field reported.
        assertEquals(apply.getString(R.string.name_not_null), ShadowToast.getTextOfLatestToast());

        type(apply, R.id.et_name, "Jan");
        type(apply, R.id.et_telephone, "600100200");
        type(apply, R.id.et_email, "jan@example.com");
        apply.findViewById(R.id.btn_refer).performClick();
        // Name, phone and e-mail pass, so the next missing field is the company name.
        assertEquals(apply.getString(R.string.company_name_not_null), ShadowToast.getTextOfLatestToast());

        // the personal form needs no company fields: the request goes out
        apply.findViewById(R.id.rb_personal).performClick();
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_personal).getVisibility());
        apply.findViewById(R.id.btn_refer).performClick();
        AppHost.settle(apply, 5000);
        // The same success panel as the company form.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_refer_success).getVisibility());
    }
}
