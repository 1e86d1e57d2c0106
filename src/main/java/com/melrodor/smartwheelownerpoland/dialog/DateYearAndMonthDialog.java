/*
 * Year-and-month picker dialog. When the dialog is built, its two NumberPickers are bounded and
 * preset to the current month. Confirm formats their values into one string for the listener set
 * beforehand, and either button then dismisses the dialog.
 */
package com.melrodor.smartwheelownerpoland.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.TimeType;

import java.util.Calendar;

/**
 * 年月对话框. Confirm hands "yyyy-MM" and the TimeType given at construction to the listener.
 */
public class DateYearAndMonthDialog extends CustomDiaglog implements View.OnClickListener
{
	private OnGetDateDateListener listener;
	private NumberPicker np_year, np_month;
	private Button btn_confirm, btn_cancel;
	private TimeType timeType;

	public DateYearAndMonthDialog(Context context, TimeType timeType)
	{
		super(context, R.style.Theme_dialog, MyApplication.width * 0.7, MyApplication.height * 0.5, R.layout.dialog_year_month_pick);
		this.timeType = timeType;
		Calendar calendar = Calendar.getInstance();
		np_year = (NumberPicker) findViewById(R.id.np_year);
		np_month = (NumberPicker) findViewById(R.id.np_month);
		// Years run from 2000 up to the current year, so no future year can be picked, and the
		// picker starts on the current year.
		np_year.setMinValue(2000);
		np_year.setMaxValue(calendar.get(Calendar.YEAR));
		np_year.setValue(calendar.get(Calendar.YEAR));
		np_month.setMinValue(1);
		np_month.setMaxValue(12);
		// Calendar.MONTH is 0-based, so adding 1 fits the 1-12 range of np_month; in January this
		// gives 0 + 1 = 1.
		np_month.setValue(calendar.get(Calendar.MONTH) + 1);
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
			// %02d pads the month, so year 2019 with month 7 gives "2019-07".
			listener.getDateTime(String.format("%04d-%02d", np_year.getValue(), np_month.getValue()), timeType);
		}
		// Reached by cancel too, and by confirm when no listener is set.
		dismiss();
	}

	public void setOnGetDateDateListener(OnGetDateDateListener listener)
	{
		this.listener = listener;
	}

	public static interface OnGetDateDateListener
	{
		public void getDateTime(String date, TimeType timeType);
	}
}
