/*
 * Binds a list of scrapped-wheel records to rows showing plate, wheel position, scrap reason,
 * brand, wheel code, scrap and install times, mileage and run time. Each label is a
 * string-resource prefix followed by the value, or by "--" when StringUtil.isEmpty says the value
 * is empty. The caller supplies the list through setData, and getView reads each row back through
 * getItem. Each row has two links to other screens: one opens StatisticsActivity for the row's
 * wheel and vehicle; the other opens TireScrapedActivity, passing the retire time and reason as
 * extras and the wheel id through SharedPreUtils.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.StatisticsActivity;
import com.melrodor.smartwheelownerpoland.activity.TireScrapedActivity;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.model.Tire;
import com.melrodor.smartwheelownerpoland.model.TireInfo;
import com.melrodor.smartwheelownerpoland.model.WheelScrapedDetail;
import com.melrodor.smartwheelownerpoland.utils.DateUtil;
import com.melrodor.smartwheelownerpoland.utils.SharedPreUtils;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ReplaceRecordAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<WheelScrapedDetail> wheelScrapedDetails = new ArrayList<WheelScrapedDetail>();
	/**
	 * The same pattern both parses the retire time and formats it again, so only the leading
	 * year-month-day part is shown. Parsing stops after the pattern's fields, so a trailing time
	 * part is dropped rather than rejected.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	public ReplaceRecordAdapter(Context context) {
		super();
		this.context = context;

	}

	/**
	 * Keeps the caller's list itself, not a copy, so later edits to that list appear on the next
	 * notifyDataSetChanged. A null list would fail in getCount.
	 */
	public void setData(ArrayList<WheelScrapedDetail> wheelScrapedDetails){
		this.wheelScrapedDetails = wheelScrapedDetails;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return wheelScrapedDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return wheelScrapedDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they change whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View view = null;
		// A recycled row brings its Holder in the tag, so only a freshly inflated row runs the
		// findViewById lookups.
		if(convertView == null){
			holder = new Holder();
			view = View.inflate(context, R.layout.adapter_replace_record, null);
			holder.tv_car_number = (TextView) view.findViewById(R.id.tv_vehicle_number);
			holder.tv_wheel_position = (TextView) view.findViewById(R.id.tv_wheel_position);
			holder.tv_scraped_cause = (TextView) view.findViewById(R.id.tv_scraped_cause);
			holder.tv_brand = (TextView) view.findViewById(R.id.tv_brand);
			holder.tv_wheel_number = (TextView) view.findViewById(R.id.tv_wheel_number);
			holder.tv_scrap_time = (TextView) view.findViewById(R.id.tv_scrap_time);
			holder.tv_install_time = (TextView) view.findViewById(R.id.tv_install_time);
			holder.tv_mileage = (TextView) view.findViewById(R.id.tv_mileage);
			holder.tv_time_length = (TextView) view.findViewById(R.id.tv_time_length);
			holder.tv_drive_statistics = (TextView) view.findViewById(R.id.tv_drive_statistics);
			holder.tv_scrap_info = (TextView) view.findViewById(R.id.tv_scrap_info);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (Holder) view.getTag();
		}
		WheelScrapedDetail wheelScrapedDetailBean = (WheelScrapedDetail) getItem(position);
		holder.tv_car_number.setText(wheelScrapedDetailBean.lpn);

		if(StringUtil.isEmpty(wheelScrapedDetailBean.wheelPositionNo)){
			holder.tv_wheel_position.setText(context.getString(R.string.wheel_position)+"--");
		}else{
			// Integer.valueOf needs wheelPositionNo to hold decimal integer text and throws
			// otherwise. Global.getWheelPoint then turns the number into the shown position.
			holder.tv_wheel_position.setText(context.getString(R.string.wheel_position)+Global.getWheelPoint(Integer.valueOf(wheelScrapedDetailBean.wheelPositionNo)));
		}

		if(StringUtil.isEmpty(wheelScrapedDetailBean.wheelRetireReason)){
			holder.tv_scraped_cause.setText(context.getString(R.string.scrap_cause)+"--");
		}else{
			holder.tv_scraped_cause.setText(context.getString(R.string.scrap_cause)+wheelScrapedDetailBean.wheelRetireReason);
		}
		if(StringUtil.isEmpty(wheelScrapedDetailBean.wheelBrand)){
			holder.tv_brand.setText(context.getString(R.string.brand)+"--");
		}else{
			holder.tv_brand.setText(context.getString(R.string.brand)+wheelScrapedDetailBean.wheelBrand);
		}

		if(StringUtil.isEmpty(wheelScrapedDetailBean.wheelCode)){
			holder.tv_wheel_number.setText(context.getString(R.string.wheel_num)+"--");
		}else{
			holder.tv_wheel_number.setText(context.getString(R.string.wheel_num)+wheelScrapedDetailBean.wheelCode);
		}

		if(StringUtil.isEmpty(wheelScrapedDetailBean.wheelRetireTime)){
			holder.tv_scrap_time.setText(context.getString(R.string.scrap)+"--");
		}else{
			// If parsing fails, this label shows "--" as for an empty value.
			try {
				holder.tv_scrap_time.setText(context.getString(R.string.scrap)+sdf.format(sdf.parse(wheelScrapedDetailBean.wheelRetireTime)));
			} catch (Exception e) {
				holder.tv_scrap_time.setText(context.getString(R.string.scrap)+"--");
			}
		}

		if(StringUtil.isEmpty(wheelScrapedDetailBean.wheelInstallTime)){
			holder.tv_install_time.setText(context.getString(R.string.install)+"--");
		}else{
			// Unlike the retire time, the install time is shown exactly as received, with no date
			// re-formatting.
			holder.tv_install_time.setText(context.getString(R.string.install)+wheelScrapedDetailBean.wheelInstallTime);
		}
		if(StringUtil.isEmpty(wheelScrapedDetailBean.runMileage)){
			holder.tv_mileage.setText(context.getString(R.string.mileage)+"--");
		}else{
			// Mileage gets a fixed km suffix, so a value of "1200" is shown as the prefix followed
			// by "1200km".
			holder.tv_mileage.setText(context.getString(R.string.mileage)+wheelScrapedDetailBean.runMileage+"km");
		}

		if(StringUtil.isEmpty(wheelScrapedDetailBean.runTimelong)){
			holder.tv_time_length.setText(context.getString(R.string.time_length2)+"--");
		}else{
			// The run time is converted by DateUtil.hourToHourMin, using the context, before it is
			// shown.
			holder.tv_time_length.setText(context.getString(R.string.time_length2)+ DateUtil.hourToHourMin(wheelScrapedDetailBean.runTimelong, context));
		}

		// The click handler reads the position from this tag, which is rewritten on every bind, so
		// a recycled row opens the record it shows now.
		holder.tv_drive_statistics.setTag(position);
		holder.tv_drive_statistics.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position=  (int) v.getTag();
				WheelScrapedDetail wheelScrapedDetailBean = (WheelScrapedDetail) getItem(position);
				Intent intent = new Intent(context,StatisticsActivity.class);
				// StatisticsActivity gets a Tire whose TireInfo carries only the wheel id, plus
				// the vehicle id as its own extra. Integer.valueOf needs wheelId to be decimal
				// integer text.
				Tire tire = new Tire();
				tire.tireInfo = new TireInfo();
				tire.tireInfo.wheelId = Integer.valueOf(wheelScrapedDetailBean.wheelId);
				intent.putExtra("Tire",tire);
				intent.putExtra("vehicleId",wheelScrapedDetailBean.vid);
				context.startActivity(intent);
			}
		});



		holder.tv_scrap_info.setTag(position);
		holder.tv_scrap_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int position=  (int) v.getTag();
				WheelScrapedDetail wheelScrapedDetailBean = (WheelScrapedDetail) getItem(position);
				Intent intent = new Intent(context,TireScrapedActivity.class);
				// Retire time and reason go as intent extras, but the wheel id is written through
				// SharedPreUtils under the key "wheelId" before the activity starts, so the next
				// screen must read it from there.
				intent.putExtra("wheelRetireTime", wheelScrapedDetailBean.wheelRetireTime);
				intent.putExtra("wheelRetireReason", wheelScrapedDetailBean.wheelRetireReason);
				SharedPreUtils.putString("wheelId",wheelScrapedDetailBean.wheelId,context);//下个页面
				context.startActivity(intent);	
			}		
		});

		return view;
	
	}

	/**
	 * Caches a row's label views so that rebinding a recycled row skips the findViewById calls.
	 */
	class Holder {
		private TextView tv_car_number;
		private TextView tv_wheel_position;
		private TextView tv_scraped_cause;
		private TextView tv_brand;
		private TextView tv_wheel_number;
		private TextView tv_scrap_time;
		private TextView tv_install_time;
		private TextView tv_mileage;
		private TextView tv_time_length;
		private TextView tv_drive_statistics;
		private TextView tv_scrap_info;
	}
}
