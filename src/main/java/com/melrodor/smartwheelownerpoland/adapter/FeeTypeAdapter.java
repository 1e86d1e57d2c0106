/*
 * Shows fee entries in a list view as two-column rows of cost name and cost value, with
 * alternating row backgrounds. New data arrives through setFeeMonthDayVehicleTypes, which swaps in
 * the caller's list and asks the list view to redraw; rows are recycled through a Holder stored in
 * each view's tag.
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

public class FeeTypeAdapter extends BaseAdapter {

    /**
     * Empty until the setter runs, so getCount returns 0 before any data arrives.
     */
    private ArrayList<FeeMonthDayVehicleType> feeMonthDayVehicleTypes = new ArrayList<>();

    private Context context;

    public FeeTypeAdapter(Context context) {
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
        // The two text views are looked up once per inflated row; recycled rows reuse the Holder
        // from their tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.adapter_fee_type, null);
            holder.tv_first = convertView.findViewById(R.id.tv_first);
            holder.tv_second = convertView.findViewById(R.id.tv_second);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        FeeMonthDayVehicleType feeMonthDayVehicleType = (FeeMonthDayVehicleType) getItem(position);
        holder.tv_first.setText(feeMonthDayVehicleType.costName);
        holder.tv_second.setText(feeMonthDayVehicleType.costValue);


        // Position 0 gets st_bg_lvitem, position 1 white, and so on; setting it on every call
        // clears the colour a recycled row brought from another position.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.st_bg_lvitem);
        } else {
            convertView.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    class Holder {
        //费用类型
        private TextView tv_first, tv_second;
    }
}
