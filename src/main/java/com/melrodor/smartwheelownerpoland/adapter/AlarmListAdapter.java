/*
 * Shows alarm records as collapsible rows: a header with the plate, and a content block with alarm
 * type, ACC state, speed in km/h, location and GPS time. Each row's expanded state lives in
 * isAllDowns, a list parallel to alarmLists that setAlarmLists refills with one true per record.
 * Tapping a header flips that row's flag and redraws, and setIsAllDowns sets every flag at once.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.AlarmList;

import java.util.ArrayList;

public class AlarmListAdapter extends BaseAdapter implements View.OnClickListener{

	private Context context;
	
	ArrayList<AlarmList> alarmLists = new ArrayList<AlarmList>();
	/**
	 * getView indexes this by position, so it must match alarmLists in length; only setAlarmLists
	 * resizes it, so new data has to come through that method.
	 */
	ArrayList<Boolean> isAllDowns = new ArrayList<>();

	public AlarmListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the flags with one true per row, so rows start expanded.
	 */
	public void setAlarmLists(ArrayList<AlarmList> alarmLists) {
		this.alarmLists = alarmLists;
		isAllDowns.clear();
		for(int i = 0;i<alarmLists.size();i++){
			isAllDowns.add(true);
		}
		notifyDataSetChanged();
	}

	/**
	 * Sets every existing flag to the given value but never adds entries, so calling it before
	 * setAlarmLists changes nothing, and the later rows still start expanded.
	 */
	public void setIsAllDowns(boolean isAllDowns){
		for (int i = 0;i<this.isAllDowns.size();i++){
			this.isAllDowns.set(i,isAllDowns);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return alarmLists.size();
	}

	@Override
	public Object getItem(int position) {
		return alarmLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		Holder holder;

		if (convertView != null) {
			view = convertView;
			holder = (Holder) view.getTag();
		} else {
			holder = new Holder();
			view = View.inflate(context, R.layout.adapter_alarm_list, null);
			holder.tv_car_number = (TextView) view.findViewById(R.id.et_vehicle_number);
            holder.tv_alarm_type = (TextView) view.findViewById(R.id.tv_alarm_type);
			holder.tv_acc = (TextView) view.findViewById(R.id.tv_acc);
			holder.tv_speed = (TextView) view.findViewById(R.id.tv_speed);
			holder.tv_current_location = (TextView) view.findViewById(R.id.tv_current_location);
            holder.tv_gps_time = (TextView) view.findViewById(R.id.tv_gps_time);
            holder.ll_content = view.findViewById(R.id.ll_content);
            holder.ll_vehicle_number = view.findViewById(R.id.ll_vehicle_number);
            holder.iv_arraw = (ImageView) view.findViewById(R.id.iv_arraw);
			view.setTag(holder);
		}

		AlarmList alarmList = (AlarmList) getItem(position);

            holder.tv_car_number.setText(alarmList.lpn);
            holder.tv_acc.setText(alarmList.acc);
            holder.tv_speed.setText(alarmList.speed + "km/h");
            holder.tv_current_location.setText(alarmList.locationName);
            holder.tv_alarm_type.setText(alarmList.warningStatus);
            holder.tv_gps_time.setText(alarmList.gpsTime);
            // The current position is stored on the header view at each bind, so the click handler
            // reads the row this recycled view now shows rather than the one it was first inflated
            // for.
            holder.ll_vehicle_number.setTag(position);

        // true means expanded, with the content shown and the up arrow; false hides the content
        // and shows the down arrow.
        if(isAllDowns.get(position)){
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.iv_arraw.setBackgroundResource(R.drawable.arrow_up);
        }else{
            holder.ll_content.setVisibility(View.GONE);
            holder.iv_arraw.setBackgroundResource(R.drawable.arrow_down2);
        }

        // toggles the expanded state of the tapped row
        holder.ll_vehicle_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tapping the header of row 2 while it is expanded sets isAllDowns[2] to
                // false, and notifyDataSetChanged rebinds the rows so row 2 collapses.
                int itemPosition = (int) view.getTag();
                boolean isAllDown = isAllDowns.get(itemPosition);
                isAllDowns.set(itemPosition,!isAllDown);
                notifyDataSetChanged();
            }
        });

		return view;
	}

    @Override
    public void onClick(View view) {
    }

    class Holder {
		private TextView tv_car_number;
        private TextView tv_alarm_type;
		private TextView tv_acc;
		private TextView tv_speed;
		private TextView tv_current_location;
        private TextView tv_gps_time;
        private View ll_content;
        private View ll_vehicle_number;
        private ImageView iv_arraw;
	}
}
