/*
 * Shows vehicles from VehicleLpnBean entries, one plate number per row, using recycled rows and a
 * Holder. setData swaps in the caller's list and redraws.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.VehicleLpnBean;

import java.util.ArrayList;

public class VehicleLpnListAdapter extends BaseAdapter {

    /**
     * Starts empty so that getCount returns 0 before setData is called.
     */
    private ArrayList<VehicleLpnBean> list = new ArrayList<VehicleLpnBean>();

    private Context context;

    public VehicleLpnListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<VehicleLpnBean> list) {
        // The caller's list itself is kept and is not copied.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public VehicleLpnBean getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        View view = null;
        // Inflates only when there is no row to recycle, and caches the plate TextView in the tag.
        if (convertView == null) {
            holder = new Holder();
            view = View.inflate(context, R.layout.adapter_vehicle_lpn, null);
            holder.tv_car_number = (TextView) view.findViewById(R.id.et_vehicle_number);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        VehicleLpnBean vehicleItem = getItem(position);
        // The plate text comes from getVehiclePlantNo.
        holder.tv_car_number.setText(vehicleItem.getVehiclePlantNo());
        return view;
    }

    class Holder {
        private TextView tv_car_number;

    }

}
