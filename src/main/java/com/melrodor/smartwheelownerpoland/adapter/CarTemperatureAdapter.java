/*
 * Binds FreezeBean counts to rows that show a plate value and a warning-to-total ratio split
 * across two text views. setData swaps in the caller's list and redraws, and getView reuses
 * recycled rows through a cached Holder.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.bean.FreezeBean;

import java.util.ArrayList;

public class CarTemperatureAdapter extends BaseAdapter {
    private Context context;
    /**
     * setData keeps this by reference. getCount and getItem read it directly, so it must not be
     * null.
     */
    private ArrayList<FreezeBean> tempList = new ArrayList<FreezeBean>();

    public CarTemperatureAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<FreezeBean> tempList) {
        this.tempList = tempList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tempList.size();
    }

    @Override
    public FreezeBean getItem(int position) {
        return tempList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(context, R.layout.item_cartemperature,
                    null);
            holder.tv_tp_sensor = (TextView) convertView
                    .findViewById(R.id.tv_tp_sensor);
            holder.tv_tp_vehicle = (TextView) convertView
                    .findViewById(R.id.tv_tp_vehicle);
            holder.tv_tp_vin = (TextView) convertView
                    .findViewById(R.id.tv_tp_vin);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        FreezeBean item = getItem(position);
        // An empty LPN shows "--" in tv_tp_vin.
        if (!TextUtils.isEmpty(item.getLPN())) {
            holder.tv_tp_vin.setText(item.getLPN());
        } else {
            holder.tv_tp_vin.setText("--");
        }
        // The slash is attached to the warning count so the two views read as one ratio. For
        // example, 3 warnings out of 10 give "3/" and "10", shown together as "3/10".
        holder.tv_tp_sensor.setText(item.getWARNINGFREEZECOUNT() + "/");
        // Appending "" turns the count into text, because an int passed straight to setText is
        // read as a string resource id.
        holder.tv_tp_vehicle.setText(item.getTOTALFREEZECOUNT() + "");
        return convertView;
    }

    class Holder {
        TextView tv_tp_sensor, tv_tp_vehicle, tv_tp_vin;
    }
}
