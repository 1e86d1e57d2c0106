/*
 * Shows one collapsible card per vehicle with load state, fuel, mileage, run time, speed,
 * location, task progress and GPS time. isAllDowns holds one expanded flag per vehicle, by
 * position. setVehicleLists rebuilds it with every row expanded, setIsAllDowns sets all flags at
 * once, and tapping a card's head flips only that row. Outside the Chinese setting, mileage and
 * speed go through UnitUtil for value and unit.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.VehicleList;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 车辆列表适配器
 */
public class VehicleListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Starts empty so getCount is 0 before any data arrives.
	 */
	private ArrayList<VehicleList> vehicleLists = new ArrayList<VehicleList>();
	private Context context;

	public VehicleListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the flags with one expanded flag per vehicle. Rows start expanded.
	 */
	public void setVehicleLists(ArrayList<VehicleList> vehicleLists) {
		this.vehicleLists = vehicleLists;
		// The flags are rebuilt to the new list's length, because getView reads
		// isAllDowns.get(position) for every row.
		isAllDowns.clear();
		for (int i = 0; i < vehicleLists.size(); i++) {
			isAllDowns.add(true);
		}
		notifyDataSetChanged();
	}

	/**
	 * Sets every existing flag to the given state. It does not change how many flags there are.
	 */
	public void setIsAllDowns(boolean isAllDown) {
		for (int i = 0; i < isAllDowns.size(); i++) {
			isAllDowns.set(i, isAllDown);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return vehicleLists.size();
	}

	@Override
	public Object getItem(int position) {
		return vehicleLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * True shows the row's content with an up arrow, and false hides the content with a down
	 * arrow.
	 */
	ArrayList<Boolean> isAllDowns = new ArrayList<Boolean>();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new Holder();
			view = View.inflate(context, R.layout.adapter_vehicle_list, null);
			holder.tv_car_number = (TextView) view.findViewById(R.id.et_vehicle_number);
			holder.tv_full_car_running = (TextView) view.findViewById(R.id.tv_full_car_running);
			holder.tv_fuel = (TextView) view.findViewById(R.id.tv_fuel);
			holder.tv_acc = (TextView) view.findViewById(R.id.tv_acc);
			holder.tv_speed = (TextView) view.findViewById(R.id.tv_speed);
			holder.tv_today_run_time = (TextView) view.findViewById(R.id.tv_today_run_time);
			holder.tv_runing_mileage = (TextView) view.findViewById(R.id.tv_runing_mileage);
			holder.tv_current_location = (TextView) view.findViewById(R.id.tv_current_location);
			holder.tv_current_mission = (TextView) view.findViewById(R.id.tv_current_mission);
			holder.tv_today_mission_finish_count = (TextView) view.findViewById(R.id.tv_today_mission_finish_count);
			holder.tv_gps_time = (TextView) view.findViewById(R.id.tv_gps_time);
			holder.ll_head = view.findViewById(R.id.ll_head);
			holder.ll_content = view.findViewById(R.id.ll_content);
			holder.iv_arraw = (ImageView) view.findViewById(R.id.iv_arraw);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}
		VehicleList vehicleList = (VehicleList) getItem(position);
		holder.tv_car_number.setText(vehicleList.lpn);
		// Only the string "0" counts as empty. Any other value, null included, shows the full-load
		// label.
		if ("0".equals(vehicleList.isLoad)) {
			holder.tv_full_car_running.setText(context.getString(R.string.load_none));
		} else {
			holder.tv_full_car_running.setText(context.getString(R.string.load_full));
		}

		holder.tv_fuel.setText(vehicleList.fuel + "L");
		if (StringUtil.isEmpty(vehicleList.mileTotal)) {
			holder.tv_runing_mileage.setText("");
		} else {
			// The Chinese setting shows the raw mileage with its own unit string. Other settings
			// use UnitUtil's converted value and unit.
			if (MyApplication.isChinese) {
				holder.tv_runing_mileage.setText(vehicleList.mileTotal + context.getString(R.string.gongli2));
			} else {
				holder.tv_runing_mileage.setText(UnitUtil.getMileageValue(vehicleList.mileTotal, context) + UnitUtil.getMileageUnit(context));
			}
		}
		if (StringUtil.isEmpty(vehicleList.timeTotal)) {
			holder.tv_today_run_time.setText("");
		} else {
			// timeTotal is seconds, shown as hours with two decimals, e.g. 5400 gives "1.50h".
			// UK format symbols force a '.' separator without changing the default locale.
			int secondTime = Integer.parseInt(vehicleList.timeTotal);
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));
			String timeStr = df.format((float) secondTime / 3600);
			holder.tv_today_run_time.setText(timeStr + "h");
		}
		holder.tv_acc.setText(vehicleList.acc);
		if (StringUtil.isEmpty(vehicleList.speed)) {
			holder.tv_speed.setText("");
		} else {
			if (MyApplication.isChinese) {
				holder.tv_speed.setText(vehicleList.speed + context.getString(R.string.kmh3));
			} else {
				// Outside the Chinese locale, speed goes through UnitUtil for the user's chosen unit.
				holder.tv_speed.setText(UnitUtil.getSpeedValue(vehicleList.speed, context) + UnitUtil.getSpeedUnit(context));
			}
		}
		holder.tv_current_location.setText(vehicleList.locationName);
		holder.tv_current_mission.setText(vehicleList.remark);
		// Shows progress as completed over total, for example 2 of 5 tasks as "2/5".
		holder.tv_today_mission_finish_count.setText(vehicleList.taskCompleted + "/" + vehicleList.taskVehicleCount);
		holder.tv_gps_time.setText(vehicleList.gpsTime);
		// The position is stored again on every bind because a recycled head can move to another
		// position. The click handler reads it back from the tag.
		holder.ll_head.setTag(position);
		if (isAllDowns.get(position)) {
			holder.ll_content.setVisibility(View.VISIBLE);
			holder.iv_arraw.setBackgroundResource(R.drawable.arrow_up);
		} else {
			holder.ll_content.setVisibility(View.GONE);
			holder.iv_arraw.setBackgroundResource(R.drawable.arrow_down2);
		}

		// Tapping the head flips only this row's flag, and the redraw then shows or hides its
		// content.
		holder.ll_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = (Integer) v.getTag();
				boolean isAllDown = isAllDowns.get(index);
				isAllDowns.set(index, !isAllDown);
				notifyDataSetChanged();
			}
		});

		return view;
	}

	/**
	 * Nothing is done here. Header taps are handled by the listener set on each row.
	 */
	@Override
	public void onClick(View v) {
	}

	class Holder {
		private TextView tv_car_number;
		private TextView tv_full_car_running;
		private TextView tv_speed, tv_acc, tv_fuel;
		private TextView tv_current_mission;
		private TextView tv_current_location;
		private TextView tv_today_run_time;
		private TextView tv_runing_mileage;
		private TextView tv_today_mission_finish_count;
		private TextView tv_gps_time;
		private View ll_head;
		private View ll_content;
		private ImageView iv_arraw;
	}

}
