/*
 * Renders WheelRateBean rows as grid cells, using the same cell layout and Holder reuse as the
 * other grid adapters; setData copies the rows into the adapter's own list and requests a redraw.
 */
package com.melrodor.smartwheelownerpoland.adaptergrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.WheelRateBean;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

public class WearGridAdapter extends BaseAdapter {

	private List<WheelRateBean> list = new ArrayList<WheelRateBean>();
	private Context context;

	public WearGridAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<WheelRateBean> dates) {
		list.clear();
		list.addAll(dates);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public WheelRateBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so the same id can point to a different row after setData.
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
		WheelRateBean bean = list.get(position);

		// The plate text falls back to "--" when StringUtil reports it empty.
		String name = "--";
		if (!StringUtil.isAnyEmpty(bean.getLpn())) {
			name = bean.getLpn();
		}

		String wheelNum = "";
		if (!StringUtil.isAnyEmpty(bean.getWheelNum() + "")) {
			wheelNum = bean.getWheelNum() + "";
		}
		// The middle text is the fixed "-- km/mm" whatever the bean holds; with plate "AB123" and
		// wheel number 6 the cell reads "AB123:-- km/mm *6".
		String valueStr = "-- km/mm";
		viewHolder.tv_wear_index_son.setText(name + ":" + valueStr + " *" + wheelNum);

		return convertView;
	}

	class Holder {
		private AutofitTextView tv_wear_index_son;
	}

}
