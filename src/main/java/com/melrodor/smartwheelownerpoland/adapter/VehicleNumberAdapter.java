/*
 * Shows a plain list of plate numbers taken from VehicleNumber.lpn, with alternately shaded rows,
 * using the shared car-number row layout. The list is created empty in the constructor, so the
 * adapter shows nothing until setVehicleNumbers supplies data and refreshes.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.VehicleNumber;

import java.util.ArrayList;

public class VehicleNumberAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<VehicleNumber> vehicleNumbers;
	
	public VehicleNumberAdapter(Context context) {
		super();
		vehicleNumbers = new ArrayList<VehicleNumber>();
		this.context = context;
	}

	public void setVehicleNumbers(ArrayList<VehicleNumber> vehicleNumbers) {
		// The caller's list is kept by reference; passing null would make getCount throw.
		this.vehicleNumbers = vehicleNumbers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return vehicleNumbers.size();
	}

	@Override
	public Object getItem(int position) {
		return vehicleNumbers.get(position);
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
			// The id names an input-style view, but it is read as a TextView. That cast also holds
			// for an EditText, which extends TextView.
			holder.tv_car_number = (TextView) convertView.findViewById(R.id.et_vehicle_number);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		VehicleNumber vehicleNumber = (VehicleNumber) getItem(position);
		holder.tv_car_number.setText(vehicleNumber.lpn);
		// Even positions get the shaded color. Both branches set a color so recycled rows do not
		// keep the wrong one.
		if (position % 2 == 0) { // 偶数条目的背景颜色
			convertView.setBackgroundResource(R.color.st_bg_lvitem);
		} else {
			convertView.setBackgroundResource(R.color.white);
		}
		return convertView;
	}
	
	class Holder {
		private TextView tv_car_number;
	}
}
