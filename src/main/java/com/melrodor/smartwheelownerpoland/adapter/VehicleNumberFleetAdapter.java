/*
 * Shows fleet vehicle plates from VehicleNumberFleet.vehiclePlantNo in the shared car-number row
 * layout. setVehicleNumbers replaces the list by reference and refreshes. Unlike the plain number
 * list, rows are not alternately shaded.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.VehicleNumberFleet;

import java.util.ArrayList;

public class VehicleNumberFleetAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Starts empty so the list shows nothing, rather than failing, before data arrives.
	 */
	private ArrayList<VehicleNumberFleet> vehicleNumbers = new ArrayList<VehicleNumberFleet>();
	
	public VehicleNumberFleetAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setVehicleNumbers(ArrayList<VehicleNumberFleet> vehicleNumbers) {
		this.vehicleNumbers = vehicleNumbers;
		// Without this call, the list view keeps showing the old rows and count.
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
			holder.tv_car_number = (TextView) convertView.findViewById(R.id.et_vehicle_number);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		VehicleNumberFleet vehicleNumberFleet = (VehicleNumberFleet) getItem(position);
		// The whole row text is replaced on each bind, so recycled rows carry nothing over.
		holder.tv_car_number.setText(vehicleNumberFleet.vehiclePlantNo);
		return convertView;
	}
	
	class Holder {
		private TextView tv_car_number;
	}
}
