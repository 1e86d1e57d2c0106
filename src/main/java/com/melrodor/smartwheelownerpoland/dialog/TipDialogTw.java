package com.melrodor.smartwheelownerpoland.dialog;

import android.content.Context;

import com.melrodor.smartwheelownerpoland.activity.LoginActivityTw;
import com.melrodor.smartwheelownerpoland.model.TipType;

/**
 * The tip dialog of the Taiwan edition: on Exit, its own login screen opens.
 */
public class TipDialogTw extends TipDialog
{
	public TipDialogTw(Context context, TipType tipType, int tipId)
	{
		super(context, tipType, tipId, LoginActivityTw.class);
	}
}
