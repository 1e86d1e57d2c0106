/*
 * Lists vehicles as rows showing plate, driver, mileage, online status, sensor and wheel counts,
 * and a joined brand line. setData swaps in the caller's list by reference and refreshes, so later
 * changes to that list show only after another notifyDataSetChanged. Each field is set on every
 * bind, with a fallback for empty input, so recycled rows never keep stale text.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.Vehicle;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class VehicleManagementNoTrailerAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<Vehicle> vehicles = new ArrayList<Vehicle>();
	
	public VehicleManagementNoTrailerAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setData(ArrayList<Vehicle> vehicles) {
		// The list is kept, not copied; passing null would make getCount throw.
		this.vehicles = vehicles;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return vehicles.size();
	}

	@Override
	public Object getItem(int position) {
		return vehicles.get(position);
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
			convertView = View.inflate(context, R.layout.adapter_vehicle_management_no_trailer, null);
			holder.tv_car_number =  (TextView) convertView.findViewById(R.id.tv_car_number);
			holder.tv_driver =  (TextView) convertView.findViewById(R.id.tv_driver);
			holder.tv_mileage =  (TextView) convertView.findViewById(R.id.tv_mileage);
			holder.tv_status =  (TextView) convertView.findViewById(R.id.tv_status);
			holder.tv_tire_count =  (TextView) convertView.findViewById(R.id.tv_tire_count);
			holder.tv_brand_type_item =  (TextView) convertView.findViewById(R.id.tv_brand_type_item);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Vehicle vehicle= (Vehicle) getItem(position);
		holder.tv_car_number.setText(vehicle.lpn);
		if(!StringUtil.isEmpty(vehicle.driverName)){
			// The driver name is prefixed with the localized driver label. An empty name clears
			// the field so a recycled row does not show the previous driver.
			holder.tv_driver.setText(context.getResources().getString(R.string.driver) + vehicle.driverName);
		}else {
			holder.tv_driver.setText("");
		}
		if(!StringUtil.isEmpty(vehicle.mile)){
			// A missing mileage is shown as "--" rather than left blank.
			holder.tv_mileage.setText(vehicle.mile);
		}else{
			holder.tv_mileage.setText("--");
		}
		// vehicleType "1" shows speed plus unit, "0" offline, "10" lost; any other value blanks
		// the field.
		if("1".equals(vehicle.vehicleType)) {
			holder.tv_status.setText(vehicle.speed + context.getString(R.string.kmh3));// 在线
		}else if("0".equals(vehicle.vehicleType)) {
			holder.tv_status.setText(R.string.off);// 离线
		}else if("10".equals(vehicle.vehicleType)) {
			holder.tv_status.setText(R.string.loss);// 丢失
		}else {
			holder.tv_status.setText("");
		}
		// Shown as sensors over wheels, for example sensorCount 6 and wheelCount 10 give "6/10".
		holder.tv_tire_count.setText(vehicle.sensorCount + "/" + vehicle.wheelCount);
		// Collects the non-empty brand, type and project in that order and joins them with "-".
		// For example, brand "A", an empty type and project "C" give "A-C"; if all are empty, the
		// field is cleared.
		ArrayList<String> arrayList = new ArrayList<String>();
		if(!StringUtil.isEmpty(vehicle.vehicleBrand)){
			arrayList.add(vehicle.vehicleBrand);
		}
		if(!StringUtil.isEmpty(vehicle.brandType)){
			arrayList.add(vehicle.brandType);
		}
		if(!StringUtil.isEmpty(vehicle.projectName)){
			arrayList.add(vehicle.projectName);
		}
		if(arrayList.size() == 1){
			holder.tv_brand_type_item.setText(arrayList.get(0));
		}else if (arrayList.size() == 2) {
			holder.tv_brand_type_item.setText(arrayList.get(0) + "-" +arrayList.get(1));
		}else if (arrayList.size() == 3) {
			holder.tv_brand_type_item.setText(arrayList.get(0) + "-" +arrayList.get(1) + "-" + arrayList.get(2));
		}else{
			holder.tv_brand_type_item.setText("");
		}
		return convertView;
	}

	class Holder {
		private TextView tv_car_number, tv_driver,tv_mileage,tv_status,tv_tire_count,tv_brand_type_item;
	}
}
