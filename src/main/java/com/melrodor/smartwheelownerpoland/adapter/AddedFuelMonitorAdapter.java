/*
 * Lists fuel-addition records grouped by day, each row showing refuelled fuel, sensor-measured
 * fuel, their deviation, the plate, the driver, a day header and a nested list of child records.
 * getView shows the header only when a row's day differs from the previous row's. Each bind gives
 * the nested ListViewForScrollView a new AddedFuelMonitorChildAdapter. Tapping a child that has
 * both a begin and an end time opens FuelChangeActivity with the vehicle id and that time window.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.FuelChangeActivity;
import com.melrodor.smartwheelownerpoland.model.AddedFuelMonitor;
import com.melrodor.smartwheelownerpoland.model.AddedFuelMonitorChild;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.view.ListViewForScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AddedFuelMonitorAdapter extends BaseAdapter {

	private ArrayList<AddedFuelMonitor> addedFuelMonitors = new ArrayList<AddedFuelMonitor>();
	private Context context;
	private AddedFuelMonitorChildAdapter addedFuelMonitorChildAdapter;
	/**
	 * Day of the row before the one being bound; getView sets it from the previous row and it
	 * drives the header visibility below.
	 */
	public String tempTime = "";

    SimpleDateFormat ymdhmsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	
	public AddedFuelMonitorAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the list by reference and redraws; getView calls equals on each item's day, so every
	 * item needs a non-null day.
	 */
	public void setAddedFuelMonitors(ArrayList<AddedFuelMonitor> addedFuelMonitors) {
		this.addedFuelMonitors = addedFuelMonitors;

		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return addedFuelMonitors.size();
	}

	@Override
	public Object getItem(int position) {
		return addedFuelMonitors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		Holder holder;
		
		if(convertView != null){
			view = convertView;
			holder = (Holder) view.getTag();
		}else {
			holder = new Holder();
			view = View.inflate(context, R.layout.adapter_added_fuel_monitor, null);
			holder.tv_added_fuel = (TextView) view.findViewById(R.id.tv_added_fuel);
			holder.tv_sensor = (TextView) view.findViewById(R.id.tv_sensor);
			holder.tv_deviation = (TextView) view.findViewById(R.id.tv_deviation);
			holder.tv_car_number = (TextView) view.findViewById(R.id.tv_car_number);
			holder.tv_driver = (TextView) view.findViewById(R.id.tv_driver);
			holder.tv_time_title = (TextView) view.findViewById(R.id.tv_time_title);
			holder.lv_child = (ListViewForScrollView) view.findViewById(R.id.lv_child);
			view.setTag(holder);
		}
		
		AddedFuelMonitor addedFuelMonitor = (AddedFuelMonitor) getItem(position);
		
		holder.tv_added_fuel.setText(addedFuelMonitor.reimburseFuel);
		holder.tv_sensor.setText(addedFuelMonitor.monitFuel);
		holder.tv_deviation.setText(addedFuelMonitor.deviation);
		holder.tv_car_number.setText(addedFuelMonitor.lpn);
		holder.tv_driver.setText(addedFuelMonitor.driverName);


		//显示顶部时间
		if(position > 0){
			AddedFuelMonitor temp = (AddedFuelMonitor) getItem(position-1);
			if(temp.day.equals(addedFuelMonitor.day)){
				holder.tv_time_title.setVisibility(View.GONE);
			}else {
				holder.tv_time_title.setVisibility(View.VISIBLE);
				holder.tv_time_title.setText(addedFuelMonitor.day);
			}
		}else{
			holder.tv_time_title.setVisibility(View.VISIBLE);
			holder.tv_time_title.setText(addedFuelMonitor.day);
		}

		// Makes the same decision again and leaves tempTime holding this row's day. For position
		// 0, tempTime is first set to null, so the equals test fails, the header shows and
		// tempTime becomes that day. For a later row with the same day, tempTime already equals
		// it.
		tempTime = position > 0 ? ((AddedFuelMonitor) getItem(position - 1)).day : null;
		if(addedFuelMonitor.day.equals(tempTime)){
			holder.tv_time_title.setVisibility(View.GONE);
		}else{
			tempTime = addedFuelMonitor.day;
			holder.tv_time_title.setVisibility(View.VISIBLE);
			holder.tv_time_title.setText(addedFuelMonitor.day);
		}

		// A new child adapter is created on every bind, so a recycled row never keeps the previous
		// record's details; when details is null the new adapter stays empty. The field only ever
		// refers to the most recently bound row's adapter.
		addedFuelMonitorChildAdapter = new AddedFuelMonitorChildAdapter(context);
		holder.lv_child.setAdapter(addedFuelMonitorChildAdapter);
		if(addedFuelMonitor.details != null )
			addedFuelMonitorChildAdapter.setAddedFuelMonitorChilds(addedFuelMonitor.details);

		// Reattached on each bind. The listener reads the tapped child from the ListView's own
		// adapter, so it always sees the list currently bound to this row. A child with an empty
		// beginTime or endTime does nothing on tap.
		holder.lv_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				AddedFuelMonitorChild addedFuelMonitorChild = (AddedFuelMonitorChild) adapterView.getAdapter().getItem(i);
				if(!StringUtil.isEmpty(addedFuelMonitorChild.beginTime) && !StringUtil.isEmpty(addedFuelMonitorChild.endTime)){
					Intent intent = new Intent(context,FuelChangeActivity.class);
					intent.putExtra("VehicleId",addedFuelMonitorChild.vid);
					intent.putExtra("beginTime",addedFuelMonitorChild.beginTime);
					intent.putExtra("endTime",addedFuelMonitorChild.endTime);
					context.startActivity(intent);
				}


			}
		});

		return view;
	}
	
	class Holder{
		private TextView tv_added_fuel;
		private TextView tv_sensor;
		private TextView tv_deviation;
		private TextView tv_car_number;
		private TextView tv_driver;
		private TextView tv_time_title;
		private ListViewForScrollView lv_child;
	}

}
