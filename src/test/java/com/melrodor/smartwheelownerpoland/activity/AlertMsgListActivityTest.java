/*
 * Checks the alarm message screens against the test server. The main screen's left top button
 * opens the list, which shows the served messages and opens a message's detail for a result.
 * Recording a message as handled on the detail screen sends the message id back with the result.
 * Each test logs in first through LoginActivityTest.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.start.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarm messages from the main screen's bell: the server's list, one message's detail, and its handling record. */
@RunWith(RobolectricTestRunner.class)
public class AlertMsgListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppHost.startServer(AppHost.testData());
    }

    @Test
    public void listShowsMessagesAndOpensDetail() throws Exception {
        Activity main = AppHost.start(LoginActivityTest.logIn()).get();
        main.findViewById(R.id.top_iv_left).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AlertMsgListActivity.class.getName(), intent.getComponent().getClassName());

        Activity list = AppHost.start(intent).get();
        AppHost.settle(list, 5000);
        ListView rows = (ListView) list.findViewById(R.id.xlv_alertmsg_list);
        String texts = AppHost.texts(list);
        assertTrue(texts, texts.contains("WX 12345"));
        // The list is an XListView with its own header and footer rows, so these are taken off the
        // adapter count to leave the two messages.
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertTrue(texts, texts.contains(list.getString(R.string.alert_msg_unprocessed)));

        // Position of the first message, just after the header rows.
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(null, first, first);
        // The detail is started for a result, so it is taken from the for-result queue rather than
        // from the plain started queue.
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(AlertMsgDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("501", detail.getStringExtra("msgId"));
    }

    @Test
    public void detailRecordsHandledAlarm() throws Exception {
        // Only the login matters here; the detail screen is opened directly with the message id.
        LoginActivityTest.logIn();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AlertMsgDetailActivity.class)
                .putExtra("msgId", "501");
        Activity detail = AppHost.start(intent).get();
        AppHost.settle(detail, 5000);
        String texts = AppHost.texts(detail);
        assertTrue(texts, texts.contains("WX 12345"));
        assertTrue(texts, texts.contains(detail.getString(R.string.alert_msg_drivermao) + "Adam Nowak"));

        detail.findViewById(R.id.tv_alertmsg_record).performClick();
        AlertDialog record = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirms the record dialog; the save toast and the result checked below are its outcome.
        record.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(detail, 5000);

        assertEquals(detail.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // The result code and msgId are what the detail hands back to the screen that opened it.
        assertEquals(114, shadowOf(detail).getResultCode());
        assertEquals("501", shadowOf(detail).getResultIntent().getStringExtra("msgId"));
    }
}
