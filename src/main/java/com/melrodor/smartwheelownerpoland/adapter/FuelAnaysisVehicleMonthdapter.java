/*
 * Shows FuelAnaysisMonthDayVehicle records as four-column rows keyed by day, sharing the row
 * layout of the per-vehicle and per-year vehicle adapters. setFuelAnaysisMonthDayVehicles swaps in
 * the list and notifies the list view, which then calls getCount, getItem and getView for each
 * visible position. Rows are recycled through a Holder in the view tag. MyApplication.isChinese,
 * read on every bind, decides whether the three figures are raw or passed through UnitUtil.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.MyApplication;
import com.melrodor.smartwheelownerpoland.model.FuelAnaysisMonthDayVehicle;
import com.melrodor.smartwheelownerpoland.utils.UnitUtil;

import java.util.ArrayList;

/**
 * 按车展示的适配器
 */
public class FuelAnaysisVehicleMonthdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FuelAnaysisMonthDayVehicle> fuelAnaysisMonthDayVehicles = new ArrayList<>();

    public FuelAnaysisVehicleMonthdapter(Context context) {
        this.context = context;
    }

    public void setFuelAnaysisMonthDayVehicles(
            ArrayList<FuelAnaysisMonthDayVehicle> fuelAnaysisMonthDayVehicles) {
        this.fuelAnaysisMonthDayVehicles = fuelAnaysisMonthDayVehicles;
        // Without this call the list view keeps using the old count and rows until something else
        // refreshes it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fuelAnaysisMonthDayVehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return fuelAnaysisMonthDayVehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position; nothing here derives it from the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_motorcade_statistics_month, null);
            holder = new Holder();
            holder.tv_first = (TextView) convertView.findViewById(R.id.tv_first);
            holder.tv_second = (TextView) convertView.findViewById(R.id.tv_second);
            holder.tv_third = (TextView) convertView.findViewById(R.id.tv_third);
            holder.tv_forth = (TextView) convertView.findViewById(R.id.tv_forth);
            convertView.setTag(holder);
        } else {
            // A convertView handed back here came from an earlier call to this getView, so its tag
            // is the Holder set on inflation.
            holder = (Holder) convertView.getTag();
        }
        FuelAnaysisMonthDayVehicle fuelAnaysisMonthDayVehicle = (FuelAnaysisMonthDayVehicle) getItem(position);

        // The first column shows day; the other columns follow the same fuel, mileage and
        // consumption order as the other vehicle adapters.
        holder.tv_first.setText(fuelAnaysisMonthDayVehicle.day);
        // In Chinese mode the raw values are shown. Otherwise fuel, mileage and consumption go
        // through UnitUtil.
        if (MyApplication.isChinese) {
            holder.tv_second.setText(fuelAnaysisMonthDayVehicle.fuelTotal);
        } else {
            holder.tv_second.setText(UnitUtil.getVolumeValue(fuelAnaysisMonthDayVehicle.fuelTotal,context));
        }
        if (MyApplication.isChinese) {
            holder.tv_third.setText(fuelAnaysisMonthDayVehicle.mileTotal);
        } else {
            holder.tv_third.setText(UnitUtil.getMileageValue(fuelAnaysisMonthDayVehicle.mileTotal,context));
        }
        if (MyApplication.isChinese) {
            holder.tv_forth.setText(fuelAnaysisMonthDayVehicle.fuelPerHundred);
        } else {
            holder.tv_forth.setText(UnitUtil.getFuelComsumptionValue(fuelAnaysisMonthDayVehicle.fuelPerHundred,context));
        }

        // Stripes alternate by position parity; setting a color in both branches clears whatever a
        // recycled row had.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.st_bg_lvitem);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }


    /**
     * One instance per inflated row, kept as its tag.
     */
    class Holder {
        private TextView tv_first;
        private TextView tv_second;
        private TextView tv_third;
        private TextView tv_forth;
    }

}
