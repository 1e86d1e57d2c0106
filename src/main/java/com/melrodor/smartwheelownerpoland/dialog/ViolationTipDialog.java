package com.melrodor.smartwheelownerpoland.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;

/**
 * One-time hint on the vehicle info screen: violations can only be queried for vehicles whose
 * details are complete. Either button closes it.
 */
public class ViolationTipDialog extends CustomDiaglog implements View.OnClickListener
{
	public ViolationTipDialog(Context context)
	{
		super(context, R.style.Theme_dialog, MyApplication.width * 0.7, MyApplication.height * 0.3, R.layout.dialog_tip_confirm);
		((TextView) findViewById(R.id.tv_tip)).setText(R.string.violation_perfect_info_tip);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v)
	{
		dismiss();
	}
}
