package com.melrodor.smartwheelownerpoland.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;

/**
 * Tells the user that a newer app version exists. LoginActivityTw only holds a field of this type;
 * the version prompt itself is TipVersionActivity.
 */
public class TipVersionDialog extends CustomDiaglog implements View.OnClickListener
{
	public TipVersionDialog(Context context, String versionName)
	{
		super(context, R.style.Theme_dialog, MyApplication.width * 0.7, MyApplication.height * 0.25, R.layout.dialog_tip_confirm);
		((TextView) findViewById(R.id.tv_tip)).setText(versionName);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		dismiss();
	}
}
