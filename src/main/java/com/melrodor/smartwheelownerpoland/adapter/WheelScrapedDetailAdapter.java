/*
 * Binds a list of scrapped-wheel records to recycled list rows. setData swaps in the backing list
 * and notifies the view, and getCount and getItem read from that list. getView inflates a row
 * once, caches its child views in a Holder stored as the row's tag, then fills every field from
 * the record at that position. The mileage-used fraction becomes a whole-number percentage,
 * coloured by a 90% threshold. The three mileage fields are shown as received when
 * MyApplication.isChinese is set, and otherwise passed through UnitUtil.getMileageValue. The brand
 * icon is loaded through the shared ImageLoader.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.WheelScrapedDetail;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class WheelScrapedDetailAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount returns 0 before setData is called; setData stores the caller's
	 * list itself, not a copy.
	 */
	private ArrayList<WheelScrapedDetail> wheelScrapedDetails = new ArrayList<WheelScrapedDetail>();
	private Context context;
	protected ImageLoader imageLoader;

	public WheelScrapedDetailAdapter(Context context) {
		this.context = context;
		// getInstance returns the process-wide loader singleton, so every adapter shares one
		// loader.
		imageLoader = ImageLoader.getInstance();
	}

	public void setData(ArrayList<WheelScrapedDetail> wheelScrapedDetails) {
		this.wheelScrapedDetails = wheelScrapedDetails;
		// Makes the attached list re-query getCount and rebind its visible rows from the new list.
		this.notifyDataSetChanged();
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
		// The id is just the index, so it does not follow a record when setData reorders or
		// replaces the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// convertView is null only when the list has no recycled row to offer, so the findViewById
		// lookups run once per inflated row and later binds reuse the Holder from the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(context, R.layout.adapter_wheel_scraped_detail, null);
			holder.iv_brand_icon = (ImageView) convertView.findViewById(R.id.iv_brand_icon);
			holder.tv_vehicle_number = (TextView) convertView.findViewById(R.id.tv_vehicle_number);
			holder.tv_brand_name = (TextView) convertView.findViewById(R.id.tv_brand_name);
			holder.tv_wheel_position = (TextView) convertView.findViewById(R.id.tv_wheel_position);
			holder.tv_usered_mileage = (TextView) convertView.findViewById(R.id.tv_usered_mileage);
			holder.tv_scraped_cause = (TextView) convertView.findViewById(R.id.tv_scraped_cause);
			holder.tv_init_mileage = (TextView) convertView.findViewById(R.id.tv_init_mileage);
			holder.tv_accumulation_mileage = (TextView) convertView.findViewById(R.id.tv_accumulation_mileage);
			holder.tv_theory_mileage = (TextView) convertView.findViewById(R.id.tv_theory_mileage);
			holder.tv_running_time_length = (TextView) convertView.findViewById(R.id.tv_running_time_length);
			holder.tv_scraped_time = (TextView) convertView.findViewById(R.id.tv_scraped_time);
			holder.tv_install_time = (TextView) convertView.findViewById(R.id.tv_install_time);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		WheelScrapedDetail wheelScrapedDetail = (WheelScrapedDetail) getItem(position);
		// 轮胎品牌图标
		imageLoader.displayImage(wheelScrapedDetail.icon, holder.iv_brand_icon);
		holder.tv_vehicle_number.setText(wheelScrapedDetail.lpn);
		holder.tv_brand_name.setText(wheelScrapedDetail.wheelBrand);
		holder.tv_wheel_position.setText(wheelScrapedDetail.wheelPositionNo);
		// 总计里程使用率
		if(!StringUtil.isEmpty(wheelScrapedDetail.mileageUsedPersent)){
			// The field holds a fraction as text; scaling by 100 and casting truncates toward
			// zero, e.g. "0.957" gives 95.7, shown as "95%" in pink, while "0.899" gives 89.9,
			// shown as "89%" in black. Text that Float.valueOf cannot parse throws
			// NumberFormatException here.
			int ratio=(int)(100*(Float.valueOf(wheelScrapedDetail.mileageUsedPersent)));
			holder.tv_usered_mileage.setText(ratio + "%");
			// Both branches set a colour because a recycled row keeps its previous colour; without
			// the else branch, a row that was pink could show a low ratio in pink.
			if(ratio >= 90){
				holder.tv_usered_mileage.setTextColor(context.getResources().getColor(R.color.comm_text_pink_color));
			}else{
				holder.tv_usered_mileage.setTextColor(context.getResources().getColor(R.color.comm_text_black_color));
			}
		}else{
			// Clears text left over from the record this recycled row showed before; the colour is
			// left as it was.
			holder.tv_usered_mileage.setText("");
		}
		holder.tv_scraped_cause.setText(wheelScrapedDetail.wheelRetireReason);
		// The same isChinese test picks between raw and UnitUtil-formatted text for the initial,
		// accumulated and theoretical mileage.
		if (MyApplication.isChinese) {
			holder.tv_init_mileage.setText(wheelScrapedDetail.wheelOrgnlMileage);
		} else {
			holder.tv_init_mileage.setText(UnitUtil.getMileageValue(wheelScrapedDetail.wheelOrgnlMileage, context));
		}
		if (MyApplication.isChinese) {
			holder.tv_accumulation_mileage.setText(wheelScrapedDetail.runMileage);
		} else {
			holder.tv_accumulation_mileage.setText(UnitUtil.getMileageValue(wheelScrapedDetail.runMileage, context));
		}
		if (MyApplication.isChinese) {
			holder.tv_theory_mileage.setText(wheelScrapedDetail.standardMileage);
		} else {
			holder.tv_theory_mileage.setText(UnitUtil.getMileageValue(wheelScrapedDetail.standardMileage, context));
		}
		holder.tv_running_time_length.setText(wheelScrapedDetail.runTimelong);
		holder.tv_scraped_time.setText(wheelScrapedDetail.wheelRetireTime);
		holder.tv_install_time.setText(wheelScrapedDetail.wheelInstallTime);
		return convertView;
	}

	/**
	 * One Holder per inflated row, reached through the row's tag, so rebinding never searches the
	 * view tree.
	 */
	class Holder {
		private ImageView iv_brand_icon;
		private TextView tv_vehicle_number;
		private TextView tv_brand_name;
		private TextView tv_wheel_position;
		private TextView tv_usered_mileage;
		private TextView tv_scraped_cause;
		private TextView tv_init_mileage;
		private TextView tv_accumulation_mileage;
		private TextView tv_theory_mileage;
		private TextView tv_running_time_length;
		private TextView tv_scraped_time;
		private TextView tv_install_time;
	}
}
