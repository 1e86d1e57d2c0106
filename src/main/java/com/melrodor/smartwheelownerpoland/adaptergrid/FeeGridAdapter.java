/*
 * Shows each FeeListBean as one grid cell reading the fee type name, a colon and the amount;
 * setData swaps in a copied list and triggers a redraw, and getView reuses cells through a Holder
 * kept as the view's tag.
 */
package com.melrodor.smartwheelownerpoland.adaptergrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.FeeListBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class FeeGridAdapter extends BaseAdapter {

	private List<FeeListBean> list = new ArrayList<FeeListBean>();
	private Context context;

	public FeeGridAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<FeeListBean> value) {
		list.clear();
		list.addAll(value);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public FeeListBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder viewHolder = null;
		// Inflate and look up the text view only for a new cell; a recycled cell gets its Holder
		// back from the tag, so the tag must be set here.
		if (convertView == null) {
			viewHolder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_weargrid, null);
			viewHolder.tv_wear_index_son = (AutofitTextView) convertView.findViewById(R.id.tv_wear_index_son);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Holder) convertView.getTag();
		}
		FeeListBean bean = list.get(position);

		String valueStr = "--";
		// Concatenation turns the double into text, so an amount of 12.5 for a type named "Fuel"
		// makes the cell read "Fuel:12.5".
		if (!StringUtil.isAnyEmpty(bean.getFeeManey() + "")) {
			valueStr = bean.getFeeManey() + "";
		}
		String name = bean.getFeeTypeName();

		viewHolder.tv_wear_index_son.setText(name + ":"+ valueStr);

		return convertView;
	}

	class Holder {
		private AutofitTextView tv_wear_index_son;
	}

}
