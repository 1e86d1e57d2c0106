/*
 * Binds WheelsAlarm records to recycled rows showing the plate, total mileage, abnormal mileage
 * and the abnormal share. setData swaps in the backing list and notifies the view. getView fills
 * the rows through a Holder cached in each row's tag. Mileages are shown as received when
 * MyApplication.isChinese is set, and otherwise formatted by UnitUtil.getMileageValue. The share
 * is computed exactly with BigDecimal.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.WheelsAlarm;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class WheelsAlarmAdapter extends BaseAdapter {
	/**
	 * Starts empty so the list shows no rows before setData; setData keeps the caller's list
	 * reference, not a copy.
	 */
	private ArrayList<WheelsAlarm> wheelsAlarms = new ArrayList<WheelsAlarm>();
	private Context context;

	public WheelsAlarmAdapter(Context context) {
		this.context = context;
	}

	public void setData(ArrayList<WheelsAlarm> wheelsAlarms) {
		this.wheelsAlarms = wheelsAlarms;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return wheelsAlarms.size();
	}

	@Override
	public WheelsAlarm getItem(int position) {
		return wheelsAlarms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_wheels_alarm, null);
			holder.tv_vehicle_number = (TextView) convertView.findViewById(R.id.tv_vehicle_number);
			holder.tv_total_mileage = (TextView) convertView.findViewById(R.id.tv_total_mileage);
			holder.tv_exception_mileage = (TextView) convertView.findViewById(R.id.tv_exception_mileage);
			holder.tv_proportion = (TextView) convertView.findViewById(R.id.tv_proportion);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		WheelsAlarm wheelsAlarm = getItem(position);
		holder.tv_vehicle_number.setText(wheelsAlarm.lpn);
		if (MyApplication.isChinese) {
			// Appending "" turns the field into text before setText or UnitUtil receive it.
			holder.tv_total_mileage.setText(wheelsAlarm.runMileage+"");
		} else {
			holder.tv_total_mileage.setText(UnitUtil.getMileageValue(wheelsAlarm.runMileage+"", context));
		}
		if (MyApplication.isChinese) {
			holder.tv_exception_mileage.setText(wheelsAlarm.abnormalRunMile+"");
		} else {
			holder.tv_exception_mileage.setText(UnitUtil.getMileageValue(wheelsAlarm.abnormalRunMile+"", context));
		}
		//异常里程占比（把0.3456转换成34.56%，四舍五入，保留两位小数）
		if(!StringUtil.isEmpty(wheelsAlarm.mileagePersent)){
			// Parsing the text with BigDecimal avoids float error: "0.3456" becomes 34.5600, then
			// 34.56%. Rounding is half-up, so "0.123456" shows 12.35%, and "0.5" pads to 50.00%.
			// Unparseable text throws NumberFormatException.
			String ratio = (new BigDecimal(wheelsAlarm.mileagePersent).multiply(new BigDecimal("100"))).setScale(2, BigDecimal.ROUND_HALF_UP) + "%";
			holder.tv_proportion.setText(ratio);
		}else{
			// Clears the share left over from the record this recycled row showed before.
			holder.tv_proportion.setText("");
		}
		return convertView;
	}

	class Holder {
		private TextView tv_vehicle_number;
		private TextView tv_total_mileage;
		private TextView tv_exception_mileage;
		private TextView tv_proportion;
	}
}
