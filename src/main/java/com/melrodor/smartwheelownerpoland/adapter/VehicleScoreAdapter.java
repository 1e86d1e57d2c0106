/*
 * Lists vehicles with their plate number and score, one row each, from a list supplied through
 * setData. Rows are recycled with a Holder, and both text fields are rewritten on every bind.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.VehicleScoreList;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class VehicleScoreAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Starts empty so getCount is 0 until setData runs.
	 */
	private ArrayList<VehicleScoreList> vehicleScoreLists = new ArrayList<VehicleScoreList>();
	public VehicleScoreAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public void setData(ArrayList<VehicleScoreList> vehicleScoreLists) {
		// The caller's list is kept by reference; passing null would make getCount throw.
		this.vehicleScoreLists = vehicleScoreLists;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return vehicleScoreLists.size();
	}

	@Override
	public Object getItem(int position) {
		return vehicleScoreLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_vehicle_score, null);
			holder.tv_vehicle_number =  (TextView) convertView.findViewById(R.id.tv_vehicle_number);
			holder.tv_vehicle_score =  (TextView) convertView.findViewById(R.id.tv_vehicle_score);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		VehicleScoreList vehicleScoreList = (VehicleScoreList) getItem(position);
		holder.tv_vehicle_number.setText(vehicleScoreList.lpn);
		// The score goes through StringUtil.getInt and is then concatenated with "" so that
		// setText gets a String. Passing the int directly would select the setText overload that
		// treats it as a string resource id.
		holder.tv_vehicle_score.setText(StringUtil.getInt(vehicleScoreList.score) + "");
		return convertView;
	}

	class Holder {
		private TextView tv_vehicle_number,tv_vehicle_score;
	}
}
