/*
 * Lists vehicles with their drum brake alarm counts, one row per DrumBrakeListSon showing the
 * plate, the alarm count and the total count. setData replaces the list, stores a status value
 * alongside it and redraws. getView recycles rows through a Holder kept in the view tag.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.DrumBrakeListSon;

import java.util.ArrayList;

public class DrumBrakeListAdapter extends BaseAdapter {
	private ArrayList<DrumBrakeListSon> drumBrakeLists=new ArrayList<DrumBrakeListSon>();

	private Context context;
	private int drumStatus;

	public  DrumBrakeListAdapter(Context context){
		this.context=context;
	}

	public void setData(ArrayList<DrumBrakeListSon> drumBrakeLists,int drumStatus) {
		this.drumBrakeLists = drumBrakeLists;
		this.drumStatus=drumStatus;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return drumBrakeLists.size();
	}

	@Override
	public Object getItem(int position) {
		return drumBrakeLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder h=null;
		View view=null;
		if(convertView==null){
			h=new Holder();
			view=View.inflate(context, R.layout.adapter_drum_brake_list, null);
			h.tv_lpn= (TextView) view.findViewById(R.id.tv_lpn);
			h.tv_alarm= (TextView) view.findViewById(R.id.tv_alarm);
			h.tv_alarm_total= (TextView) view.findViewById(R.id.tv_alarm_total);
			view.setTag(h);
		}else{
			view=convertView;
			h= (Holder) view.getTag();
		}
		DrumBrakeListSon son= (DrumBrakeListSon) getItem(position);
		h.tv_lpn.setText(son.lpn);
		// Appending an empty string turns the count into text before it is shown.
		h.tv_alarm.setText(son.alarmCount+"");
		// The total is prefixed with a separator, so counts of 3 and 10 read as "3 | 10" across
		// the two views.
		h.tv_alarm_total.setText(" | "+son.totalCount);
		return view;
	}
	

	class Holder{
		private TextView tv_lpn,tv_alarm,tv_alarm_total;
	}
}
