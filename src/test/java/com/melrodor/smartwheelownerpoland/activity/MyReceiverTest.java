/*
 * Robolectric tests that send the push client's notification-received broadcast to the app and
 * then inspect what the notification manager holds. The first test puts JSON alarm details in the
 * notification title extra. It expects exactly one notification, with a title made of an alarm
 * label and the group name and a tap intent that opens the alarm list. The second test sends the
 * same extra without a title and expects no notification at all.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push notification broadcast as the push client sends it: the app shows its own alarm notification. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Test
    public void alarmPushShowsNotificationThatOpensAlarmList() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"msgType\":3}")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE,
                        "{\"lpn\":\"WX 12345\",\"msgTypes\":3,\"groupName\":\"Sample Fleet\",\"wheelPosition\":1,\"wheelPressure\":6.5,\"wheelTemperature\":30}");
        app.sendBroadcast(push);
        // sendBroadcast only queues the delivery, so the main looper must idle for the receiver to
        // run before the manager is read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // With msgTypes 3 the title starts with the "Low pressure" label, then two spaces, a bar
        // and two spaces, then the groupName from the JSON.
        assertEquals("Low pressure  |  Sample Fleet", shadowOf(shown.get(0)).getContentTitle().toString());
        // getSavedIntent unwraps the PendingIntent behind the tap, so its target class can be
        // compared.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(AlertMsgListActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void pushWithoutNotificationTextShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast has the same action, category and msgType extra as in the first test but
        // no title extra, and the receiver posts nothing for it.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"msgType\":3}"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
