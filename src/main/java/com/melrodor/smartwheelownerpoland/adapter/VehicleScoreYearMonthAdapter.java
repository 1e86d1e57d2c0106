/*
 * Shows a list of year or month labels as plain strings, reusing the car-number row layout and its
 * et_vehicle_number view for the text. setYearAndMonths replaces the list by reference and
 * refreshes the view.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;

import java.util.ArrayList;

public class VehicleScoreYearMonthAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Created empty in the constructor so the adapter is usable before any labels are set.
	 */
	private ArrayList<String> yearOrMonths;
	
	public VehicleScoreYearMonthAdapter(Context context) {
		super();
		yearOrMonths = new ArrayList<String>();
		this.context = context;
	}

	public void setYearAndMonths(ArrayList<String> yearOrMonths) {
		// The list is kept, not copied, so the caller's later edits show after the next refresh.
		this.yearOrMonths = yearOrMonths;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return yearOrMonths.size();
	}

	@Override
	public Object getItem(int position) {
		return yearOrMonths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_car_number, null);
			// Reuses the car-number layout, so its et_vehicle_number view holds the year or month
			// text.
			holder.tv_year_month = (TextView) convertView.findViewById(R.id.et_vehicle_number);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		String yearOrMonth = (String) getItem(position);
		holder.tv_year_month.setText(yearOrMonth);
		return convertView;
	}
	
	class Holder {
		private TextView tv_year_month;
	}
}
