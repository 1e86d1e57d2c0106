/*
 * Binds a list of trailer alarm records to list rows, one inflated row per alarm. setTrailerAlarms
 * replaces the backing list and triggers a redraw. getView then fills each row from the alarm at
 * that position, reusing recycled rows through a Holder kept in the view tag. Each bind resets
 * every colour, visibility and text it touches, because a recycled row still carries the previous
 * alarm's values. Tapping a row's phone area opens a MessagePhoneDialog for that alarm's driver
 * phone when one is present.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.dialog.MessagePhoneDialog;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.TrailerAlarm;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.util.ArrayList;

public class CurrentAlarmAdapter extends BaseAdapter{
	/**
	 * Starts empty, so getCount returns 0 before any data is set.
	 */
	private ArrayList<TrailerAlarm>  trailerAlarms=new ArrayList<TrailerAlarm>();

	private Context context;

	public  CurrentAlarmAdapter(Context context){
		this.context=context;
	}


	/**
	 * Keeps the given list itself, not a copy, so later changes the caller makes to it appear on
	 * the next redraw. A null list would make getCount fail.
	 */
	public void setTrailerAlarms(ArrayList<TrailerAlarm> trailerAlarms) {
		this.trailerAlarms = trailerAlarms;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return trailerAlarms.size();
	}

	@Override
	public Object getItem(int position) {
		return trailerAlarms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder h=null;
		View view=null;
		// With no recycled row, inflates a new one and caches its child views in a Holder on the
		// view tag. Otherwise it reuses the Holder already stored in the tag.
		if(convertView==null){
			h=new Holder();
			view=View.inflate(context, R.layout.adapter_current_alarm, null);
			h.tv_vehicle_number= (TextView) view.findViewById(R.id.tv_vehicle_number);
			h.tv_position= (TextView) view.findViewById(R.id.tv_position);
			h.iv_phone= (ImageView) view.findViewById(R.id.iv_phone);
			h.tv_number= (TextView) view.findViewById(R.id.tv_number);
			h.tv_temperature= (TextView) view.findViewById(R.id.tv_temperature);
			h.tv_pressure= (TextView) view.findViewById(R.id.tv_pressure);
			h.tv_duration_time= (TextView) view.findViewById(R.id.tv_duration_time);
			h.tv_duration_mileage= (TextView) view.findViewById(R.id.tv_duration_mileage);
			h.tv_status= (TextView) view.findViewById(R.id.tv_status);
			h.tv_begin_time= (TextView) view.findViewById(R.id.tv_begin_time);
			h.tv_head_flag = (TextView) view.findViewById(R.id.tv_head_flag);
			h.ll_phone=view.findViewById(R.id.ll_phone);
			view.setTag(h);
		}else{
			view=convertView;
			h= (Holder) view.getTag();
		}
		TrailerAlarm trailerAlarm = (TrailerAlarm) getItem(position);

		String warningStatusNum = trailerAlarm.warningStatusNum;
		// Status codes are matched with commas on both sides, so ",2,3," marks both columns. A
		// code at either end only matches if the string has a comma there too. With an empty
		// status both columns are set to the normal grey.
		if(!StringUtil.isAnyEmpty(warningStatusNum)){
			if(warningStatusNum.contains(",2,")){
				h.tv_temperature.setTextColor(Color.RED);
			}else{
				h.tv_temperature.setTextColor(context.getResources().getColor(R.color.gray_999));
			}
			if(warningStatusNum.contains(",3,") || warningStatusNum.contains(",4,") ||warningStatusNum.contains(",7,") ){
				h.tv_pressure.setTextColor(Color.RED);
			}else {
				h.tv_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
			}
		}else{
			h.tv_temperature.setTextColor(context.getResources().getColor(R.color.gray_999));
			h.tv_pressure.setTextColor(context.getResources().getColor(R.color.gray_999));
		}
		// Only object type 1 shows the temperature and pressure columns. Any other type hides them
		// with GONE, so they take no space in the row.
		if(trailerAlarm.objectType==1){
			h.tv_temperature.setVisibility(View.VISIBLE);
			h.tv_pressure.setVisibility(View.VISIBLE);
			if(!StringUtil.isEmpty(trailerAlarm.wheelTemperature)) {
				// In Chinese mode the raw server value gets a fixed unit string appended.
				// Otherwise UnitUtil converts the value and supplies the unit text the app is set
				// to.
				if(MyApplication.isChinese)
					h.tv_temperature.setText(trailerAlarm.wheelTemperature+context.getString(R.string.wendu_unit));
				else
					h.tv_temperature.setText(UnitUtil.getTemperatureValue(trailerAlarm.wheelTemperature,context)+UnitUtil.getTemperatureUnit(context));
			}
			else {
				h.tv_temperature.setText("--");
			}
			if(!StringUtil.isEmpty(trailerAlarm.wheelPressure)) {
				if(MyApplication.isChinese)
					h.tv_pressure.setText(trailerAlarm.wheelPressure + context.getString(R.string.bar));
				else
					h.tv_pressure.setText(UnitUtil.getPressureValue(trailerAlarm.wheelPressure,context)+UnitUtil.getPressureUnit(context));
			}
			else {
				h.tv_pressure.setText("--");
			}
		}else{
			h.tv_temperature.setVisibility(View.GONE);
			h.tv_pressure.setVisibility(View.GONE);
		}
		// Head flag 3 shows the head marker; any other value hides it.
		if(trailerAlarm.headFlag==3) {
			h.tv_head_flag.setVisibility(View.VISIBLE);
		}else{
			h.tv_head_flag.setVisibility(View.GONE);
		}
		// The duration text is parsed as an integer and handed to DateUtil.secToHourMins. Text
		// that is not a whole number makes Integer.parseInt throw NumberFormatException.
		if(!StringUtil.isEmpty(trailerAlarm.runTimelong))
			h.tv_duration_time.setText(DateUtil.secToHourMins(context,Integer.parseInt(trailerAlarm.runTimelong)));
		else{
			h.tv_duration_time.setText("--");
		}
		if(!StringUtil.isEmpty(trailerAlarm.runMileage)) {
			if(MyApplication.isChinese)
				h.tv_duration_mileage.setText(trailerAlarm.runMileage+context.getString(R.string.gongli2));
			else
				h.tv_duration_mileage.setText(UnitUtil.getMileageValue(trailerAlarm.runMileage,context)+UnitUtil.getMileageUnit(context));
		}
		else {
			h.tv_duration_mileage.setText("--");
		}
		if(!StringUtil.isAnyEmpty(trailerAlarm.warningStatusNum)){
			h.tv_status.setText(Global.parseServiceTireStatus(context, trailerAlarm.warningStatusNum));
		}else {
			h.tv_status.setText("--");
		}
		h.tv_vehicle_number.setText(trailerAlarm.lpn);
		// An empty wheel position uses INVISIBLE rather than GONE, so the row keeps its layout
		// spacing.
		if(!StringUtil.isEmpty(trailerAlarm.wheelPositionNo)){
			h.tv_position.setVisibility(View.VISIBLE);
			h.tv_position.setText(Global.getWheelPoint(Integer.parseInt(trailerAlarm.wheelPositionNo)));
		}else{
			h.tv_position.setVisibility(View.INVISIBLE);
		}
		h.tv_begin_time.setText(trailerAlarm.beginTime);
		h.tv_number.setText(trailerAlarm.vehicleNo);
		// The phone icon only signals whether a number exists. The click handler checks again
		// before opening the dialog.
		if(!StringUtil.isEmpty(trailerAlarm.driverPhone)){
			h.iv_phone.setBackgroundResource(R.drawable.info_on);
		}else{
			h.iv_phone.setBackgroundResource(R.drawable.info_off);
		}
		// The alarm is stored on the clickable view, so the listener reads the row's current alarm
		// at click time rather than the one bound when the listener was made. A recycled row is
		// retagged on every bind.
		h.ll_phone.setTag(trailerAlarm);
		h.ll_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TrailerAlarm trailerAlarm= (TrailerAlarm) v.getTag();
				if(!StringUtil.isEmpty( trailerAlarm.driverPhone)){
					new MessagePhoneDialog(context, trailerAlarm.driverPhone).show();
				}
			}
		});
		return view;
	}
	
	/**
	 * Caches the row's child views, so findViewById runs once per inflated row rather than on
	 * every bind.
	 */
	class Holder{
		private TextView tv_vehicle_number,tv_number,tv_position,tv_temperature,tv_pressure,tv_duration_time,tv_duration_mileage,tv_status,tv_begin_time,tv_head_flag;
		private  View ll_phone;
		private ImageView iv_phone; 
	}
}
