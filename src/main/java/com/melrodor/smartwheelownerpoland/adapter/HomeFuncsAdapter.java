/*
 * Feeds a grid of home-screen function tiles from HomeFunctionBean items. Each tile shows a name,
 * a drawable used as the icon's background, and a red count badge. setData swaps in the list and
 * triggers a redraw. getView inflates a tile only when no recycled view is passed in; otherwise it
 * reuses the Holder stored in the view's tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.HomeFunctionBean;

import java.util.ArrayList;

public class HomeFuncsAdapter extends BaseAdapter {
	private ArrayList<HomeFunctionBean> beans = new ArrayList<HomeFunctionBean>();
	private Context context;

	public HomeFuncsAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later edits to it appear only after
	 * another setData or notifyDataSetChanged. A null list makes getCount throw.
	 */
	public void setData(ArrayList<HomeFunctionBean> beans) {
		this.beans = beans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public HomeFunctionBean getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Inflation and the findViewById lookups happen once per tile view; the Holder set as the
		// tag lets recycled views skip them.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context,
					R.layout.adapter_gv_funcs_tw, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_icon = (TextView) convertView.findViewById(R.id.tv_icon);
			holder.tv_count_red = (TextView) convertView
					.findViewById(R.id.tv_count_red);
			holder.tv_count_yellow = (TextView) convertView
					.findViewById(R.id.tv_count_yellow);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		HomeFunctionBean bean = getItem(position);
		holder.tv_name.setText(bean.funcName);
		holder.tv_icon.setBackground(bean.funcIcon);
		// 显示提醒数量
		if (bean.alertCount > 0) {
			// The yellow badge is hidden in both branches, so only the red one is ever shown.
			holder.tv_count_red.setVisibility(View.VISIBLE);
			holder.tv_count_yellow.setVisibility(View.GONE);
			// A count of 150 exceeds 99 and shows "99+", while 99 itself shows "99".
			if (bean.alertCount > 99) {
				holder.tv_count_red.setText("99+");
			} else {
				holder.tv_count_red.setText(String.valueOf(bean.alertCount));
			}
		} else {
			// Zero or negative counts hide both badges, which also clears a badge left over from
			// the recycled tile's previous item.
			holder.tv_count_red.setVisibility(View.GONE);
			holder.tv_count_yellow.setVisibility(View.GONE);
		}
		return convertView;
	}

	class Holder {
		private TextView tv_icon;
		private TextView tv_name;
		private TextView tv_count_yellow;
		private TextView tv_count_red;
	}
}
