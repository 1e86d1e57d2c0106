package com.melrodor.smartwheelownerpoland.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;

/**
 * Offers to call the given phone number or to write it a text message. Both open the system app
 * with the number filled in; the user still sends or dials there.
 */
public class MessagePhoneDialog extends CustomDiaglog implements View.OnClickListener
{
	private Context context;
	private String phone;

	public MessagePhoneDialog(Context context, String phone)
	{
		super(context, R.style.Theme_dialog, MyApplication.width * 0.7, MyApplication.height * 0.3, R.layout.dialog_message_phone);
		this.context = context;
		this.phone = phone;
		((TextView) findViewById(R.id.tv_phone)).setText(phone);
		findViewById(R.id.btn_call).setOnClickListener(this);
		findViewById(R.id.btn_message).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = null;
		switch (v.getId())
		{
		case R.id.btn_call:
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
			break;
		case R.id.btn_message:
			intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
			break;
		default:
			break;
		}
		dismiss();
		if (intent != null)
		{
			context.startActivity(intent);
		}
	}
}
