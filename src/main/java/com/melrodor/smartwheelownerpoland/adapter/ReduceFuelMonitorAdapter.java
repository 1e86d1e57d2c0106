/*
 * Lists fuel-saving monitor records. Each row shows driving duration, distance, fuel saved, plate,
 * driver, phone and the begin-to-end time span. setReduceFuelMonitors replaces the list by
 * reference and redraws, and getView fills a recycled row through its Holder. It converts seconds
 * to hours and applies unit conversion when the app is not in Chinese mode. A tap on the row's
 * playback area opens track playback for that record's vehicle, with the time span widened at both
 * ends.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.ReduceFuelMonitor;
import com.melrodor.smartwheelownerpoland.model.VehicleRollCall;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ReduceFuelMonitorAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ReduceFuelMonitor> reduceFuelMonitors = new ArrayList<ReduceFuelMonitor>();
	/**
	 * Shared by getView and the click handler for both parsing and formatting. Every time string
	 * must match this pattern, or it is treated as a parse failure.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public ReduceFuelMonitorAdapter(Context context) {
		this.context = context;
	}

	public void setReduceFuelMonitors(
			ArrayList<ReduceFuelMonitor> reduceFuelMonitors) {
		this.reduceFuelMonitors = reduceFuelMonitors;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return reduceFuelMonitors.size();
	}

	@Override
	public Object getItem(int position) {
		return reduceFuelMonitors.get(position);
	}

	class Holder {

		private TextView tv_time_length;
		private TextView tv_travlled_distance;
		private TextView tv_reduce_fuel;
		private TextView tv_car_number;
		private TextView tv_driver;
		private TextView tv_phone;
		private TextView tv_begin_time;
		private TextView tv_end_time;
		private View ll_trace_play_back;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final Holder viewHolder;
		View view = convertView;
		// Views are looked up once when a row is inflated and cached in the Holder tag, and
		// recycled rows reuse them.
		if (view == null) {
			viewHolder = new Holder();
			convertView = View.inflate(context,
					R.layout.adapter_reduce_fuel_monitor, null);

			viewHolder.tv_time_length = (TextView) convertView
					.findViewById(R.id.tv_time_length);
			viewHolder.tv_travlled_distance = (TextView) convertView
					.findViewById(R.id.tv_travlled_distance);
			viewHolder.tv_reduce_fuel = (TextView) convertView
					.findViewById(R.id.tv_reduce_fuel);
			viewHolder.tv_car_number = (TextView) convertView
					.findViewById(R.id.tv_car_number);
			viewHolder.tv_driver = (TextView) convertView
					.findViewById(R.id.tv_city);
			viewHolder.tv_phone = (TextView) convertView
					.findViewById(R.id.tv_phone);

			viewHolder.tv_begin_time = (TextView) convertView
					.findViewById(R.id.tv_begin_time);

			viewHolder.tv_end_time = (TextView) convertView
					.findViewById(R.id.tv_end_time);

			viewHolder.ll_trace_play_back = convertView
					.findViewById(R.id.ll_trace_play_back);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Holder) convertView.getTag();
		}

		ReduceFuelMonitor info = (ReduceFuelMonitor) getItem(position);

		if (StringUtil.isEmpty(info.timeTotal)) {
			viewHolder.tv_time_length.setText("");
		} else {
			// timeTotal is read as seconds, and a non-numeric value throws NumberFormatException
			// here. Dividing by 3600 gives hours: 5400 becomes "1.50" before DateUtil turns it
			// into hours and minutes.
			float secondTime = Float.valueOf(info.timeTotal);
			// The DecimalFormat is given UK symbols, so it uses a dot as the decimal separator. The
			// default locale of the process is left as it is.
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK));
			String hourFormat = df.format(secondTime / 3600);

			viewHolder.tv_time_length.setText(DateUtil.hourToHourMin(hourFormat,context));
		}

		if (StringUtil.isEmpty(info.mileTotal)) {
			viewHolder.tv_travlled_distance.setText("");
		} else {
			// In Chinese mode the raw value is shown with a fixed unit string. Otherwise UnitUtil
			// converts the value and supplies the unit label.
			if (MyApplication.isChinese) {
				viewHolder.tv_travlled_distance.setText(info.mileTotal
						+ context.getString(R.string.gongli2));
			} else {
				viewHolder.tv_travlled_distance.setText(UnitUtil.getMileageValue(info.mileTotal,context) + UnitUtil.getMileageUnit(context));
			}
		}
		if (StringUtil.isEmpty(info.reduceFuel)) {
			viewHolder.tv_reduce_fuel.setText("");
		} else {
			if (MyApplication.isChinese) {
				viewHolder.tv_reduce_fuel.setText(info.reduceFuel
						+ context.getString(R.string.sheng));
			} else {
				viewHolder.tv_reduce_fuel.setText(UnitUtil.getVolumeValue(info.reduceFuel,context) + UnitUtil.getVolumeUnit(context));
			}
		}

		viewHolder.tv_car_number.setText(info.lpn);
		viewHolder.tv_driver.setText(info.driverName);
		viewHolder.tv_phone.setText(info.driverPhone);

		// Each time field is cleared when empty, so a recycled row does not keep the previous
		// record's time.
		if (StringUtil.isEmpty(info.beginTime)) {
			viewHolder.tv_begin_time.setText("");
		} else {
			// The time is parsed and formatted again in the same pattern. If parsing fails, the
			// view is cleared.
			try {
				// The "to" string is appended to the begin time so the row reads as a range that
				// ends with the end time view.
				viewHolder.tv_begin_time.setText(sdf.format(sdf
						.parse(info.beginTime)) + context.getString(R.string.to));
			} catch (ParseException e) {
				e.printStackTrace();
				viewHolder.tv_begin_time.setText("");
			}
		}

		if (StringUtil.isEmpty(info.endTime)) {
			viewHolder.tv_end_time.setText("");
		} else {
			try {
				viewHolder.tv_end_time.setText(sdf.format(sdf
						.parse(info.endTime)));
			} catch (ParseException e) {
				e.printStackTrace();
				viewHolder.tv_end_time.setText("");
			}
		}
		
		// The position is stored on the view and read back in the listener. Both are replaced on
		// every bind, so a recycled row opens the record it currently shows.
		viewHolder.ll_trace_play_back.setTag(position);
		viewHolder.ll_trace_play_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				ReduceFuelMonitor info = (ReduceFuelMonitor) getItem(position);
				Intent intent = Global.GoToTracePlayBack(context);
				
				VehicleRollCall vehicleRollCall = new VehicleRollCall();
				// vid must be numeric, otherwise parseInt throws and the playback screen is not
				// opened.
				vehicleRollCall.vehicleId = Integer.parseInt(info.vid);
				vehicleRollCall.vehiclePlantNo = info.lpn;
				
				// Widen the playback window by ten minutes on each side
				if (!StringUtil.isEmpty(info.beginTime)) {
					try {
						Date date = sdf
								.parse(info.beginTime);
						// 10 * 60 * 1000 is 600000 ms, so a begin time of 08:30:00 is sent as
						// 08:20:00. If parsing fails, the extra is left out.
						long time = date.getTime() - 10 * 60 * 1000;
						Date date2 = new Date(time);
						intent.putExtra("beginTime",
								sdf.format(date2));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

				if (!StringUtil.isEmpty(info.endTime)) {
					try {
						Date date = sdf
								.parse(info.endTime);
						// The end time moves forward by the same 600000 ms, so 09:00:00 becomes
						// 09:10:00. A shift past midnight also changes the date part.
						long time = date.getTime() + 10 * 60 * 1000;
						Date date2 = new Date(time);
						intent.putExtra("endTime",
								sdf.format(date2));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				// Only the vehicle id and plate are set on this VehicleRollCall before it is
				// passed as an extra.
				intent.putExtra("VehicleRollCall",
						vehicleRollCall);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
