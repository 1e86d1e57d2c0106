/*
 * Shows fee statistics per month as four-column rows of month, cost total, fee number and fee
 * percent, on the row layout shared with FeeVehicleAdapter and FeeVehicleMonthAdapter. The caller
 * hands its list to setFeeMonthDayVehicleTypes, which keeps that list and redraws; getView
 * recycles rows through a Holder in the view tag and alternates backgrounds by position.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.FeeMonthDayVehicleType;

import java.util.ArrayList;

public class FeeVehicleYearAdapter extends BaseAdapter {

    /**
     * Initialised empty so getCount returns 0 before any data is set.
     */
    private ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes = new ArrayList<>();

    private Context context;

    public FeeVehicleYearAdapter(Context context) {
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
        // The four text views are found once per inflated row and then reached through the Holder
        // on later reuse.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_motorcade_statistics_month, null);
            holder.tv_first = convertView.findViewById(R.id.tv_first);
            holder.tv_second = convertView.findViewById(R.id.tv_second);
            holder.tv_third = convertView.findViewById(R.id.tv_third);
            holder.tv_forth = convertView.findViewById(R.id.tv_forth);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FeeMonthDayVehicleType feeMonthDayVehicleType = (FeeMonthDayVehicleType) getItem(position);
        //按月的
        holder.tv_first.setText(feeMonthDayVehicleType.month);
        holder.tv_second.setText(feeMonthDayVehicleType.costTotal);
        holder.tv_third.setText(feeMonthDayVehicleType.feeNumber);
        // The percent goes in as given; no % sign or type name is added, unlike the type column in
        // FeeVehicleAdapter.
        holder.tv_forth.setText(feeMonthDayVehicleType.feePercent);
        // Even rows are tinted and odd rows white; a recycled row would otherwise keep the colour
        // of the position it last showed.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.st_bg_lvitem);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    class Holder {
        //费用统计按月
        private TextView tv_first, tv_second, tv_third, tv_forth;
    }
}
