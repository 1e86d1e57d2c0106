/*
 * Binds tire-pressure alarm records to list rows, recycling row views through a Holder stored in
 * the view tag. setData swaps in the caller's list and triggers a redraw. For each row, getView
 * turns the comma-wrapped alarm code string into readable labels through
 * Global.getAlertMsgTypeStr. It also shows the warning wheel count against the total and fills in
 * the end time, plate and fleet name, using "--" for an empty plate or fleet.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.TirePressureBean;
import com.melrodor.smartwheelownerpoland.model.Global;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class TwTirePressureAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<TirePressureBean> tempList=new ArrayList<TirePressureBean>();
	public TwTirePressureAdapter(Context context) {
		this.context=context;
	}

	public void setData(ArrayList<TirePressureBean> tlist){
		tempList=tlist;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return tempList.size();
	}

	@Override
	public TirePressureBean getItem(int position) {
		return tempList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			holder=new Holder();
			convertView=View.inflate(context, R.layout.item_tirepressure_tw,null);
			holder.tv_tp_type=(TextView)convertView.findViewById(R.id.tv_tp_type);
			holder.tv_tp_err_count=(TextView)convertView.findViewById(R.id.tv_tp_err_count);
			holder.tv_tp_sum_count=(TextView)convertView.findViewById(R.id.tv_tp_sum_count);
			holder.tv_tp_vin=(TextView)convertView.findViewById(R.id.tv_tp_vin);
			holder.tv_tp_fleet=(TextView)convertView.findViewById(R.id.tv_tp_fleet);
			holder.tv_tp_time=(TextView)convertView.findViewById(R.id.tv_tp_time);
			convertView.setTag(holder);
		} else {
			holder=(Holder)convertView.getTag();
		}
		TirePressureBean bean=getItem(position);
		// Only a string wrapped in commas at both ends is parsed. Anything else, including an
		// empty value, clears the label so a recycled row shows no old text.
		if(!StringUtil.isAnyEmpty(bean.warningStatusNum)&&bean.warningStatusNum.startsWith(",")&&bean.warningStatusNum.endsWith(",")){
			// Strips the outer commas, so ",3,5," gives "3,5" and ",3," gives "3".
			String num=bean.warningStatusNum.substring(1,bean.warningStatusNum.lastIndexOf(","));
			// A single code is shown directly, and if it is not a number the label is cleared.
			if(!num.contains(",")){
				try{
					holder.tv_tp_type.setText(Global.getAlertMsgTypeStr(Integer.parseInt(num),context));
				}catch (Exception e){
					e.printStackTrace();
					holder.tv_tp_type.setText("");
				}
			} else{
				// Clearing first is needed because the loop only appends. For "3,5" the result is
				// the label for 3, a comma, then the label for 5, and a code that fails to parse
				// adds nothing but keeps its comma.
				holder.tv_tp_type.setText("");
				String [] nums=num.split(",");
				for(int i=0;i<nums.length;i++){
					if(i!=0){
						holder.tv_tp_type.append(",");
					}
					try {
						holder.tv_tp_type.append(Global.getAlertMsgTypeStr(Integer.parseInt(nums[i]),context));
					} catch (Exception e) {
						e.printStackTrace();
						holder.tv_tp_type.append("");
					}
				}
			}
		} else {
			holder.tv_tp_type.setText("");
		}

		// With 2 of 6 wheels warning the row shows "2" and "/6", and with none the count view is
		// hidden and only "6" shows. VISIBLE is set again because a recycled row may have been
		// hidden.
		if(bean.warningWheelCount>0) {
			holder.tv_tp_err_count.setVisibility(View.VISIBLE);
			holder.tv_tp_err_count.setText(""+bean.warningWheelCount);
			holder.tv_tp_sum_count.setText("/"+bean.totalWheelCount);
		} else {
			holder.tv_tp_err_count.setVisibility(View.GONE);
			holder.tv_tp_sum_count.setText(""+bean.totalWheelCount);
		}
		holder.tv_tp_time.setText(bean.endTime);
		holder.tv_tp_vin.setText(StringUtil.isAnyEmpty(bean.lpn)?"--":bean.lpn);
		holder.tv_tp_fleet.setText(StringUtil.isAnyEmpty(bean.groupName)?"--":bean.groupName);
		return convertView;
	}

	class Holder{
		TextView tv_tp_type;
		TextView tv_tp_err_count;
		TextView tv_tp_sum_count;
		TextView tv_tp_vin;
		TextView tv_tp_fleet;
		TextView tv_tp_time;

	}

}
