/*
 * Shows one row per day of a month's statistics: the day label, total mileage and total time, on
 * alternating backgrounds. Mileage is shown as received when MyApplication.isChinese is set,
 * otherwise it is converted by UnitUtil.getMileageValue. Time is parsed as whole seconds, turned
 * into hours with two decimals and formatted by DateUtil.hourToHourMin.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.MotorcadeStatisticsMonth;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class VehicleMonthStatisticsAdapter extends BaseAdapter{
	
	private Context context;
	/**
	 * Starts empty so getCount returns 0 before the first setVehicleYearstatisticses call.
	 */
	private ArrayList<MotorcadeStatisticsMonth> vehicleYearstatisticses = new ArrayList<MotorcadeStatisticsMonth>();
	
	public VehicleMonthStatisticsAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setVehicleYearstatisticses(ArrayList<MotorcadeStatisticsMonth> vehicleYearstatisticses) {
		// The caller's list is kept by reference and the view is refreshed at once.
		this.vehicleYearstatisticses = vehicleYearstatisticses;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return vehicleYearstatisticses.size();
	}

	@Override
	public Object getItem(int position) {
		return vehicleYearstatisticses.get(position);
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
			convertView = View.inflate(context, R.layout.adapter_vehicle_year_statistics, null);
			holder.tv_first =  (TextView) convertView.findViewById(R.id.tv_first);
			holder.tv_second =  (TextView) convertView.findViewById(R.id.tv_second);
			holder.tv_third =  (TextView) convertView.findViewById(R.id.tv_third);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MotorcadeStatisticsMonth vehicleYearstatistics = (MotorcadeStatisticsMonth) getItem(position);
		holder.tv_first.setText(vehicleYearstatistics.day);
		if(MyApplication.isChinese){
			holder.tv_second.setText(vehicleYearstatistics.mileTotal);
		}else{
			holder.tv_second.setText(UnitUtil.getMileageValue(vehicleYearstatistics.mileTotal, context));
		}
		
		if(StringUtil.isEmpty(vehicleYearstatistics.timeTotal)){
			holder.tv_third.setText("");
		}else{
			// parseInt throws on text that is not a whole number, such as "12.5". Only empty input
			// is guarded against.
			int timeTotal = Integer.parseInt(vehicleYearstatistics.timeTotal);
			// The UK symbols apply only to this formatter. They make DecimalFormat write '.' as
			// the decimal point, so the text given to hourToHourMin has the same form in every UI language.
			DecimalFormat decimalFormat=new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));//构造方法的字符格式这里如果小数不足2位,会以0补足.
			// The float cast avoids integer division: 5400 seconds gives 1.5, formatted as "1.50",
			// whereas int division would give 1.
			String p=decimalFormat.format(((float)timeTotal/3600));//format 返回的是字符串
			holder.tv_third.setText(DateUtil.hourToHourMin(p,context));
		}
		// Both branches set a color because a recycled row keeps its old background.
		if (position % 2 == 0) { // 偶数条目的背景颜色
			convertView.setBackgroundResource(R.color.st_bg_lvitem);
		} else {
			convertView.setBackgroundResource(R.color.white);
		}
		return convertView;
	}

	class Holder {
		private TextView tv_first,tv_second,tv_third;
	}
}
