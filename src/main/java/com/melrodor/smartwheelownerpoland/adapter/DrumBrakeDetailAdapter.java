/*
 * Lays out drum brake readings as rows that each pair a left and a right drum position. setData
 * replaces the list of DrumSumBean rows and redraws. getView picks a background for the row and
 * labels both positions through Global.getDrumPosition. It then shows each side's drum
 * temperature, or the uninstall string where that side has no reading. Rows are recycled through a
 * Holder kept in the view tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.DrumSumBean;
import com.melrodor.smartwheelownerpoland.model.Global;

import java.util.ArrayList;

public class DrumBrakeDetailAdapter extends BaseAdapter{
	
	private ArrayList<DrumSumBean> list=new ArrayList<DrumSumBean>();
	private Context context;
	
	public  DrumBrakeDetailAdapter(Context context){
		this.context=context;
	}
	
	/**
	 * Keeps a reference to the given list, not a copy. A null list would make getCount fail.
	 */
	public void setData(ArrayList<DrumSumBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder h=null;
		View view=null;
		if(convertView==null){
			h=new Holder();
			view=View.inflate(context, R.layout.adapter_drumbrake_detail, null);
			h.lin_item= (LinearLayout) view.findViewById(R.id.lin_item);
			
			h.lin_left= (LinearLayout) view.findViewById(R.id.lin_left);
			h.tv_pos_left= (TextView) view.findViewById(R.id.tv_pos_left);
			h.tv_temperature_left= (TextView) view.findViewById(R.id.tv_temperature_left);
			h.tv_duration_time_left= (TextView) view.findViewById(R.id.tv_duration_time_left);
			
			h.lin_right= (LinearLayout) view.findViewById(R.id.lin_right);
			h.tv_pos_right= (TextView) view.findViewById(R.id.tv_pos_right);
			h.tv_temperature_right= (TextView) view.findViewById(R.id.tv_temperature_right);
			h.tv_duration_time_right= (TextView) view.findViewById(R.id.tv_duration_time_right);
			
			view.setTag(h);
		}else{
			view=convertView;
			h= (Holder) view.getTag();
		}
		DrumSumBean d=list.get(position);
		// Line position 1 gets the head background and every other value gets the other one. The
		// background is set on every bind because a recycled row keeps its old one.
		if(d.linePos==1){
			h.lin_item.setBackgroundResource(R.drawable.drum_vehicle_head);
		}else{
			h.lin_item.setBackgroundResource(R.drawable.drum_vehicle_tire);
		}
		h.tv_pos_left.setText(Global.getDrumPosition(d.lPos));
		h.tv_pos_right.setText(Global.getDrumPosition(d.rPos));
		
		// A null bean on a side is shown with the uninstall string instead of a temperature. When
		// a bean is present, its drum temperature is printed as given, followed by a Celsius sign.
		if(d.lBean==null){
			h.tv_temperature_left.setText(R.string.uninstall);
		}else{
			h.tv_temperature_left.setText(d.lBean.getDrumTemperature()+"℃");
		}
		if(d.rBean==null){
			h.tv_temperature_right.setText(R.string.uninstall);
		}else{
			h.tv_temperature_right.setText(d.rBean.getDrumTemperature()+"℃");
		}
		return view;
	}
	
	class Holder{
		private TextView tv_pos_left,tv_pos_right,tv_temperature_left,tv_temperature_right,tv_duration_time_left,tv_duration_time_right;
		private LinearLayout lin_item;
		private LinearLayout lin_left,lin_right;
	}
}
