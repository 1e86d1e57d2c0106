/*
 * Lists one vehicle's totals per month, one row per TaskScheduleMonthDayVehicle, with month, task
 * count, weight and price in the four columns of adapter_task_schedule_vehicle.
 * setTaskScheduleMonthDayVehicles swaps in a list and notifies the widget, which then calls
 * getCount and getView. Rows are recycled through a Holder kept in the view's tag.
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

public class TaskScheduleVehicleYearAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so no rows show before a list arrives.
     */
    private ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles = new ArrayList<>();

    public TaskScheduleVehicleYearAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference; null would make getCount throw on size().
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
        // Position is returned as the id, so it changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Inflate and look up views only for a new row; otherwise take the Holder from the tag.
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
        // The first column shows the month, where the sibling adapters on this layout show the day
        // or the plate.
        holder.tv_first.setText(taskScheduleMonthDayVehicle.month);
        holder.tv_second.setText(taskScheduleMonthDayVehicle.taskTotal);
        holder.tv_third.setText(taskScheduleMonthDayVehicle.weightTotal);
        holder.tv_forth.setText(taskScheduleMonthDayVehicle.priceTotal);
        // No background is set here, so every row keeps the background the layout gives it, with
        // no alternating shading.
        return convertView;
    }

    class Holder {
        private TextView tv_first, tv_second, tv_third, tv_forth;
    }
}
