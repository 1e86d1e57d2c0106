/*
 * Lists the violations of one vehicle, one row each with city, fine, deducted points, time,
 * address and cause. setData swaps the list and redraws. getView fills a cached Holder and puts
 * "--" in place of an empty city, fine or point count, so each labelled field keeps its label or
 * unit.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.ViolationDetailSon;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ViolationDetailAdapter extends BaseAdapter{

	private ArrayList<ViolationDetailSon> violationDetailSons=new ArrayList<ViolationDetailSon>();
	private Context context;
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd HH:mm");
	public ViolationDetailAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Stores the caller's list without copying and redraws.
	 */
	public void setData(ArrayList<ViolationDetailSon> violationDetailSons){
		this.violationDetailSons=violationDetailSons;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {

		return violationDetailSons.size();
	}

	@Override
	public Object getItem(int position) {

		return violationDetailSons.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(null==convertView){
			holder=new Holder();
			convertView=View.inflate(context, R.layout.adapter_violation_detail, null);
			holder.tv_city=(TextView) convertView.findViewById(R.id.tv_city);
			holder.tv_fine=(TextView) convertView.findViewById(R.id.tv_fine);
			holder.tv_deduct_marks=(TextView) convertView.findViewById(R.id.tv_deduct_marks);
			holder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_address=(TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_violation_cause=(TextView) convertView.findViewById(R.id.tv_violation_cause);
			convertView.setTag(holder);
		}else{
			// A reused row brings its Holder back through the tag, so only newly inflated rows
			// look up their six TextViews.
			holder=(Holder) convertView.getTag();
		}
		ViolationDetailSon d=(ViolationDetailSon) getItem(position);
		// The city label from resources always comes before the value, giving the label plus "--"
		// when cityName is empty.
		if(StringUtil.isEmpty(d.cityName)){
			holder.tv_city.setText(context.getString(R.string.city)+"--");
		}else{
			holder.tv_city.setText(context.getString(R.string.city)+d.cityName);
		}
		// Example: money "200" shows "¥200", and an empty money shows "¥--".
		if(StringUtil.isEmpty(d.money)){
			holder.tv_fine.setText("¥--");
		}else{
			holder.tv_fine.setText("¥"+d.money);
		}
		// The points unit string follows the value, so three points read "3" plus that string, and
		// an empty fen gives "--" plus it.
		if(StringUtil.isEmpty(d.fen)){
			holder.tv_deduct_marks.setText("--"+context.getString(R.string.fen));
		}else{
			holder.tv_deduct_marks.setText(d.fen+context.getString(R.string.fen));
		}
		try{
			holder.tv_time.setText(d.violationTime);
		}catch(Exception e){
			
		}
		// Address and cause are set as given, with no placeholder for empty values.
		holder.tv_address.setText(d.violationArea);
		holder.tv_violation_cause.setText(d.info);
		return convertView;
	}
	class Holder{
		private TextView tv_city;
		private TextView tv_fine;
		private TextView tv_deduct_marks;
		private TextView tv_time;
		private TextView tv_address;
		private TextView tv_violation_cause;
	}
}
