/*
 * A date picker dialog whose confirm button formats the picked date as year-month-day with a
 * two-digit month and day, and hands it, with the TimeType given at construction, to an optional
 * listener. Either button closes the dialog.
 */
package com.melrodor.smartwheelownerpoland.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.TimeType;

/**
 * 日期对话框
 */
public class DateDialog extends CustomDiaglog implements View.OnClickListener
{
	public OnGetDateDateListener listener;
	private Button btn_cancel;
	private Button btn_confirm;
	private DatePicker datePicker;
	private Context context;
	private TimeType timeType;
	
	public DateDialog(Context context,TimeType timeType) 
	{
		super(context, R.style.Theme_dialog, MyApplication.width*0.7, MyApplication.height*0.5, R.layout.dialog_date);
		
		this.context = context;
		this.timeType = timeType;
		
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_confirm.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
		case R.id.btn_confirm:
			
			// DatePicker months count from 0, so January comes back as 0 and becomes 1, then is
			// padded to 01; a day of 7 becomes 07.
			int month = datePicker.getMonth()+1;
			int day = datePicker.getDayOfMonth();
			
			String monthStr = month<10?"0"+month:""+month;
			String dayStr = day<10?"0"+day:""+day;
			
			String dateTime = datePicker.getYear()+"-"+monthStr+"-"+dayStr;
			
			if(listener!=null)
			{
				listener.getDateTime(dateTime,timeType);
			}
			
			break;

		default:
			break;
		}
		// Runs for both buttons, after the listener if any, so the dialog closes whether or not a
		// date was sent.
		dismiss();
	}

	public void setOnGetDateDateListener(OnGetDateDateListener listener)
	{
		this.listener = listener;
	}


	public static interface OnGetDateDateListener
	{
		public void getDateTime(String dateTime,TimeType timeType);
	}
	
	
}
