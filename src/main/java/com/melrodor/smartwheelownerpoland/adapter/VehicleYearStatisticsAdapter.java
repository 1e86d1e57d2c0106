/*
 * Fills a yearly statistics table with one row per month: a month label, total mileage and total
 * time. setVehicleYearstatisticses replaces the rows and redraws. getView formats each month: it
 * passes mileage through UnitUtil unless the app runs in Chinese, turns seconds into an hours
 * value for DateUtil, and stripes the rows.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonth;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class VehicleYearStatisticsAdapter extends BaseAdapter {
	private ArrayList<MotorcadeStatisticsMonth> vehicleYearstatisticses = new ArrayList<MotorcadeStatisticsMonth>();
	private Context context;

	public VehicleYearStatisticsAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Takes the caller's list as is and triggers a redraw; every getView reads its row from this
	 * list.
	 */
	public void setVehicleYearstatisticses(ArrayList<MotorcadeStatisticsMonth> vehicleYearstatisticses) {
		this.vehicleYearstatisticses = vehicleYearstatisticses;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return vehicleYearstatisticses.size();
	}

	@Override
	public Object getItem(int position) {
		return vehicleYearstatisticses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder h = null;
		if (null == convertView) {
			h = new Holder();
			convertView = View.inflate(context, R.layout.adapter_vehicle_year_statistics, null);
			h.tv_first = (TextView) convertView.findViewById(R.id.tv_first);
			h.tv_second = (TextView) convertView.findViewById(R.id.tv_second);
			h.tv_third = (TextView) convertView.findViewById(R.id.tv_third);
			convertView.setTag(h);
		} else {
			h = (Holder) convertView.getTag();
		}
		MotorcadeStatisticsMonth d = (MotorcadeStatisticsMonth) getItem(position);
		h.tv_first.setText(d.month);
		// In Chinese mode mileTotal is shown raw; otherwise UnitUtil.getMileageValue formats it
		// using the context.
		if (MyApplication.isChinese) {
			h.tv_second.setText(d.mileTotal);
		} else {
			h.tv_second.setText(UnitUtil.getMileageValue(d.mileTotal, context));
		}
		// An empty time shows a blank cell; both branches set text because a recycled row may
		// still hold a previous month's value.
		if (StringUtil.isEmpty(d.timeTotal)) {
			h.tv_third.setText("");
		} else {
			// timeTotal is in seconds; convert to hours
			int m = Integer.parseInt(d.timeTotal);
			// UK format symbols make DecimalFormat below use '.' as the decimal mark, without
			// changing the process-wide default locale.
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));
			// Example: timeTotal "5400" gives 5400 / 3600f = 1.5, formatted as "1.50" before
			// DateUtil.hourToHourMin converts it; a non-numeric value makes parseInt throw
			// NumberFormatException.
			String temp = df.format(m / 3600f);
			h.tv_third.setText(DateUtil.hourToHourMin(temp, context));
		}
		// Even positions get st_bg_lvitem and odd ones white; setting both is needed because a
		// reused row keeps its old background.
		if (position % 2 == 0) {
			convertView.setBackgroundResource(R.color.st_bg_lvitem);
		} else {
			convertView.setBackgroundResource(R.color.white);
		}
		return convertView;
	}

	class Holder {
		private TextView tv_first;
		private TextView tv_second;
		private TextView tv_third;
	}
}
