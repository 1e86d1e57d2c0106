/*
 * Fills a five-column table of fee figures for a fleet, one row per FeeMonthDayVehicleType, with
 * rows in alternating background colours. setFeeMonthDayVehicleTypes replaces the list and
 * redraws, and getView recycles rows through a Holder kept in the view tag. The row layout is
 * shared with a task schedule table, so the columns are addressed only as first to fifth.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.FeeMonthDayVehicleType;

import java.util.ArrayList;

public class FeeMotorcadeMonthDayAdapter extends BaseAdapter {
	private ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes=new ArrayList<FeeMonthDayVehicleType>();

	private Context context;

	public FeeMotorcadeMonthDayAdapter(Context context){
		this.context=context;
	}


	public void setFeeMonthDayVehicleTypes(ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes) {
		this.feeMonthDayVehicleTypes = feeMonthDayVehicleTypes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return feeMonthDayVehicleTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return feeMonthDayVehicleTypes.get(position);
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
			view=View.inflate(context, R.layout.adapter_task_schedule_year_month, null);
			h.tv_first= (TextView) view.findViewById(R.id.tv_first);
			h.tv_second= (TextView) view.findViewById(R.id.tv_second);
			h.tv_third= (TextView) view.findViewById(R.id.tv_third);
			h.tv_forth= (TextView) view.findViewById(R.id.tv_forth);
			h.tv_fifth= (TextView) view.findViewById(R.id.tv_fifth);
			view.setTag(h);
		}else{
			view=convertView;
			h= (Holder) view.getTag();
		}
		FeeMonthDayVehicleType fee= (FeeMonthDayVehicleType) getItem(position);
		h.tv_first.setText(fee.day);
		h.tv_second.setText(fee.vehiclesTotal);
		h.tv_third.setText(fee.costTotal );
		h.tv_forth.setText(fee.feeNumber);
		// The fifth column joins the type name and its percentage, so a percent of 12 reads
		// "Name(12%)". A null percent leaves "Name(%)".
		h.tv_fifth.setText(fee.typeName+"("+(fee.feePercent==null?"":fee.feePercent)+"%"+")");
		// Even positions get the list-item background and odd positions get white. Both branches
		// set it, because a recycled row keeps the colour from its previous position.
		if (position % 2 == 0) {
			view.setBackgroundResource(R.color.st_bg_lvitem);
		} else {
			view.setBackgroundResource(R.color.white);
		}
		return view;
	}
	
	class Holder{
		private TextView tv_first,tv_second,tv_third,tv_forth,tv_fifth;
	}
}
