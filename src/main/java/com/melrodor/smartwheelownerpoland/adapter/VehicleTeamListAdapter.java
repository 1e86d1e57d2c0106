/*
 * Feeds a list view with one row per vehicle team, showing each team's name in a reused
 * adapter_fleet row; the owner swaps in a new list through setData, which redraws the list.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.VehicleTeamsBean;

import java.util.ArrayList;

public class VehicleTeamListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty so the list shows no rows before setData is called; setData then replaces this
	 * reference with the caller's own list, not a copy.
	 */
	private ArrayList<VehicleTeamsBean> teamsBeans = new ArrayList<VehicleTeamsBean>();

	public VehicleTeamListAdapter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public int getCount() {
		return teamsBeans.size();
	}

	public void setData(ArrayList<VehicleTeamsBean> teamsBeans) {
		this.teamsBeans = teamsBeans;
		notifyDataSetChanged();
	}

	@Override
	public VehicleTeamsBean getItem(int position) {
		return teamsBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		Holder h = null;
		if (null == convertView) {
			h = new Holder();
			convertView = View.inflate(context, R.layout.adapter_fleet, null);
			h.tv_comm = (TextView) convertView.findViewById(R.id.tv_comm);
			convertView.setTag(h);
		} else {
			// A recycled row already carries its Holder as tag, so the TextView lookup runs only
			// once per inflated row.
			h = (Holder) convertView.getTag();
		}
		String name = getItem(position).getName();
		h.tv_comm.setText(name);
		return convertView;
	}

	class Holder {
		private TextView tv_comm;
	}

}
