/*
 * Shows a list of drivers by name, one row per DriverChild. It reuses the car-number row layout,
 * with its et_vehicle_number view serving as the name field. setData swaps in a new list and
 * redraws, and getView recycles rows through a Holder kept in the view tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.DriverChild;

import java.util.ArrayList;

public class DriverAdapter extends BaseAdapter {

	private ArrayList<DriverChild> drivers=new ArrayList<DriverChild>();
	private Context context;

	public DriverAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps a reference to the given list, not a copy. A null list would make getCount fail.
	 */
	public void setData(ArrayList<DriverChild> drivers) {
		this.drivers = drivers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return drivers.size();
	}

	@Override
	public Object getItem(int position) {
		return drivers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new Holder();
			view = View.inflate(context, R.layout.adapter_car_number, null);
			holder.tv_car_number = (TextView) view
					.findViewById(R.id.et_vehicle_number);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}

		DriverChild driver = (DriverChild) getItem(position);
		holder.tv_car_number.setText(driver.driverName);

		return view;
	}

	class Holder {
		private TextView tv_car_number;
	}

}
