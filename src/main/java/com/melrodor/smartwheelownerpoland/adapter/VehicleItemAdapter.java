/*
 * Shows a plain list of vehicle items, one plate number per row, using recycled rows and a Holder.
 * setData swaps in the caller's list and redraws.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.VehicleItem;

import java.util.ArrayList;

public class VehicleItemAdapter extends BaseAdapter {

	/**
	 * Starts empty so that getCount returns 0 before setData is called.
	 */
	private ArrayList<VehicleItem> vehicleItems = new ArrayList<VehicleItem>();
	private Context context;

	public VehicleItemAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<VehicleItem> vehicleItems) {
		// Keeps the caller's list itself, so the rows follow that list.
		this.vehicleItems = vehicleItems;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return vehicleItems.size();
	}

	@Override
	public Object getItem(int position) {
		return vehicleItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View view = null;
		// A new row is inflated only when there is none to recycle. Its TextView is cached in the
		// tag.
		if (convertView == null) {
			holder = new Holder();
			view = View.inflate(context, R.layout.adapter_car_number, null);
			holder.tv_car_number = (TextView) view.findViewById(R.id.et_vehicle_number);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}
		VehicleItem vehicleItem = (VehicleItem) getItem(position);
		// Shows only the plate number (lpn) of the item.
		holder.tv_car_number.setText(vehicleItem.lpn);
		return view;
	}

	class Holder {
		private TextView tv_car_number;
	}

}
