/*
 * Shows a list of year or month strings, one per row, through a single TextView cached in a Holder
 * on each row's tag. setYearOrMonths swaps in the list and notifies the view to redraw.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;

import java.util.ArrayList;

public class YearMonthAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty so getCount is 0 before setYearOrMonths; the setter keeps the caller's list
	 * reference, not a copy.
	 */
	private ArrayList<String> yearOrMonths = new ArrayList<String>();

	public YearMonthAdapter(Context context) {
		this.context = context;
	}

	public void setYearOrMonths(ArrayList<String> yearOrMonths) {
		this.yearOrMonths = yearOrMonths;
		this.notifyDataSetChanged();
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
		// The id is the row index, so it changes whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_car_number, null);
			// The row uses the adapter_car_number layout, so its text field is found under that
			// layout's et_vehicle_number id; renaming that id breaks this lookup.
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
