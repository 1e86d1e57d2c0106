/*
 * Receives JPush wake results and passes each one unchanged to the library's default handling.
 */
package com.melrodor.smartwheelownerpoland.activity;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

public class MyWakedResultReceiver extends WakedResultReceiver
{
    @Override
    public void onWake(Context context, int wakeType)
    {
        super.onWake(context, wakeType);
    }

}
