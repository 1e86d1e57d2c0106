/*
 * Fills a list view with fee rows per vehicle: the lpn value, cost total, fee number and a type
 * label carrying its percent. setFeeMonthDayVehicleTypes swaps in the caller's list and redraws;
 * getView recycles rows through a tagged Holder and shades even and odd rows differently. It
 * shares its four-column row layout with FeeVehicleMonthAdapter and FeeVehicleYearAdapter.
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

public class FeeVehicleAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount is 0 before data arrives; afterwards it is the caller's list
     * itself, so edits to it appear only once notifyDataSetChanged runs.
     */
    private ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes = new ArrayList<>();

    private Context context;

    public FeeVehicleAdapter(Context context) {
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
        // New rows are inflated and their four views found once; recycled rows get them from the
        // Holder in their tag.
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
        //按车辆的
        holder.tv_first.setText(feeMonthDayVehicleType.lpn);
        holder.tv_second.setText(feeMonthDayVehicleType.costTotal);
        holder.tv_third.setText(feeMonthDayVehicleType.feeNumber);
        // The fourth column always shows the type name, with the percent in the brackets only when
        // present: typeName Fuel and feePercent 30 give Fuel(30%), and no percent gives Fuel(%).
        if (StringUtil.isEmpty(feeMonthDayVehicleType.feePercent)) {
            holder.tv_forth.setText(feeMonthDayVehicleType.typeName + "(%)");
        } else {
            holder.tv_forth.setText(feeMonthDayVehicleType.typeName + "(" + feeMonthDayVehicleType.feePercent + "%)");
        }
        // Even positions are tinted and odd ones white; both are set every time because recycled
        // rows keep their last background.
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
