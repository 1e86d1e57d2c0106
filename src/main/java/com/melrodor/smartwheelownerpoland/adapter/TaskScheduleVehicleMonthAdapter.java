/*
 * Lists one vehicle's totals per day, one row per TaskScheduleMonthDayVehicle, with day, task
 * count, weight and price in the four columns of adapter_task_schedule_vehicle. A new list goes in
 * through setTaskScheduleMonthDayVehicles, which notifies the widget so it calls getCount and
 * getView again. Rows are recycled through a Holder stored as the tag, and alternate rows get
 * different background colours.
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

public class TaskScheduleVehicleMonthAdapter extends BaseAdapter {

    private Context context;
    /**
     * Empty by default, so the widget draws nothing until a list is set.
     */
    private ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles = new ArrayList<>();

    public TaskScheduleVehicleMonthAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the passed list directly rather than copying it; a null argument would make getCount
     * throw.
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
        // The id is the position, not a value taken from the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated once and its four TextViews cached; recycled rows reuse that cache
        // via the tag.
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
        // The first column shows the day, where the motorcade adapter shows the plate on the same
        // layout.
        holder.tv_first.setText(taskScheduleMonthDayVehicle.day);
        holder.tv_second.setText(taskScheduleMonthDayVehicle.taskTotal);
        holder.tv_third.setText(taskScheduleMonthDayVehicle.weightTotal);
        holder.tv_forth.setText(taskScheduleMonthDayVehicle.priceTotal);
        // Recycled rows keep their previous colour, so each case sets one: position 4 gets
        // st_bg_lvitem, position 5 white.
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
