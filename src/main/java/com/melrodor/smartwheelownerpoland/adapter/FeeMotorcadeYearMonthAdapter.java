/*
 * Feeds a list view with one row per FeeMonthDayVehicleType, showing five columns: month, vehicle
 * total, cost total, fee number and a type label with its percent. Callers pass a list to
 * setFeeMonthDayVehicleTypes, which triggers a redraw, and the list view then pulls count, items
 * and row views through the BaseAdapter methods. Rows are recycled through a Holder kept in each
 * view's tag, and their backgrounds alternate by position.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.FeeMonthDayVehicleType;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.util.ArrayList;

public class FeeMotorcadeYearMonthAdapter extends BaseAdapter {

    /**
     * Starts empty so the list view can ask for a count before any data is set; the setter then
     * replaces this reference with the caller's own list, not a copy.
     */
    private ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes = new ArrayList<>();

    private Context context;

    public FeeMotorcadeYearMonthAdapter(Context context) {
        this.context = context;
    }

    public void setFeeMonthDayVehicleTypes(ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes) {
        this.feeMonthDayVehicleTypes = feeMonthDayVehicleTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return feeMonthDayVehicleTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return feeMonthDayVehicleTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only a freshly inflated row runs the findViewById lookups; a recycled row gets the same
        // Holder back from its tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_task_schedule_year_month, null);
            holder.tv_first = convertView.findViewById(R.id.tv_first);
            holder.tv_second = convertView.findViewById(R.id.tv_second);
            holder.tv_third = convertView.findViewById(R.id.tv_third);
            holder.tv_forth = convertView.findViewById(R.id.tv_forth);
            holder.tv_fifth = convertView.findViewById(R.id.tv_fifth);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FeeMonthDayVehicleType feeMonthDayVehicleType = (FeeMonthDayVehicleType) getItem(position);
        //按月的
        holder.tv_first.setText(feeMonthDayVehicleType.month);
        holder.tv_second.setText(feeMonthDayVehicleType.vehiclesTotal);
        holder.tv_third.setText(feeMonthDayVehicleType.costTotal);
        holder.tv_forth.setText(feeMonthDayVehicleType.feeNumber);
        // The type name is always shown, with the percent in the brackets only when present:
        // typeName Fuel with feePercent 12.5 shows Fuel(12.5%), and with an empty percent it shows
        // Fuel(%).
        if (StringUtil.isEmpty(feeMonthDayVehicleType.feePercent)) {
            holder.tv_fifth.setText(feeMonthDayVehicleType.typeName + "(%)");
        } else {
            holder.tv_fifth.setText(feeMonthDayVehicleType.typeName + "(" + feeMonthDayVehicleType.feePercent + "%)");
        }
        // Even positions get the tinted colour and odd ones white; both branches set it because a
        // recycled row still carries the background of the position it showed before.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.st_bg_lvitem);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    class Holder {
        //费用统计按月
        private TextView tv_first, tv_second, tv_third, tv_forth, tv_fifth;
    }
}
