/*
 * Shows a list of FuelChange readings as numbered rows of time, fuel, change and speed. setData
 * replaces the list and notifies the list view, which then calls getView for each visible
 * position; rows are recycled through a Holder in the view tag. Each text field falls back to "--"
 * when empty, and the time is reformatted from a full timestamp to time of day. The change value
 * picks red or gray text by its size.
 */
package com.melrodor.smartwheelownerpoland.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrodor.smartwheelownerpoland.R;
import com.melrodor.smartwheelownerpoland.model.FuelChange;
import com.melrodor.smartwheelownerpoland.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 油量变化展示的适配器
 */
public class FuelChangeAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<FuelChange> fuelChanges = new ArrayList<>();
    /**
     * Parses the stored gpsTime, and its result feeds hmsFormat, so only the time-of-day part
     * reaches the row.
     */
    SimpleDateFormat ymdhmsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat hmsFormat = new SimpleDateFormat("HH:mm:ss");

    public FuelChangeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference and redraws; a null list would make getCount throw.
     */
    public void setData(ArrayList<FuelChange> fuelChanges) {
        this.fuelChanges = fuelChanges;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fuelChanges.size();
    }

    @Override
    public Object getItem(int position) {
        return fuelChanges.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_fuel_change, null);
            holder = new Holder();
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_fuel = (TextView) convertView.findViewById(R.id.tv_fuel);
            holder.tv_change = (TextView) convertView.findViewById(R.id.tv_change);
            holder.tv_speed = (TextView) convertView.findViewById(R.id.tv_speed);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        FuelChange fuelChange = (FuelChange) getItem(position);

        // The time is set only when gpsTime is non-empty and matches yyyy-MM-dd HH:mm:ss, otherwise
        // it shows "--". A parse failure is printed and the row goes on.
        holder.tv_time.setText("--");
        if (!StringUtil.isEmpty(fuelChange.gpsTime)) {
            try {
                holder.tv_time.setText(hmsFormat.format(ymdhmsFormat.parse(fuelChange.gpsTime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!StringUtil.isEmpty(fuelChange.fuel)) {
            holder.tv_fuel.setText(fuelChange.fuel);
        } else {
            holder.tv_fuel.setText("--");
        }
        if (!StringUtil.isEmpty(fuelChange.variation)) {
            holder.tv_change.setText(fuelChange.variation);
            // Double.valueOf throws NumberFormatException on a non-numeric variation, so any
            // non-empty value must be a number.
            double variation = Double.valueOf(fuelChange.variation);
            // 变化量绝对值达到 10 时标红
            if (variation == 10 || variation > 10 || variation == -10 || variation < -10) {
                // For example, -12.5 and 10 turn red, while 9.9 and -3 fall to the gray branch.
                holder.tv_change.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.tv_change.setTextColor(context.getResources().getColor(R.color.gray_999));
            }
        } else {
            holder.tv_change.setText("--");
            // The color is reset here too, because a recycled row may still be red from an earlier
            // large change.
            holder.tv_change.setTextColor(context.getResources().getColor(R.color.gray_999));
        }
        if (!StringUtil.isEmpty(fuelChange.speed)) {
            holder.tv_speed.setText(fuelChange.speed);
        } else {
            holder.tv_speed.setText("--");
        }
        // The number is the position plus one, so the first row shows 1 whatever its record holds.
        holder.tv_number.setText((position + 1) + "");
        return convertView;
    }

    /**
     * Caches the five views found once per inflated row.
     */
    class Holder {
        private TextView tv_time;
        private TextView tv_fuel;
        private TextView tv_change;
        private TextView tv_speed;
        private TextView tv_number;
    }

}
