/*
 * Handles JPush broadcasts: onReceive logs the extras and branches on the intent action, and only
 * the notification-received and notification-opened actions do more than log. A received
 * notification goes to parseRevJPMsg, which reads msgType from the extras JSON. Announcements (301
 * or 302) go to pushGonggao, and everything else takes the alert path. Both paths parse the
 * notification title as JSON, show a local notification through NotifyUtils, then call listeners
 * held by the MyApplication singleton. An opened notification starts TestActivity with the push
 * extras and message.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.litesuits.http.data.FastJson;
import com.melrodor.smartwheelownerpoland.bean.PushNoticeBean;
import com.melrodor.smartwheelownerpoland.interf.NoticeUpdateListener;
import com.melrodor.smartwheelownerpoland.interf.RevNotifyCountAddListener;
import com.melrodor.smartwheelownerpoland.model.MsgsAlert;
import com.melrodor.smartwheelownerpoland.utils.ExampleUtil;
import com.melrodor.smartwheelownerpoland.utils.Logger;
import com.melrodor.smartwheelownerpoland.utils.NotifyUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver
{
    private static final String TAG = "JIGUANG-Example";
    /**
     * Holds the message text of the last opened notification.
     */
    private String message;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Reloads classCode from preferences if it is empty; the return value is not used.
        MyApplication.getClassCode();
        try
        {
            // With no extras, bundle is null and printBundle throws. The catch at the end swallows
            // the exception, so nothing is dispatched.
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            String revMessage = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            // "default" is used when the extra is absent; it is not valid JSON.
            String revExtras = bundle.getString(JPushInterface.EXTRA_EXTRA, "default");
            Logger.d(TAG,"1111[MyReceiver] cn.jpush.android.MESSAGE:"+revMessage);
            Logger.d(TAG,"1111[MyReceiver] cn.jpush.android.EXTRA:"+revExtras);

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()))
            {
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
            }
            else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()))
            {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            }
            else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction()))
            {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                Logger.d(TAG,"[MyReceiver] cn.jpush.android.MESSAGE:"+bundle.getString("cn.jpush.android.MESSAGE"));

                parseRevJPMsg(bundle);


            }
            else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()))
            {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

                Intent i = new Intent(context, TestActivity.class);  //自定义打开的界面
                i.putExtras(bundle);
                message = revMessage;
                i.putExtra("Message",message);
                // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context is not an activity.
                // CLEAR_TOP removes activities above an existing TestActivity.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);


            }
            else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction()))
            {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            }
            else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction()))
            {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            }
            else
            {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }
        catch (Exception e)
        {

            // Any exception from a branch ends here; it is printed and the broadcast is otherwise
            // ignored.
            e.printStackTrace();
        }

    }

    /**
     * 解析接收到通知的信息，判断是否需要本地创建通知
     */
    private void parseRevJPMsg(Bundle bundle) {
        MyApplication application = MyApplication.getAppContext();
        String revExtras = bundle.getString(JPushInterface.EXTRA_EXTRA, "default");
        //定义通知类型
        int msgType = -1;

        //解析出通知类型
        try {
            JSONObject json = new JSONObject(revExtras);
            // Extras that are not JSON, such as the "default" fallback, or that lack msgType throw
            // here and leave msgType at -1. Example: {"msgType":301} goes to pushGonggao, while
            // {"msgType":5} takes the alert path.
            msgType = json.getInt("msgType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (msgType == 301 || msgType == 302){
            //公告相关
            pushGonggao(bundle);
        }else {
            // The notification title carries the JSON payload; an empty title means there is
            // nothing to show.
            String noticeStr = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "");
            if (TextUtils.isEmpty(noticeStr)) return;
            FastJson json = new FastJson();
            MsgsAlert msgsAlert = json.toObject(noticeStr, MsgsAlert.class);
            NotifyUtils.getInstance().nofityMsgs(msgsAlert);
            // Lets a screen refresh its unhandled-alert count; when no screen is registered, no
            // callback is made.
            RevNotifyCountAddListener listener = application.getRevNotifyCountAddListener();
            if (listener != null){
                listener.updateUnDealCount();
            }
        }
    }

    private void pushGonggao(Bundle bundle){
        String noticeStr = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "");
        if (TextUtils.isEmpty(noticeStr))
            return;

        FastJson json = new FastJson();
        PushNoticeBean pushNoticeBean = json.toObject(noticeStr, PushNoticeBean.class);
        // An unparsable payload yields null and is dropped without a notification.
        if (pushNoticeBean == null)
            return;

        // The notice title is passed as both the title and the text of the local notification.
        NotifyUtils.getInstance().nofityMsgs(pushNoticeBean.getNoticeTitle(), pushNoticeBean.getNoticeTitle(), pushNoticeBean.getNoticeId(), pushNoticeBean.getMsgTypes());

        // Every registered listener is told the message types, using the live list held by
        // MyApplication.
        if (MyApplication.getAppContext().getNoticeUpdateListenerList().size() > 0) {
            List<NoticeUpdateListener> listeners = MyApplication.getAppContext().getNoticeUpdateListenerList();
            for (int i = 0; i < listeners.size(); i++){
                listeners.get(i).onUpdate(pushNoticeBean.getMsgTypes());
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle)
    {
        // Builds one line per extra for logging. The notification id is read as an int and the
        // connection flag as a boolean. The extras JSON is expanded into one line per inner key,
        // and other values use their toString form.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet())
        {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID))
            {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }
            else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE))
            {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }
            else if (key.equals(JPushInterface.EXTRA_EXTRA))
            {
                // Empty extras produce no line; invalid JSON is logged and skipped.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA)))
                {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try
                {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext())
                    {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                }
                catch (JSONException e)
                {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            }
            else
            {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle)
    {
        // Forwards a custom message by local broadcast only while WebMainActivity is in the
        // foreground. Extras are attached only when they parse as a JSON object with at least one
        // key; invalid JSON is dropped without notice.
        if (WebMainActivity.isForeground)
        {
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);

            if (!ExampleUtil.isEmpty(extras))
            {
                try
                {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0)
                    {
                        msgIntent.putExtra("extras", extras);
                    }
                }
                catch (JSONException e)
                {

                }
            }
            // LocalBroadcastManager delivers only to receivers inside this app.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
