/*
 * Binds a list of security warning records to list rows, one inflated item layout per record.
 * setData swaps in the caller's list and asks the view to redraw, and getCount and getItem then
 * read that same list. getView reuses recycled rows through a Holder cached in the view tag and
 * fills every field on each call. Pressure and temperature are formatted through the unit helpers,
 * and empty text falls back to "--".
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.SecurityWarnBean;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.util.ArrayList;

public class TwSecurityWarnAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty so getCount returns 0 before the first setData call.
	 */
	private ArrayList<SecurityWarnBean> tempList=new ArrayList<SecurityWarnBean>();
	public TwSecurityWarnAdapter(Context context) {
		this.context=context;
	}

	/**
	 * Keeps the given list itself rather than a copy, so later changes the caller makes to it show
	 * only after another notifyDataSetChanged.
	 */
	public void setData(ArrayList<SecurityWarnBean> tlist){
		tempList=tlist;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return tempList.size();
	}

	@Override
	public SecurityWarnBean getItem(int position) {
		return tempList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids do not stay with a record once setData changes
		// the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A null convertView means there is no row to recycle, so a new one is inflated, its views
		// are looked up once and cached in the tag, and later calls skip findViewById.
		if(convertView==null){
			holder=new Holder();
			convertView=View.inflate(context, R.layout.item_securitywarn_tw,null);
			holder.tv_tp_type=(TextView)convertView.findViewById(R.id.tv_tp_type);
			holder.tv_tp_temp=(TextView)convertView.findViewById(R.id.tv_tp_temp);
			holder.tv_tp_pressure=(TextView)convertView.findViewById(R.id.tv_tp_pressure);
			holder.tv_tp_vin=(TextView)convertView.findViewById(R.id.tv_tp_vin);
			holder.tv_tp_fleet=(TextView)convertView.findViewById(R.id.tv_tp_fleet);
			holder.tv_tp_time=(TextView)convertView.findViewById(R.id.tv_tp_time);
			holder.tv_tp_stime=(TextView)convertView.findViewById(R.id.tv_tp_stime);
			holder.tv_tp_updatetime=(TextView)convertView.findViewById(R.id.tv_tp_updatetime);
			holder.tv_tp_wheelpos=(TextView)convertView.findViewById(R.id.tv_tp_wheelpos);
			convertView.setTag(holder);
		} else {
			holder=(Holder)convertView.getTag();
		}
		SecurityWarnBean bean=getItem(position);
		holder.tv_tp_type.setText(bean.type);
		// Even rows draw temperature in the highlight color and pressure in black, and odd rows
		// swap them. Both colors are set on every call so a recycled row never keeps the previous
		// row's scheme.
		if(position%2==0){
			holder.tv_tp_temp.setTextColor(context.getResources().getColor(R.color.main_head_bottom_color_tw));
			holder.tv_tp_pressure.setTextColor(context.getResources().getColor(R.color.comm_text_black_color));
		} else {
			holder.tv_tp_temp.setTextColor(context.getResources().getColor(R.color.comm_text_black_color));
			holder.tv_tp_pressure.setTextColor(context.getResources().getColor(R.color.main_head_bottom_color_tw));
		}
		// The " | " prefix separates the pressure text from what comes before it, and both the
		// value and the unit come from UnitUtil with the same context.
		holder.tv_tp_pressure.setText(" | "+UnitUtil.getPressureValue(bean.pressure, context) +UnitUtil.getPressureUnit(context));
		holder.tv_tp_temp.setText(UnitUtil.getTemperatureValue(bean.temperature, context)+UnitUtil.getTemperatureUnit(context));

		holder.tv_tp_vin.setText(StringUtil.isAnyEmpty(bean.vin)?"--":bean.vin);
		holder.tv_tp_fleet.setText(StringUtil.isAnyEmpty(bean.groupName)?"--":bean.groupName);
		holder.tv_tp_wheelpos.setText(Global.getWheelPoint(bean.wheelPos));
		// The "h" suffix is added only to a non-empty time, so an empty value shows just "--"
		// rather than "--h".
		holder.tv_tp_time.setText(StringUtil.isAnyEmpty(bean.time)?"--":bean.time+"h");
		holder.tv_tp_stime.setText("開始時間:"+bean.sTime);
		holder.tv_tp_updatetime.setText("更新時間:"+bean.lastUpdateTime);
		return convertView;
	}

	/**
	 * Caches one row's views so getView can set text without repeating the lookups.
	 */
	class Holder{
		TextView tv_tp_type;
		TextView tv_tp_temp;
		TextView tv_tp_pressure;
		TextView tv_tp_vin;
		TextView tv_tp_fleet;
		TextView tv_tp_time;
		TextView tv_tp_stime;
		TextView tv_tp_updatetime;
		TextView tv_tp_wheelpos;
	}

}
