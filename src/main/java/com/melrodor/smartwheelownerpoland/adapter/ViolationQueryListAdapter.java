/*
 * Shows a list of vehicles, each row with its plate number, a selection box and an edit icon; the
 * first row also carries a select-all box. The selection is kept as a list of vehicle ids rather
 * than per-row flags. Each row box is drawn from that list. Both the row boxes and the select-all
 * box write back into it. getIsCheckedVehicleIds exposes the list to the caller. Tapping the edit
 * icon opens FrameInfoActivity for that row's vehicle.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.activity.FrameInfoActivity;
import com.melrodor.smartwheelownerpoland.model.ViolationQueryListSon;

import java.util.ArrayList;

public class ViolationQueryListAdapter extends BaseAdapter {

    /**
     * Rows shown, one per vehicle. setData replaces the list wholesale and holds the list passed
     * in, not a copy.
     */
    ArrayList<ViolationQueryListSon> violationQueryListSons = new ArrayList<>();
    /**
     * Ids of the ticked vehicles. Row boxes are drawn from it on every bind, and both checkbox
     * listeners edit it.
     */
    ArrayList<String> isCheckedVehicleIds = new ArrayList<>();
    private Context context;
    private boolean isAllCheck = false;

    public ViolationQueryListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replacing the list starts with every vehicle selected. The id list is rebuilt from scratch
     * so it matches the new rows, and every row's box draws ticked from it.
     */
    public void setData(ArrayList<ViolationQueryListSon> violationQueryListSon) {
        this.violationQueryListSons = violationQueryListSon;
        isAllCheck = true;
        isCheckedVehicleIds.clear();
        for (int i=0;i<violationQueryListSon.size();i++){
            ViolationQueryListSon queryListSon = violationQueryListSon.get(i);
            isCheckedVehicleIds.add(queryListSon.vehicleId);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return violationQueryListSons.size();
    }

    /**
     * Returns the live list itself, so ticks the user makes later show up in it without calling
     * again.
     */
    public ArrayList<String> getIsCheckedVehicleIds(){
        return isCheckedVehicleIds;
    }
    @Override
    public Object getItem(int i) {
        return violationQueryListSons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = view;
        Holder holder = null;
        if (inflate == null) {
            holder = new Holder();
            inflate = View.inflate(context, R.layout.adapter_violation_query_list, null);
            holder.tv_vehicle_number = (TextView) inflate.findViewById(R.id.tv_vehicle_number);
            holder.ll_all_selected = inflate.findViewById(R.id.ll_all_selected);
            holder.cb_all_selected = (CheckBox) inflate.findViewById(R.id.cb_all_selected);
            holder.ll_selected = inflate.findViewById(R.id.ll_selected);
            holder.cb_selected = (CheckBox) inflate.findViewById(R.id.cb_selected);
            holder.iv_edit = (ImageView) inflate.findViewById(R.id.iv_edit);

            inflate.setTag(holder);
        } else {
            holder = (Holder) inflate.getTag();
        }
        // Only the first row shows the select-all strip. Other rows must hide it explicitly, or a
        // recycled former first-row view would keep showing it.
        if (i == 0) {
            holder.ll_all_selected.setVisibility(View.VISIBLE);
        } else {
            holder.ll_all_selected.setVisibility(View.GONE);
        }
        holder.iv_edit.setTag(i);
        ViolationQueryListSon item = (ViolationQueryListSon) getItem(i);
        // The old listener is removed before setChecked. Otherwise, on a recycled view, drawing
        // the box would fire the previous row's listener and add or remove the wrong vehicle id.
        holder.cb_selected.setOnCheckedChangeListener(null);
        holder.cb_selected.setChecked(isCheckedVehicleIds.contains(item.vehicleId));
        holder.tv_vehicle_number.setText(item.lpn);

        // Select-all rebuilds the id list. The refresh rebinds every visible row from that list.
        holder.cb_all_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isAllCheck = isChecked;
                isCheckedVehicleIds.clear();
                if (isChecked) {
                    for (ViolationQueryListSon son : violationQueryListSons) {
                        isCheckedVehicleIds.add(son.vehicleId);
                    }
                }
                notifyDataSetChanged();
            }
        });
        // The row index travels on the box itself. The listener reads it back when it fires to
        // find which vehicle changed.
        holder.cb_selected.setTag(i);
        holder.cb_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int index = (int) compoundButton.getTag();
                ViolationQueryListSon son = (ViolationQueryListSon)getItem(index);
                // Ticking appends the row's vehicle id. Unticking removes the first equal id from
                // the list.
                if (isChecked){
                    isCheckedVehicleIds.add(son.vehicleId);
                }else{
                    isCheckedVehicleIds.remove(son.vehicleId);
                }
            }
        });
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                ViolationQueryListSon son = (ViolationQueryListSon)getItem(index);
                Intent intent = new Intent(context, FrameInfoActivity.class);
                // vehicleId is a string that must parse as an integer here. Otherwise
                // Integer.valueOf throws NumberFormatException and the screen does not open.
                intent.putExtra("VehicleId", Integer.valueOf(son.vehicleId));
                intent.putExtra("pidValue", son.lpn);
                context.startActivity(intent);
            }
        });
        return inflate;
    }

    class Holder {
        private TextView tv_vehicle_number;
        private View ll_all_selected;
        private CheckBox cb_all_selected;
        private View ll_selected;
        private CheckBox cb_selected;
        private ImageView iv_edit;
    }
}
