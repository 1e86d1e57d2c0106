/*
 * Lists per-day task schedule totals, one row per TaskScheduleMonthDayVehicle, with day, vehicle
 * count, task count, weight and price in five columns. The caller hands over a list through
 * setTaskScheduleMonthDayVehicles, which triggers notifyDataSetChanged; the framework then asks
 * getCount and getView. getView reuses a recycled row when offered, keeping its TextViews in a
 * Holder stored as the tag, and shades rows in alternating colours by position.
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

public class TaskScheduleDayAdapter extends BaseAdapter {

    private Context context;
    /**
     * Empty until a list is set, so the widget shows no rows at first.
     */
    private ArrayList<TaskScheduleMonthDayVehicle> taskScheduleMonthDayVehicles = new ArrayList<>();

    public TaskScheduleDayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself; passing null would make getCount throw on size().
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Inflation and the five lookups happen only for a new row; recycled rows get their Holder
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
        // The cast holds because the only list stored is typed as TaskScheduleMonthDayVehicle.
        TaskScheduleMonthDayVehicle taskScheduleMonthDayVehicle = (TaskScheduleMonthDayVehicle) getItem(position);
        holder.tv_first.setText(taskScheduleMonthDayVehicle.day);
        holder.tv_second.setText(taskScheduleMonthDayVehicle.vehiclesTotal);
        holder.tv_third.setText(taskScheduleMonthDayVehicle.taskTotal);
        holder.tv_forth.setText(taskScheduleMonthDayVehicle.weightTotal);
        holder.tv_fifth.setText(taskScheduleMonthDayVehicle.priceTotal);
        // Both branches are needed because a recycled row keeps its old colour: positions 0, 2, 4
        // get st_bg_lvitem and 1, 3, 5 get white.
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
