package com.melrodor.smartwheelownerpoland.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;

/**
 * Small progress dialog with one line of text, shown while a request runs. The boolean says
 * whether the back key may cancel it; a touch outside never does.
 */
public class LoadingDialog extends Dialog
{
	private TextView tv_loading;

	public LoadingDialog(Context context, String text, boolean cancelable)
	{
		super(context, R.style.Theme_dialog);
		setContentView(R.layout.dialog_loading_progress);
		tv_loading = (TextView) findViewById(R.id.tv_loading);
		tv_loading.setText(text);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(false);
	}

	public LoadingDialog(Context context, int textId, boolean cancelable)
	{
		this(context, context.getString(textId), cancelable);
	}

	/**
	 * Without the flag the dialog can be cancelled with the back key.
	 */
	public LoadingDialog(Context context, String text)
	{
		this(context, text, true);
	}
}
