/*
 * Feeds a grid with one text cell per RunStateTypeBean: setData replaces the adapter's own copy of
 * the rows and asks the grid to redraw, and getView fills each reused cell with the label from
 * Global.parseState and the run mileage rate, or "--" when either is empty.
 */
package com.melrodor.smartwheelownerpoland.adaptergrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.RunStateTypeBean;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class ExceptionGridAdapter extends BaseAdapter {

	/**
	 * The adapter's own copy of the rows; it starts empty, so getCount is 0 before the first
	 * setData.
	 */
	private List<RunStateTypeBean> list = new ArrayList<RunStateTypeBean>();
	private Context context;

	public ExceptionGridAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Clears and then copies, so later edits to the caller's list reach the grid only when setData
	 * runs again; a null argument makes addAll throw after the old rows are gone.
	 */
	public void setData(List<RunStateTypeBean> dates) {
		list.clear();
		list.addAll(dates);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public RunStateTypeBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder viewHolder = null;
		if (convertView == null) {
			viewHolder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_weargrid, null);
			viewHolder.tv_wear_index_son = (AutofitTextView) convertView.findViewById(R.id.tv_wear_index_son);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Holder) convertView.getTag();
		}

		RunStateTypeBean bean = list.get(position);

		String valueStr = "--";
		// The value stays "--" unless StringUtil finds the parsed state label and the rate non-empty.
		if (!StringUtil.isAnyEmpty(Global.parseState(context, bean.getRunstateTypeId()))
				&& !StringUtil.isAnyEmpty(bean.getRunMileageRate())) {
			valueStr = bean.getRunMileageRate();
		}
		// With a label "Idle" and a rate "5.2" the cell reads "Idle:5.2"; with an empty rate it
		// reads "Idle:--".
		String name = Global.parseState(context, bean.getRunstateTypeId()) + ":";
		viewHolder.tv_wear_index_son.setText(name + valueStr);

		return convertView;
	}

	class Holder {
		private AutofitTextView tv_wear_index_son;
	}

}
