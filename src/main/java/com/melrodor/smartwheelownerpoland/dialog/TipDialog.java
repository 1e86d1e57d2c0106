/*
 * Generic confirmation dialog: the text comes from a string resource id and the action from a
 * TipType, and only the Exit type acts on confirm. The public constructor targets LoginActivity,
 * while the protected one lets a subclass choose the login screen that the Exit path opens.
 */
package com.melrodor.smartwheelownerpoland.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.LoginActivity;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.TipType;
import com.melrodor.smartwheelownerpoland.utils.ActivityManager;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;

/**
 * Asks the user to confirm an action of the given TipType. For Exit, confirm logs out: the saved
 * password is cleared so FlashActivity does not log in again, every screen is closed and the
 * login screen opens.
 */
public class TipDialog extends CustomDiaglog implements View.OnClickListener
{
	private Context context;
	private TipType tipType;
	private Button btn_confirm, btn_cancel;
	private Class<?> loginActivity;

	public TipDialog(Context context, TipType tipType, int tipId)
	{
		this(context, tipType, tipId, LoginActivity.class);
	}

	protected TipDialog(Context context, TipType tipType, int tipId, Class<?> loginActivity)
	{
		super(context, R.style.Theme_dialog, MyApplication.width * 0.7, MyApplication.height * 0.25, R.layout.dialog_tip_confirm);
		this.context = context;
		this.tipType = tipType;
		this.loginActivity = loginActivity;
		((TextView) findViewById(R.id.tv_tip)).setText(tipId);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_confirm.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Dismissed before acting, so the dialog is not left on a screen that is about to be
		// finished.
		dismiss();
		if (v.getId() == R.id.btn_confirm)
		{
			switch (tipType)
			{
			case Exit:
				SharedPreUtils.putString("password", "", context);
				// With every activity finished, the login screen has no earlier screen to go back
				// to.
				ActivityManager.getInstance().finishAllActivity();
				Intent intent = new Intent(context, loginActivity);
				// Needed because context may not be an activity and every activity was just
				// finished, so the login screen starts in a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				break;
			}
		}
	}
}
