/*
 * Date-and-time picker dialog built on CustomDiaglog. The constructor inflates the layout and
 * wires both buttons, the caller then sets the listener, and a confirm click formats the two
 * pickers into one string for it. Every click, confirm or cancel, ends by dismissing the dialog.
 */
package com.melrodor.smartwheelownerpoland.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.TimeType;

/**
 * 日期时间对话框. Confirm hands "yyyy-MM-dd HH:mm" and the TimeType given at construction to the
 * listener, so one listener can tell the fields apart.
 */
public class DateTimeDialog extends CustomDiaglog implements View.OnClickListener
{
	private OnGetDateTimeoDateListener listener;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private Button btn_confirm, btn_cancel;
	private TimeType timeType;

	public DateTimeDialog(Context context, TimeType timeType)
	{
		// Sized to 80% of MyApplication.width and 70% of MyApplication.height.
		super(context, R.style.Theme_dialog, MyApplication.width * 0.8, MyApplication.height * 0.7, R.layout.dialog_date_time_pick);
		this.timeType = timeType;
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		timePicker = (TimePicker) findViewById(R.id.timePicker);
		// In 24-hour mode getCurrentHour gives 0-23 directly, so the HH field needs no AM/PM
		// handling.
		timePicker.setIs24HourView(true);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		btn_cancel = (Button) findViewById(R.id.btn_cancel);
		btn_confirm.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.btn_confirm && listener != null)
		{
			// DatePicker months are 0-based, hence the +1: month index 2 becomes "03", and hour 9
			// with minute 7 becomes "09:07".
			String dateTime = String.format("%04d-%02d-%02d %02d:%02d", datePicker.getYear(),
					datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
					timePicker.getCurrentHour(), timePicker.getCurrentMinute());
			listener.getDateTime(dateTime, timeType);
		}
		// A confirm click with no listener set still closes the dialog and reports nothing.
		dismiss();
	}

	public void setOnGetDateTimeoDateListener(OnGetDateTimeoDateListener listener)
	{
		this.listener = listener;
	}

	public static interface OnGetDateTimeoDateListener
	{
		public void getDateTime(String dateTime, TimeType timeType);
	}
}
