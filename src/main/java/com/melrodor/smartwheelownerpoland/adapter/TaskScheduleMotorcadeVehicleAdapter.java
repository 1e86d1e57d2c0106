/*
 * Lists per-vehicle schedule totals, one row per TaskScheduleMonthDayVehicle, showing the plate
 * (lpn), task count, weight and price in four columns of adapter_task_schedule_vehicle.
 * setTaskScheduleMonthDayVehicles replaces the list and notifies the widget, which then calls
 * getCount and getView. Rows are recycled through a Holder kept in the view's tag and shaded
 * alternately by position.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.TaskScheduleMonthDayVehicle;

import java.util.ArrayList;

public class TaskScheduleMotorcadeVehicleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so no rows appear before a list is supplied.
     */
    private ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles = new ArrayList<>();

    public TaskScheduleMotorcadeVehicleAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept by reference; edits made to it later need another notify to show,
     * and null would break getCount.
     */
    public void setTaskScheduleMonthDayVehicles(ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles) {
        this.taskScheduleMonthDayVehicles = taskScheduleMonthDayVehicles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return taskScheduleMonthDayVehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return taskScheduleMonthDayVehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Only a fresh row is inflated and searched; a recycled one yields its cached Holder.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_task_schedule_vehicle, null);
            holder.tv_first = (TextView) convertView.findViewById(R.id.tv_first);
            holder.tv_second = (TextView) convertView.findViewById(R.id.tv_second);
            holder.tv_third = (TextView) convertView.findViewById(R.id.tv_third);
            holder.tv_forth = (TextView) convertView.findViewById(R.id.tv_forth);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        TaskScheduleMonthDayVehicle taskScheduleMonthDayVehicle = (TaskScheduleMonthDayVehicle) getItem(position);
        // The first column carries the plate number, unlike the day and month adapters, which put
        // a date part there.
        holder.tv_first.setText(taskScheduleMonthDayVehicle.lpn);
        holder.tv_second.setText(taskScheduleMonthDayVehicle.taskTotal);
        holder.tv_third.setText(taskScheduleMonthDayVehicle.weightTotal);
        holder.tv_forth.setText(taskScheduleMonthDayVehicle.priceTotal);
        // Even positions get st_bg_lvitem and odd ones white, so row 3 is white; setting both
        // cases clears any colour left on a recycled row.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.st_bg_lvitem);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    class Holder {
        private TextView tv_first, tv_second, tv_third, tv_forth;
    }
}
