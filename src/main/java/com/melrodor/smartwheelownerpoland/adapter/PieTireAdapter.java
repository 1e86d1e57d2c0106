/*
 * Backs a list of AlarmList items. It inflates one adapter_alarm_list row per item, reuses rows
 * through a Holder in the view tag, and setData swaps in the given list and redraws.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.AlarmList;

import java.util.ArrayList;

public class PieTireAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Package-private and replaced as a whole by setData. getCount and getItem read it directly.
     */
    ArrayList<AlarmList> alarmLists = new ArrayList<>();
    private Context context;

    public PieTireAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list as it is and redraws the list view from it.
     */
    public void setData(ArrayList<AlarmList> data) {
        this.alarmLists = data;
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
        Holder holder;
        View view;
        // A row is inflated only when no recycled view is offered. Otherwise the Holder is read
        // back from its tag.
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.adapter_alarm_list, null);

            // The Holder keeps the view whose id is et_vehicle_number.
            holder.tv_car_number = (TextView) view.findViewById(R.id.et_vehicle_number);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        AlarmList model = (AlarmList) getItem(position);

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    class Holder {
        private TextView tv_car_number;
    }
}
