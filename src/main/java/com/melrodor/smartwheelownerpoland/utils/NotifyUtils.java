/*
 * Posts system notifications for the app. One nofityMsgs overload turns a MsgsAlert into a title
 * and body and opens AlertMsgListActivity when tapped; the other posts a notice that opens
 * TwNoticeActivity, with the message type and id as extras. Both take the application context from
 * MyApplication, create the notification channel on Android O and later, and pick logo icons by
 * comparing a fixed id string with package names. Both post under an id taken from the current
 * time. The notice overload first reapplies the stored language through changeLanguage so its
 * string resources come out in that locale.
 */
package com.melrodor.smartwheelownerpoland.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.AlertMsgListActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.activity.TwNoticeActivity;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.MsgsAlert;

import java.util.Locale;

/**
 * @describe 通知工具类
 */
public class NotifyUtils {

    /**
     * The single shared instance is created on the first getInstance call and then kept; the class
     * holds no other state.
     */
    private static NotifyUtils intance;

    private NotifyUtils() {

    }

    /**
     * Creates the instance lazily; since the constructor is private, callers reach every method
     * through this.
     */
    public static NotifyUtils getInstance() {
        if (intance == null) {
            intance = new NotifyUtils();
        }
        return intance;
    }

    /**
     * Posts one alert notification: the title is the alert-type label from Global, the body comes
     * from msgAlert2Str, and tapping it opens AlertMsgListActivity.
     */
    public void nofityMsgs(MsgsAlert data){
        MyApplication context = MyApplication.getAppContext();
        String title = Global.getAlertMsgTypeStr(data.msgTypes, context);
        // The group is added only when StringUtil reports it non-empty, e.g. label L and group G
        // give the title "L  |  G", with two spaces on each side of the bar.
        if(!StringUtil.isAnyEmpty(data.groupName)){
            title +=  "  |  "+data.groupName;
        }
        String content = msgAlert2Str(data);
        Intent intent = new Intent(context, AlertMsgListActivity.class);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than an activity; CLEAR_TOP closes activities above a running AlertMsgListActivity so
        // the tap returns to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        //这样Intent的requestCode就不一致了
        int requestCode = (int) System.currentTimeMillis();
        // The cast keeps only the low 32 bits of the millisecond clock, so the value can be
        // negative. Calls in different milliseconds get different values, and with
        // FLAG_UPDATE_CURRENT a different requestCode gives a separate PendingIntent instead of
        // updating one left by an earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;

        // The app name becomes the channel's user-visible name.
        String appname = context.getString(R.string.app_name);
        // From Android O a notification must name a channel; this creates it on every call before
        // posting, and IMPORTANCE_HIGH there is what decides how prominently it appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.melrodor.smartwheelowner", appname, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The icon set is chosen by comparing the fixed id string with each package name; only
            // the equal pair selects its branch.
            if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelownerpoland")){
                // The O builders differ only in their icons; from O on, setPriority and setLights
                // give way to the channel's own importance and light settings.
                notification = new Notification.Builder(context)
                        .setChannelId("com.melrodor.smartwheelowner")
                        .setContentTitle(title)
                        .setContentText(content)
                        .setWhen(System.currentTimeMillis())
                        .setLights(0xFF00FF00, 1000, 1000)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.app_logo_pl)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo_pl))
                        .setContentIntent(pendingIntent)
                        .build();
            }else if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelowner")){
                // With these fixed literals this is the branch that matches, so the app_logo icons
                // are used.
                notification = new Notification.Builder(context)
                        .setChannelId("com.melrodor.smartwheelowner")
                        .setContentTitle(title)
                        .setContentText(content)
                        .setWhen(System.currentTimeMillis())
                        .setLights(0xFF00FF00, 1000, 1000)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.app_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo))
                        .setContentIntent(pendingIntent)
                        .build();
            }else if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelownertaiwan")){
                notification = new Notification.Builder(context)
                        .setChannelId("com.melrodor.smartwheelowner")
                        .setContentTitle(title)
                        .setContentText(content)
                        .setWhen(System.currentTimeMillis())
                        .setLights(0xFF00FF00, 1000, 1000)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.app_logo_tw)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo_tw))
                        .setContentIntent(pendingIntent)
                        .build();
            }else if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelownersanfit")){
                // Uses the same icons as the app_logo branch and is reached only if the fixed id
                // equals this package name.
                notification = new Notification.Builder(context)
                        .setChannelId("com.melrodor.smartwheelowner")
                        .setContentTitle(title)
                        .setContentText(content)
                        .setWhen(System.currentTimeMillis())
                        .setLights(0xFF00FF00, 1000, 1000)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.app_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo))
                        .setContentIntent(pendingIntent)
                        .build();
            }

        } else {
            // Before O the compat builder is used; setOngoing(true) stops the user from swiping
            // the notification away, while setAutoCancel(true) still removes it once tapped.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.drawable.app_logo)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setLights(0xFF00FF00, 1000, 1000)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true);
            // Replaces the app_logo small icon set above with the matching flavor's icons; if none
            // matches, app_logo stays and no large icon is set.
            if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelownerpoland")){
                builder.setSmallIcon(R.drawable.app_logo_pl)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo_pl));
            }else if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelowner")){
                builder.setSmallIcon(R.drawable.app_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo));
            }else if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelownertaiwan")){
                builder.setSmallIcon(R.drawable.app_logo_tw)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo_tw));
            }

            // Lock-screen visibility exists only from Lollipop; PUBLIC shows the full title and
            // text there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            }
            notification =  builder.build();
        }
        // Using the time-based requestCode as the notification id posts each alert as its own
        // notification; two calls in the same millisecond share an id, and the later one replaces
        // the earlier.
        manager.notify(requestCode, notification);
    }

    /**
     * 发送台湾版
     */
    public void nofityMsgs(String noticeTitle,String contentStr,int requestCode,int msgType){
        // Posts a notice notification that opens TwNoticeActivity. It returns without posting when
        // the fixed id equals either of these two package names.
        if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelownerpoland")) return ;
        if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelowner")) return ;
        // changeLanguage has to run before any getString call below so the titles come out in the
        // stored language.
        MyApplication context = MyApplication.getAppContext();
        //setLanguage
        changeLanguage(context);
        // Type 301 uses the tw_notice_company string and 302 the tw_notice_system string; any
        // other type uses the caller's noticeTitle as given.
        String title="";
        if (msgType == 301){
            title = context.getString(R.string.tw_notice_company);
        }else if (msgType == 302){
            title = context.getString(R.string.tw_notice_system);
        }else{
            title = noticeTitle;
        }
        Intent intent = new Intent(context, TwNoticeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extras carry the message type and the caller's original requestCode as msgId. They
        // must be added before requestCode is overwritten with the clock value below.
        intent.putExtra("msgTypes",msgType);
        intent.putExtra("msgId",requestCode);
        //这样Intent的requestCode就不一致了
        requestCode = (int) System.currentTimeMillis();
        // A different requestCode for each call matters here: with FLAG_UPDATE_CURRENT and a
        // repeated code, this call's msgTypes and msgId would overwrite the extras of an earlier
        // notice's PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = null;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appname = context.getString(R.string.app_name);
        // Uses the same channel id as the alert overload, so alerts and notices share one set of
        // user-facing channel settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.melrodor.smartwheelowner", appname, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Unlike the alert overload there is no sanfit branch; as there, the fixed literals
            // select the app_logo branch.
            if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelownerpoland")){
                notification = new Notification.Builder(context)
                        .setChannelId("com.melrodor.smartwheelowner")
                        .setContentTitle(title)
                        .setContentText(contentStr)
                        .setWhen(System.currentTimeMillis())
                        .setLights(0xFF00FF00, 1000, 1000)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.app_logo_pl)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo_pl))
                        .setContentIntent(pendingIntent)
                        .build();
            }else if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelowner")){
                notification = new Notification.Builder(context)
                        .setChannelId("com.melrodor.smartwheelowner")
                        .setContentTitle(title)
                        .setContentText(contentStr)
                        .setWhen(System.currentTimeMillis())
                        .setLights(0xFF00FF00, 1000, 1000)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.app_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo))
                        .setContentIntent(pendingIntent)
                        .build();
            }else if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelownertaiwan")){
                notification = new Notification.Builder(context)
                        .setChannelId("com.melrodor.smartwheelowner")
                        .setContentTitle(title)
                        .setContentText(contentStr)
                        .setWhen(System.currentTimeMillis())
                        .setLights(0xFF00FF00, 1000, 1000)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.app_logo_tw)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo_tw))
                        .setContentIntent(pendingIntent)
                        .build();
            }
        } else {
            // Builds the same pre-O notification as the alert overload, with contentStr as the
            // body.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(contentStr)
                    .setSmallIcon(R.drawable.app_logo)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setLights(0xFF00FF00, 1000, 1000)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true);
            if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelownerpoland")){
                builder.setSmallIcon(R.drawable.app_logo_pl)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo_pl));
            }else if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelowner")){
                builder.setSmallIcon(R.drawable.app_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo));
            }else if ("com.melrodor.smartwheelowner".equals("com.melrodor.smartwheelownertaiwan")){
                builder.setSmallIcon(R.drawable.app_logo_tw)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo_tw));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            }
            notification =  builder.build();
        }
        // Posts under the clock-based id, so one notice replaces another only when both fall in
        // the same millisecond.
        manager.notify(requestCode, notification);
        // Logger drops this message while its LOG_ENABLE switch is false.
        Logger.e("Dev","has sent push notice...1111");
    }

    /**
     * 将alert对象转换为str
     */
    private String msgAlert2Str(MsgsAlert request) {
        // Returns the text Global builds for the alert; if Global returns null,
        // StringBuffer.append writes the four letters "null" instead.
        MyApplication appContext = MyApplication.getAppContext();
        StringBuffer sb = new StringBuffer();
        sb.append(Global.getMsgsAlertContent(request, appContext));
        return sb.toString();
    }

    /**
     * Applies the language saved under the "country" preference to the application's Resources, so
     * later getString calls on the same context return strings in that language.
     */
    private void changeLanguage(Context context){
        String countryCode = SharedPreUtils.getString("country", context);

        // Refreshes the shared isChinese flag from MyApplication before the locale below changes.
        MyApplication.isChinese = MyApplication.isChinese();
        Resources resources = context.getResources();// 获得res资源对象
        Configuration config = resources.getConfiguration();// 获得设置对象

        // "3" selects US English, "2" traditional Chinese and "1" simplified Chinese. "4" sets the
        // JVM default locale to pl and records "pl", while the resource configuration gets
        // Locale.UK. Each case also stores a short language tag in MyApplication.language.
        if ("3".equals(countryCode)) {
            config.locale = Locale.US;
            MyApplication.language = "en";
        } else if ("2".equals(countryCode)) {// 繁体
            config.locale = Locale.TRADITIONAL_CHINESE; // 此处为繁体的语言标识
            MyApplication.language = "zh_TW";
        } else if ("1".equals(countryCode)) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
            MyApplication.language = "zh_CN";
        }else if ("4".equals(countryCode)){
            Locale locale = new Locale("pl");
            Locale.setDefault(locale);
            MyApplication.language = "pl";
            config.locale = Locale.UK;
        }
        // This runs even when no code matched, and then reapplies the current configuration
        // unchanged.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
