/*
 * Shows per-vehicle usage figures: plate, days run, mileage run and that vehicle's share of
 * mileage as a percentage. setData replaces the list and redraws. getView recycles rows through a
 * Holder kept in the view tag and fills each field from the EfficiencyVehicle at that position.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.EfficiencyVehicle;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class EfficiencyAdapter extends BaseAdapter{
	private ArrayList<EfficiencyVehicle> efficiencyVehicles=new ArrayList<EfficiencyVehicle>();

	private Context context;

	public  EfficiencyAdapter(Context context){
		this.context=context;
	}

	/**
	 * Keeps a reference to the given list, not a copy. A null list would make getCount fail.
	 */
	public void setData(ArrayList<EfficiencyVehicle> efficiencyVehicles) {
		this.efficiencyVehicles = efficiencyVehicles;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return efficiencyVehicles.size();
	}

	@Override
	public Object getItem(int position) {
		return efficiencyVehicles.get(position);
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
			view=View.inflate(context, R.layout.adapter_efficiency, null);
			h.tv_vehicle_number= (TextView) view.findViewById(R.id.tv_vehicle_number);
			h.tv_run_day= (TextView) view.findViewById(R.id.tv_run_day);
			h.tv_run_mileage= (TextView) view.findViewById(R.id.tv_run_mileage);
			h.tv_proportion= (TextView) view.findViewById(R.id.tv_proportion);
			view.setTag(h);
		}else{
			view=convertView;
			h= (Holder) view.getTag();
		}
		EfficiencyVehicle efficiencyVehicle= (EfficiencyVehicle) getItem(position);
		h.tv_vehicle_number.setText(efficiencyVehicle.lpn);
		// In Chinese mode the mileage is shown as the raw value. Otherwise UnitUtil converts it,
		// and no unit text is appended in this column.
		if(MyApplication.isChinese)
			h.tv_run_mileage.setText(efficiencyVehicle.runMileage+"");
		else
			h.tv_run_mileage.setText(UnitUtil.getMileageValue(efficiencyVehicle.runMileage+"",context));
		h.tv_run_day.setText(efficiencyVehicle.runDays+"");
		if(!StringUtil.isEmpty(efficiencyVehicle.mileagePersent+"")){
			// The share is taken as a fraction, multiplied by 100 and rounded half-up to two
			// places. So 0.1234 becomes "12.34%", and 0.5 becomes "50.00%" because setScale keeps
			// both decimals.
			String proportion=new BigDecimal(efficiencyVehicle.mileagePersent).multiply(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP)+"%";
			h.tv_proportion.setText(proportion);
		}else{
			h.tv_proportion.setText("");
		}
		return view;
	}
	
	class Holder{
		private TextView tv_vehicle_number,tv_run_day,tv_run_mileage,tv_proportion;
	}
}
