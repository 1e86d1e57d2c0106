/*
 * Lists totals per month, one row per TaskScheduleMonthDayVehicle, with month, vehicle count, task
 * count, weight and price in the five columns of adapter_task_schedule_year_month. A list is
 * supplied through setTaskScheduleMonthDayVehicles, which notifies the widget so it calls getCount
 * and getView. getView recycles rows through a Holder stored as the tag and shades rows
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

public class TaskScheduleYearMonthAdapter extends BaseAdapter {

    private Context context;
    /**
     * Empty until set, so the widget starts with zero rows.
     */
    private ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles = new ArrayList<>();

    public TaskScheduleYearMonthAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is stored, not copied; later outside edits appear only after another notify, and
     * null would break getCount.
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
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // New rows are inflated and their five TextViews cached once; recycled rows get the Holder
        // back from the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_task_schedule_year_month, null);
            holder.tv_first = (TextView) convertView.findViewById(R.id.tv_first);
            holder.tv_second = (TextView) convertView.findViewById(R.id.tv_second);
            holder.tv_third = (TextView) convertView.findViewById(R.id.tv_third);
            holder.tv_forth = (TextView) convertView.findViewById(R.id.tv_forth);
            holder.tv_fifth = (TextView) convertView.findViewById(R.id.tv_fifth);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        TaskScheduleMonthDayVehicle taskScheduleMonthDayVehicle = (TaskScheduleMonthDayVehicle) getItem(position);
        // Same layout and column order as the day adapter, but the first column holds the month
        // instead of the day.
        holder.tv_first.setText(taskScheduleMonthDayVehicle.month);
        holder.tv_second.setText(taskScheduleMonthDayVehicle.vehiclesTotal);
        holder.tv_third.setText(taskScheduleMonthDayVehicle.taskTotal);
        holder.tv_forth.setText(taskScheduleMonthDayVehicle.weightTotal);
        holder.tv_fifth.setText(taskScheduleMonthDayVehicle.priceTotal);
        // Both colours are set because recycled rows keep the last one: positions 0 and 2 get
        // st_bg_lvitem, position 1 white.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.st_bg_lvitem);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    class Holder {
        private TextView tv_first, tv_second, tv_third, tv_forth, tv_fifth;
    }
}
