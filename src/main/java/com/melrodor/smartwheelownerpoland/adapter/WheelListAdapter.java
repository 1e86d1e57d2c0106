/*
 * Lists vehicles grouped by a numeric type, drawing a group header above the first row of each run
 * of equal types. Types 1 and 2 are alarm groups shown in red, with counts as "typeSum/wheelSum".
 * Any other type is drawn as the normal group in green, with only a wheel count. A row gets a
 * header only by comparing its type with the previous row's, so each group gets a single header
 * only when equal types arrive next to each other. Header totals are read from the row that
 * carries the header.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.WheelListSon;

import java.util.ArrayList;

public class WheelListAdapter extends BaseAdapter {

    private ArrayList<WheelListSon> wheelListSons = new ArrayList<>();
    private Context context;

    public WheelListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<WheelListSon> wheelListSons) {
        this.wheelListSons = wheelListSons;
        notifyDataSetChanged();
    }

    private int currentType = -1;

    @Override
    public int getCount() {
        return wheelListSons.size();
    }

    @Override
    public WheelListSon getItem(int i) {
        return wheelListSons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private int firstCurrentType;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = view;
        Holder holder = null;
        if (inflate == null) {
            holder = new Holder();
            inflate = View.inflate(context, R.layout.adapter_wheel_list, null);
            holder.tv_vehicle_number = (TextView) inflate.findViewById(R.id.tv_vehicle_number);
            holder.ll_status = inflate.findViewById(R.id.ll_status);
            holder.tv_status = (TextView) inflate.findViewById(R.id.tv_acc);
            holder.tv_total_typeSum = (TextView) inflate.findViewById(R.id.tv_total_typeSum);
            holder.tv_total_wheelSum = (TextView) inflate.findViewById(R.id.tv_total_wheelSum);
            holder.tv_typeSum = (TextView) inflate.findViewById(R.id.tv_typeSum);
            holder.tv_wheelSum = (TextView) inflate.findViewById(R.id.tv_wheelSum);
            inflate.setTag(holder);
        } else {
            holder = (Holder) inflate.getTag();
        }
        WheelListSon item = getItem(i);
        // Row 0 always opens a group, so its header is always shown.
        if (i == 0) {
            holder.ll_status.setVisibility(View.VISIBLE);
            holder.tv_total_typeSum.setText(""+item.totalTypeSum);
            holder.tv_total_wheelSum.setText("/" + item.totalWheelSum);
            firstCurrentType = item.type;
            // Type 1 gets the exceptions label in red, with group totals shown as, for example,
            // "3" and "/12".
            if (item.type == 1) {
                holder.tv_total_typeSum.setText(""+item.totalTypeSum);
                holder.tv_total_wheelSum.setText("/" + item.totalWheelSum);
                holder.tv_status.setText(context.getString(R.string.status_exceptions));
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.btn_red_solid_default));
            } else if (item.type == 2) {
                holder.tv_total_typeSum.setText(""+item.totalTypeSum);
                holder.tv_total_wheelSum.setText("/" + item.totalWheelSum);
                holder.tv_status.setText(context.getString(R.string.mileage_alarm));
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.btn_red_solid_default));
            } else {
                holder.tv_status.setText(context.getString(R.string.normal_wheel));
                holder.tv_status.setTextColor(context.getResources().getColor(R.color.green));
                holder.tv_total_typeSum.setText("");
                holder.tv_total_wheelSum.setText("" + item.totalWheelSum);
            }
        } else {
            // A row with the same type as the row above continues the group with no header. For
            // types 1,1,3: row 1 hides the header and row 2 shows the green one.
            if (item.type == getItem(i - 1).type) {
                holder.ll_status.setVisibility(View.GONE);
            } else {
                // A type change starts a new group, drawn by the same three-way rule used for row
                // 0.
                holder.ll_status.setVisibility(View.VISIBLE);
                currentType = item.type;
                holder.tv_total_wheelSum.setText("/" + item.totalWheelSum);
                if (item.type == 1) {
                    holder.tv_status.setText(context.getString(R.string.status_exceptions));
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.btn_red_solid_default));
                    holder.tv_total_typeSum.setText(""+item.totalTypeSum);
                    holder.tv_total_wheelSum.setText("/" + item.totalWheelSum);
                } else if (item.type == 2) {
                    holder.tv_status.setText(context.getString(R.string.mileage_alarm));
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.btn_red_solid_default));
                    holder.tv_total_typeSum.setText(""+item.totalTypeSum);
                    holder.tv_total_wheelSum.setText("/" + item.totalWheelSum);
                } else {
                    holder.tv_status.setText(context.getString(R.string.normal_wheel));
                    holder.tv_status.setTextColor(context.getResources().getColor(R.color.green));
                    holder.tv_total_typeSum.setText("");
                    holder.tv_total_wheelSum.setText("" + item.totalWheelSum);
                }
            }
        }
        holder.tv_vehicle_number.setText(item.lpn);
        // Type 3 rows show only their wheel count, such as "6". Other types show, for example, "2"
        // and "/6". The explicit blank matters because views are recycled.
        if (item.type == 3) {
            holder.tv_typeSum.setText("");
            holder.tv_wheelSum.setText(item.wheelSum+"");
        } else {
            holder.tv_typeSum.setText(item.typeSum+"");
            holder.tv_wheelSum.setText("/" + item.wheelSum);
        }

        return inflate;
    }

    class Holder {
        private TextView tv_vehicle_number;
        private View ll_status;
        private TextView tv_status;
        private TextView tv_total_typeSum;
        private TextView tv_total_wheelSum;
        private TextView tv_typeSum;
        private TextView tv_wheelSum;
    }
}
